// Stand-in for the host's API: forwards the log lines of a bridge that the driver runs to a logger.
package MITI.sf.client.axis;

import MITI.util.log.MIRLogger;

public class LoggerStreamLog {
  private final MIRLogger logger;
  private final boolean forwardDebug;

  public LoggerStreamLog(MIRLogger logger, boolean forwardDebug) {
    this.logger = logger;
    this.forwardDebug = forwardDebug;
  }

  public void log(MIRLogger.Severity severity, String text) {
    if (forwardDebug || severity != MIRLogger.Severity.DEBUG) {
      logger.log(severity, text, null);
    }
  }
}
