// Stand-in for the host's API: the host's logger. Prints each message on standard output with its
// severity; debug lines only when the system property mir.debug is true.
package MITI.util.log;

public class MIRLogger {
  public enum Severity { DEBUG, INFO, WARNING, ERROR }

  private static final MIRLogger LOGGER = new MIRLogger();

  public static MIRLogger getLogger() {
    return LOGGER;
  }

  public void log(Severity severity, String text, Throwable cause) {
    if (severity == Severity.DEBUG && !Boolean.getBoolean("mir.debug")) {
      return;
    }
    System.out.println(severity + ": " + text + (cause == null ? "" : " (" + cause + ")"));
  }
}
