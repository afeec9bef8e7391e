// Stand-in for the host's API: collects the objects of some element types that a traversal visits.
package MITI.sdk.util;

import MITI.sdk.MIRObject;

import java.util.LinkedHashSet;
import java.util.Set;

public class ObjectCollector {
  private final short[] types;
  private final Set<MIRObject> objects = new LinkedHashSet<MIRObject>();

  public ObjectCollector(short[] types) {
    this.types = types;
  }

  public void visit(MIRObject object) {
    for (short type : types) {
      if (object.getElementType() == type) {
        objects.add(object);
      }
    }
  }

  public Set<MIRObject> getObjects() {
    return objects;
  }
}
