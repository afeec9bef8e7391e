// Stand-in for the host's API: the value of a property type on one object.
package MITI.sdk;

public class MIRPropertyValue {
  private final MIRObject object;
  private final String value;

  public MIRPropertyValue(MIRPropertyType type, MIRObject object, String value) {
    this.object = object;
    this.value = value;
    type.getPropertyValues().add(this);
  }

  public MIRObject getObject() {
    return object;
  }

  public String getValue() {
    return value;
  }
}
