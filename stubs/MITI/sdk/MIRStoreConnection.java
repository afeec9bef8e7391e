// Stand-in for the host's API: a connection of a store model to another store (file or database).
package MITI.sdk;

public class MIRStoreConnection extends MIRObject {
  private byte storeType;
  private String systemType = "";

  public MIRStoreConnection() {
    super((short) 216);
  }

  public byte getStoreType() {
    return storeType;
  }

  public void setStoreType(byte storeType) {
    this.storeType = storeType;
  }

  public String getSystemType() {
    return systemType;
  }

  public void setSystemType(String systemType) {
    this.systemType = systemType;
  }
}
