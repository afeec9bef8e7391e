// Stand-in for the host's API: a bridge message, a text literal logged with a severity.
package MITI.messages;

import MITI.util.log.MIRLogger;
import MITI.util.text.TextLiteralCollection.TextLiteral;

public class MIRMessage {
  private final MIRLogger.Severity severity;
  private final TextLiteral literal;

  public MIRMessage(MIRLogger.Severity severity, TextLiteral literal) {
    this.severity = severity;
    this.literal = literal;
  }

  public void log(Object... args) {
    log(MIRLogger.getLogger(), args);
  }

  public void log(MIRLogger logger, Object... args) {
    logger.log(severity, literal.format(args), null);
  }

  public void log(MIRLogger logger, Throwable cause, Object... args) {
    logger.log(severity, literal.format(args), cause);
  }
}
