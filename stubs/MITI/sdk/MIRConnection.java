// Stand-in for the host's API: a connection from client contents to the supplier contents they use.
package MITI.sdk;

import java.util.ArrayList;
import java.util.List;

public class MIRConnection extends MIRObject {
  private byte usage;
  private final List<MIRStoreContent> clients = new ArrayList<MIRStoreContent>();
  private final List<MIRStoreContent> suppliers = new ArrayList<MIRStoreContent>();

  public byte getUsage() {
    return usage;
  }

  public void setUsage(byte usage) {
    this.usage = usage;
  }

  public void addClientContent(MIRStoreContent content) {
    clients.add(content);
    content.clientOfConnections.add(this);
  }

  public void addSupplierStoreContent(MIRStoreContent content) {
    suppliers.add(content);
    content.supplierOfConnections.add(this);
  }

  public List<MIRStoreContent> getClientContents() {
    return clients;
  }

  public List<MIRStoreContent> getSupplierStoreContents() {
    return suppliers;
  }

  @Override
  public void delete() {
    for (MIRStoreContent content : clients) {
      content.clientOfConnections.remove(this);
    }
    for (MIRStoreContent content : suppliers) {
      content.supplierOfConnections.remove(this);
    }
    clients.clear();
    suppliers.clear();
  }
}
