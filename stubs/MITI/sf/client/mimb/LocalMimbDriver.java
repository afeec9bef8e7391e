// Stand-in for the host's API: the driver that runs bridges in this process. It has two bridges:
// the "QlikView" import, a plain stand-in for the QlikView program (a Windows program driven
// through COM, which cannot run here), and the "MetaIntegrationXml" export, which writes the model
// to the file of its "File" option.
package MITI.sf.client.mimb;

import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.literals.QlikViewImportLiterals;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sf.client.axis.LoggerStreamLog;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.util.log.MIRLogger.Severity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalMimbDriver implements MimbDriver {
  private static final int FLAGS = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
  private static final Pattern STORE = Pattern.compile("^STORE\\b.*\\bINTO\\s*\\[([^\\]]*)\\]", FLAGS);
  private static final Pattern CONNECT = Pattern.compile("^(ODBC|OLEDB|LIB)\\s+CONNECT\\s+TO\\s*\\[([^\\]]*)\\]", FLAGS);
  private static final Pattern READ = Pattern.compile("(?:^BINARY|\\bFROM)\\s*\\[([^\\]]*)\\]", FLAGS);

  private InterruptibleEnvironment environment;

  /** The home and the caller id are the host's; the stand-in runs in this process. */
  public LocalMimbDriver(String home, String callerId) {
  }

  public String getBridgeInfo(String bridgeId, DirectionType direction) throws MimbErrorResponse {
    if (!(bridgeId.equals("QlikView") && direction == DirectionType.IMPORT)
        && !(bridgeId.equals("MetaIntegrationXml") && direction == DirectionType.EXPORT)) {
      throw new MimbErrorResponse("BRIDGE_NOT_FOUND", "No " + direction + " bridge " + bridgeId);
    }
    return bridgeId + " " + direction;
  }

  public void setEnvironment(InterruptibleEnvironment environment) {
    this.environment = environment;
  }

  public boolean executeImportExport(String importBridgeId, String importBridgeInfo,
      Map<String, String> importOptions, String exportBridgeId, String exportBridgeInfo,
      Map<String, String> exportOptions, ValidationLevelType validation, LoggerStreamLog log, int flags)
      throws MimbErrorResponse {
    File file = new File(importOptions.get("File"));
    log.log(Severity.INFO, QlikViewImportLiterals.OPENING_DOCUMENT.format(file.getPath()));
    log.log(Severity.INFO, "Miscellaneous: " + importOptions.get("Miscellaneous"));
    if (environment != null && environment.isAbortRequested()) {
      log.log(Severity.ERROR, "The conversion of '" + file.getPath() + "' was stopped.");
      return false;
    }
    try {
      MIRMixManager.writeModel(importQlikView(file, log), new File(exportOptions.get("File")));
    } catch (IOException e) {
      log.log(Severity.ERROR, QlikViewImportLiterals.UNABLE_TO_OPEN_INPUT_FILE.format(file.getPath()));
      return false;
    }
    return true;
  }

  public void deinit() {
    environment = null;
  }

  /**
   * The QlikView stand-in: reads a .qvw as the text of its load script, statements ended by ';'.
   * BINARY [p] and FROM [p] read document p, STORE ... INTO [p] writes it, and ODBC, OLEDB or LIB
   * CONNECT TO [n] connects to database n. A .qvd has no connections.
   */
  private static MIRStoreModel importQlikView(File file, LoggerStreamLog log) throws IOException {
    String script = Files.readString(file.toPath(), StandardCharsets.ISO_8859_1);
    boolean document = file.getName().toLowerCase().endsWith("qvw");
    MIRStoreModel model = new MIRStoreModel();
    model.setName(file.getName());
    model.setNativeType(document ? "QVW" : "QVD");
    if (document) {
      log.log(Severity.INFO, QlikViewImportLiterals.IMPORTING_SCRIPT.format());
      for (String text : script.split(";")) {
        String statement = text.trim();
        Matcher m;
        if ((m = STORE.matcher(statement)).find()) {
          addConnection(model, m.group(1), 1, "", "Write");
        } else if ((m = CONNECT.matcher(statement)).find()) {
          boolean lib = m.group(1).equalsIgnoreCase("LIB");
          addConnection(model, m.group(2), lib ? 2 : 0, lib ? "" : m.group(1).toUpperCase(), "Read");
        } else if ((m = READ.matcher(statement)).find()) {
          addConnection(model, m.group(1), 1, "", "Read");
        }
      }
    }
    return model;
  }

  private static void addConnection(MIRStoreModel model, String name, int storeType, String systemType,
      String usage) {
    MIRStoreConnection connection = new MIRStoreConnection();
    connection.setName(name);
    connection.setStoreType((byte) storeType);
    connection.setSystemType(systemType);
    model.addStoreConnection(connection);
    new MIRPropertyValue(MIRUdpLib.fetchPropertyType(model, (short) 216, "Usage", (byte) 0, "BI", "",
        "SQL_VARCHAR", true), connection, usage);
  }
}
