/*
 * Declares the five parameters of the single-file import bridge as shared constants, each pairing
 * a parameter id with its name, description and default literals and a mandatory flag.
 */
package MITI.messages.MIRQlikView;

import MITI.literals.QlikViewImportLiterals;
import MITI.messages.MIRBridgeParameter;

/**
 * The parameters of the single-file QlikView import bridge, on the texts of QlikViewImportLiterals.
 */
public class MBI_QV {
  /**
   * The only mandatory parameter here: with the BridgeOptions shown, an empty value falls back to
   * the default, and if that is empty too, getValue throws.
   */
  public static final MIRBridgeParameter BP_FILE = new MIRBridgeParameter("File",
      QlikViewImportLiterals.BP_FILE_NAME, QlikViewImportLiterals.BP_FILE_DESC,
      QlikViewImportLiterals.BP_FILE_DEFAULT, true);
  /**
   * Optional, so an empty value with an empty default is returned as an empty string rather than
   * rejected.
   */
  public static final MIRBridgeParameter BP_USER = new MIRBridgeParameter("User",
      QlikViewImportLiterals.BP_USER_NAME, QlikViewImportLiterals.BP_USER_DESC,
      QlikViewImportLiterals.BP_USER_DEFAULT, false);
  public static final MIRBridgeParameter BP_PASSWORD = new MIRBridgeParameter("Password",
      QlikViewImportLiterals.BP_PASSWORD_NAME, QlikViewImportLiterals.BP_PASSWORD_DESC,
      QlikViewImportLiterals.BP_PASSWORD_DEFAULT, false);
  // No default literal for this one.
  public static final MIRBridgeParameter BP_CLOSE_AFTER_EXECUTION = new MIRBridgeParameter("CloseAfterExecution",
      QlikViewImportLiterals.BP_CLOSE_AFTER_EXECUTION_NAME, QlikViewImportLiterals.BP_CLOSE_AFTER_EXECUTION_DESC,
      null, false);
  /**
   * BridgeOptions looks values up by the id, so this parameter must be given as Miscellaneous=...,
   * not under the constant's or literal's name.
   */
  public static final MIRBridgeParameter BP_CUSTOMIZATION = new MIRBridgeParameter("Miscellaneous",
      QlikViewImportLiterals.BP_CUSTOMIZATION_NAME, QlikViewImportLiterals.BP_CUSTOMIZATION_DESC,
      QlikViewImportLiterals.BP_CUSTOMIZATION_DEFAULT, false);
}
