// Stand-in for the host's API: a store content, one imported file or connection of the repository.
package MITI.sdk;

import java.util.ArrayList;
import java.util.List;

public class MIRStoreContent extends MIRObject {
  private String nativeId = "";
  private String nativeType = "";
  private MIRDate lastModificationTime = MIRDate.NONE;
  private String modelKey = "";
  private final List<MIRStoreModel> models = new ArrayList<MIRStoreModel>();
  final List<MIRConnection> clientOfConnections = new ArrayList<MIRConnection>();
  final List<MIRConnection> supplierOfConnections = new ArrayList<MIRConnection>();

  public MIRStoreContent() {
    super((short) 295);
  }

  public String getNativeId() {
    return nativeId;
  }

  public void setNativeId(String nativeId) {
    this.nativeId = nativeId;
  }

  public String getNativeType() {
    return nativeType;
  }

  public void setNativeType(String nativeType) {
    this.nativeType = nativeType;
  }

  public MIRDate getLastModificationTime() {
    return lastModificationTime;
  }

  public void setLastModificationTime(MIRDate lastModificationTime) {
    this.lastModificationTime = lastModificationTime;
  }

  public String getModelKey() {
    return modelKey;
  }

  public void setModelKey(String modelKey) {
    this.modelKey = modelKey;
  }

  public void addModel(MIRStoreModel model) {
    models.add(model);
    model.owner = models;
  }

  public List<MIRStoreModel> getModels() {
    return models;
  }

  public List<MIRConnection> getClientOfConnections() {
    return clientOfConnections;
  }

  public List<MIRConnection> getSupplierOfConnections() {
    return supplierOfConnections;
  }

  @Override
  public void delete() {
    for (MIRConnection connection : new ArrayList<MIRConnection>(clientOfConnections)) {
      connection.delete();
    }
    for (MIRConnection connection : new ArrayList<MIRConnection>(supplierOfConnections)) {
      connection.delete();
    }
    super.delete();
  }
}
