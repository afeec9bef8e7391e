// Stand-in for the host's API: the exception of the metadata-bridge host.
package MITI;

public class MIRException extends Exception {
  public MIRException(String message) {
    super(message);
  }

  public MIRException(Throwable cause) {
    super(cause);
  }
}
