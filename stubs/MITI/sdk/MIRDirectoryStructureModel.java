// Stand-in for the host's API: the repository model, the root folder of a directory structure with
// its connection contents.
package MITI.sdk;

import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;

public class MIRDirectoryStructureModel extends MIRFolder {
  private final List<MIRStoreContent> connectionContents = new ArrayList<MIRStoreContent>();
  private MIRMetadataOrigin metadataOrigin;
  private MIRDate importDate = MIRDate.NONE;
  private byte type;

  public void addMetadataOrigin(MIRMetadataOrigin origin) {
    metadataOrigin = origin;
  }

  public MIRMetadataOrigin getMetadataOrigin() {
    return metadataOrigin;
  }

  public MIRDate getImportDate() {
    return importDate;
  }

  public void setImportDate(MIRDate importDate) {
    this.importDate = importDate;
  }

  public byte getType() {
    return type;
  }

  public void setType(byte type) {
    this.type = type;
  }

  public void addConnectionStoreContent(MIRStoreContent content) {
    connectionContents.add(content);
    content.owner = connectionContents;
  }

  public List<MIRStoreContent> getConnectionStoreContents() {
    return connectionContents;
  }

  @Override
  public void depthTraversal(ObjectCollector collector) {
    super.depthTraversal(collector);
    for (MIRStoreContent content : connectionContents) {
      collector.visit(content);
    }
  }
}
