// Stand-in for the host's API: a user-defined property of one element type in a model, with the
// values it has on objects.
package MITI.sdk;

import java.util.ArrayList;
import java.util.List;

public class MIRPropertyType extends MIRObject {
  private final short objectType;
  private final List<MIRPropertyValue> values = new ArrayList<MIRPropertyValue>();

  public MIRPropertyType(short objectType, String name) {
    this.objectType = objectType;
    setName(name);
  }

  public short getObjectType() {
    return objectType;
  }

  public List<MIRPropertyValue> getPropertyValues() {
    return values;
  }
}
