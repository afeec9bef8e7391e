// Stand-in for the host's API: an error answered by the host's driver, with its code.
package MITI.sf.client.axis.gen;

public class MimbErrorResponse extends Exception {
  private final String errorCode;

  public MimbErrorResponse(String errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  public String getErrorCode() {
    return errorCode;
  }
}
