// Stand-in for the host's API: a folder of the directory structure.
package MITI.sdk;

import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;

public class MIRFolder extends MIRObject {
  private final List<MIRObject> contents = new ArrayList<MIRObject>();

  /** Adds a folder or a content, renamed name_1, name_2... where a sibling has its name. */
  public void addFolderContentUniqueName(MIRObject child) {
    String name = child.getName();
    for (int n = 1; contents.stream().anyMatch(c -> c.getName().equals(child.getName())); n++) {
      child.setName(name + "_" + n);
    }
    contents.add(child);
    child.owner = contents;
  }

  public List<MIRObject> getFolderContents() {
    return contents;
  }

  /** Visits the folders and contents below this folder, depth first. */
  public void depthTraversal(ObjectCollector collector) {
    for (MIRObject child : contents) {
      collector.visit(child);
      if (child instanceof MIRFolder) {
        ((MIRFolder) child).depthTraversal(collector);
      }
    }
  }
}
