// Stand-in for the host's API: the base of the repository model's objects.
package MITI.sdk;

import java.util.Collection;

public class MIRObject {
  private final short elementType;
  private String name = "";
  /** The collection of the object that holds this one, where it has been added to one. */
  Collection<? extends MIRObject> owner;

  public MIRObject() {
    this((short) 0);
  }

  protected MIRObject(short elementType) {
    this.elementType = elementType;
  }

  public short getElementType() {
    return elementType;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /** Detaches this object from all it is linked to. */
  public void delete() {
    if (owner != null) {
      owner.remove(this);
      owner = null;
    }
  }
}
