/*
 * Holds the parameters that the files import bridge reads from BridgeOptions and the messages it
 * logs. Directory alone is mandatory; the other parameters fall back to their default literals
 * when left empty. Each message pairs a severity with a literal, and log formats that literal with
 * the arguments passed to it.
 */
package MITI.messages.MIRQlikView;

import MITI.literals.QlikViewFilesImportLiterals;
import MITI.messages.MIRBridgeParameter;
import MITI.messages.MIRMessage;
import MITI.util.log.MIRLogger.Severity;

/**
 * The parameters and messages of the QlikView files import bridge, on the texts of
 * QlikViewFilesImportLiterals.
 */
public class MBI_QVF {
  // Bridge Parameters
  public static final MIRBridgeParameter BP_DIRECTORY = new MIRBridgeParameter("Directory",
      QlikViewFilesImportLiterals.BP_DIRECTORY_NAME, QlikViewFilesImportLiterals.BP_DIRECTORY_DESC,
      QlikViewFilesImportLiterals.BP_DIRECTORY_DEFAULT, true);
  /**
   * Optional; an empty value and an empty default give an empty string, not an exception.
   */
  public static final MIRBridgeParameter BP_USER = new MIRBridgeParameter("User",
      QlikViewFilesImportLiterals.BP_USER_NAME, QlikViewFilesImportLiterals.BP_USER_DESC,
      QlikViewFilesImportLiterals.BP_USER_DEFAULT, false);
  public static final MIRBridgeParameter BP_PASSWORD = new MIRBridgeParameter("Password",
      QlikViewFilesImportLiterals.BP_PASSWORD_NAME, QlikViewFilesImportLiterals.BP_PASSWORD_DESC,
      QlikViewFilesImportLiterals.BP_PASSWORD_DEFAULT, false);
  /**
   * Parsed by ImportOptions.parseFilter into comma-separated globs matched against paths relative
   * to Directory; an empty filter string yields no patterns, which isDirectoryIncluded treats as
   * keeping every file.
   */
  public static final MIRBridgeParameter BP_INCLUDE_FILTER = new MIRBridgeParameter("IncludeFilter",
      QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_NAME, QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_DESC,
      QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_DEFAULT, false);
  /**
   * Checked through isDirectoryExcluded; the test value sub\** becomes the regex sub/ followed by
   * .*, which drops every path below sub but not the path sub itself.
   */
  public static final MIRBridgeParameter BP_EXCLUDE_FILTER = new MIRBridgeParameter("ExcludeFilter",
      QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_NAME, QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_DESC,
      QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_DEFAULT, false);

  // Messages
  public static final MIRMessage NOTHIG_TO_IMPORT = new MIRMessage(Severity.WARNING,
      QlikViewFilesImportLiterals.NOTHIG_TO_IMPORT);
  /**
   * Logged at INFO, so it reports progress and never marks the run as failed.
   */
  public static final MIRMessage PROCESSING_MODEL_SOURCE = new MIRMessage(Severity.INFO,
      QlikViewFilesImportLiterals.PROCESSING_MODEL_SOURCE);
  /**
   * Logged at WARNING: the import goes on after an unreadable source.
   */
  public static final MIRMessage MODEL_SOURCE_NOT_READABLE = new MIRMessage(Severity.WARNING,
      QlikViewFilesImportLiterals.MODEL_SOURCE_NOT_READABLE);
  /**
   * Logged at WARNING, like the unreadable case, so a missing source does not stop the run.
   */
  public static final MIRMessage MODEL_SOURCE_MISSING = new MIRMessage(Severity.WARNING,
      QlikViewFilesImportLiterals.MODEL_SOURCE_MISSING);
  /**
   * Logged at ERROR; the tests show a file failing this way while the other files are still saved.
   */
  public static final MIRMessage FILE_IMPORT_ERROR = new MIRMessage(Severity.ERROR,
      QlikViewFilesImportLiterals.FILE_IMPORT_ERROR);
  public static final MIRMessage IMPORTING_FILE = new MIRMessage(Severity.INFO,
      QlikViewFilesImportLiterals.IMPORTING_FILE);
  /**
   * Logged at WARNING; its literal is formatted with whatever arguments the caller passes to log.
   */
  public static final MIRMessage MODIFICATION_TIME_MISSING = new MIRMessage(Severity.WARNING,
      QlikViewFilesImportLiterals.MODIFICATION_TIME_MISSING);
  /**
   * Logged at ERROR, the same severity as the file import error.
   */
  public static final MIRMessage EXCEPTION = new MIRMessage(Severity.ERROR,
      QlikViewFilesImportLiterals.EXCEPTION);
}
