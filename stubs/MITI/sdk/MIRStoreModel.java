// Stand-in for the host's API: the model of a store content, with its store connections and the
// property types of its user-defined properties.
package MITI.sdk;

import java.util.ArrayList;
import java.util.List;

public class MIRStoreModel extends MIRObject {
  private byte storeType;
  private String nativeType = "";
  private String systemType = "";
  private byte systemCase;
  private MIRMetadataOrigin metadataOrigin;
  private final List<MIRStoreConnection> storeConnections = new ArrayList<MIRStoreConnection>();
  private final List<MIRPropertyType> propertyTypes = new ArrayList<MIRPropertyType>();

  public byte getStoreType() {
    return storeType;
  }

  public void setStoreType(byte storeType) {
    this.storeType = storeType;
  }

  public String getNativeType() {
    return nativeType;
  }

  public void setNativeType(String nativeType) {
    this.nativeType = nativeType;
  }

  public String getSystemType() {
    return systemType;
  }

  public void setSystemType(String systemType) {
    this.systemType = systemType;
  }

  public byte getSystemCase() {
    return systemCase;
  }

  public void setSystemCase(byte systemCase) {
    this.systemCase = systemCase;
  }

  public MIRMetadataOrigin getMetadataOrigin() {
    return metadataOrigin;
  }

  public void addMetadataOrigin(MIRMetadataOrigin origin) {
    metadataOrigin = origin;
  }

  public void addStoreConnection(MIRStoreConnection connection) {
    storeConnections.add(connection);
  }

  public List<MIRStoreConnection> getStoreConnections() {
    return storeConnections;
  }

  public List<MIRPropertyType> getPropertyTypes() {
    return propertyTypes;
  }
}
