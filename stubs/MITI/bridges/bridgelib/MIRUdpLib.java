// Stand-in for the host's API: the user-defined properties (UDP) of a model.
package MITI.bridges.bridgelib;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreModel;

public class MIRUdpLib {
  /**
   * The model's property type of that name for objects of that element type; created when it is
   * missing and create is true, else null. The host's scope, group, default and data type are
   * kept by the host's UI alone and are not used here.
   */
  public static MIRPropertyType fetchPropertyType(MIRStoreModel model, short objectType, String name,
      byte scope, String group, String defaultValue, String dataType, boolean create) {
    for (MIRPropertyType type : model.getPropertyTypes()) {
      if (type.getObjectType() == objectType && type.getName().equals(name)) {
        return type;
      }
    }
    if (!create) {
      return null;
    }
    MIRPropertyType type = new MIRPropertyType(objectType, name);
    model.getPropertyTypes().add(type);
    return type;
  }

  public static MIRPropertyValue getPropertyValue(MIRPropertyType type, MIRObject object) {
    for (MIRPropertyValue value : type.getPropertyValues()) {
      if (value.getObject() == object) {
        return value;
      }
    }
    return null;
  }
}
