// Stand-in for the host's API: a bridge that imports many models into a mix.
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

public interface MultiModelImport {
  MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager manager) throws MIRException;
}
