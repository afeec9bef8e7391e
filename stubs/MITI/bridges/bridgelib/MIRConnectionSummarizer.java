// Stand-in for the host's API: handles the connection contents of a repository.
package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

public class MIRConnectionSummarizer {
  /**
   * The host summarises a model's connections for its own reports, which are not here; nothing in
   * the bridge reads a summary back, so the model is kept as it is.
   */
  public static void summarizeConnections(MIRStoreModel model) {
  }

  /** Writes the model of every connection content into the mix. */
  public static void saveConnectionModels(MIRDirectoryStructureModel repository, MIRMixManager manager)
      throws MIRException {
    for (MIRStoreContent content : repository.getConnectionStoreContents()) {
      manager.saveModel(content, content.getModels().get(0));
    }
  }
}
