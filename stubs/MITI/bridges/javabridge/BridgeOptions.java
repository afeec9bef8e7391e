// Stand-in for the host's API: the values a user gave to a bridge, by parameter id.
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.messages.MIRBridgeParameter;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.HashMap;
import java.util.Map;

public class BridgeOptions {
  private final Map<String, String> values = new HashMap<String, String>();

  public void setValue(String parameterId, String value) {
    values.put(parameterId, value);
  }

  /** The value, or the default; a mandatory parameter left empty throws. */
  public String getValue(MIRBridgeParameter parameter) throws MIRException {
    return getValue(parameter, true);
  }

  public String getValue(MIRBridgeParameter parameter, boolean checkMandatory) throws MIRException {
    String value = values.get(parameter.getParameterId());
    if (value == null || value.isEmpty()) {
      value = parameter.getDefaultValue();
    }
    if (checkMandatory && parameter.isMandatory() && value.isEmpty()) {
      throw new MIRException("The mandatory parameter '" + parameter.getName() + "' is empty.");
    }
    return value;
  }

  public Boolean getBooleanValue(MIRBridgeParameter parameter) throws MIRException {
    return getValue(parameter).equalsIgnoreCase(BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId());
  }
}
