// Stand-in for the host's API: the messages, parameters and values shared by all bridges.
package MITI.messages.MIRModelBridge;

import MITI.messages.MIRBridgeParameter;
import MITI.messages.MIRMessage;
import MITI.util.log.MIRLogger;
import MITI.util.text.TextLiteralCollection;

public class BLIB {
  private static final TextLiteralCollection COLLECTION = new TextLiteralCollection("BridgeLib");

  public static final MIRBridgeParameter BP_INCREMENTAL_IMPORT = new MIRBridgeParameter("IncrementalImport",
      COLLECTION.new TextLiteral("bp_incremental_import_name", "Incremental import"),
      COLLECTION.new TextLiteral("bp_incremental_import_desc",
          "'True': reuse the models of unchanged files. 'False': import every file again."),
      COLLECTION.new TextLiteral("bp_incremental_import_default", "True"), false);

  public static final EnumValue BOOLEAN_ENUM_VALUE_TRUE = new EnumValue("True");

  public static final MIRMessage DBG_DEBUG = new MIRMessage(MIRLogger.Severity.DEBUG,
      COLLECTION.new TextLiteral("dbg_debug", "{0}"));

  public static class EnumValue {
    private final String id;

    public EnumValue(String id) {
      this.id = id;
    }

    public String getId() {
      return id;
    }
  }
}
