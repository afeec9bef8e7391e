// Stand-in for the host's API: the host's driver, which runs an import bridge into a model and an
// export bridge of that model.
package MITI.sf.client.mimb;

import MITI.sf.client.axis.LoggerStreamLog;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.ValidationLevelType;

import java.util.Map;

public interface MimbDriver {
  /** A description of a bridge the driver has; an unknown bridge throws. */
  String getBridgeInfo(String bridgeId, DirectionType direction) throws MimbErrorResponse;

  void setEnvironment(InterruptibleEnvironment environment);

  /** Runs the import bridge and then the export bridge; true on success. */
  boolean executeImportExport(String importBridgeId, String importBridgeInfo, Map<String, String> importOptions,
      String exportBridgeId, String exportBridgeInfo, Map<String, String> exportOptions,
      ValidationLevelType validation, LoggerStreamLog log, int flags) throws MimbErrorResponse;

  void deinit();
}
