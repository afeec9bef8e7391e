// Stand-in for the host's API: helpers shared by bridges.
package MITI.bridges.bridgelib;

import MITI.sdk.MIRFolder;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;

public class MIRBridgeLib {
  /** The name of the store that a connection points at. */
  public static String getPhysicalName(MIRStoreConnection connection) {
    return connection.getName();
  }

  /** Removes the folders below this one that hold no content at any depth. */
  public static void stripUnusedFolders(MIRFolder folder) {
    for (MIRObject child : new ArrayList<MIRObject>(folder.getFolderContents())) {
      if (child instanceof MIRFolder) {
        stripUnusedFolders((MIRFolder) child);
        if (((MIRFolder) child).getFolderContents().isEmpty()) {
          child.delete();
        }
      }
    }
  }
}
