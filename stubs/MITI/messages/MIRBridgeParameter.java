// Stand-in for the host's API: a bridge parameter, with its id, its literals and whether it is
// mandatory. The description is shown by the host's user interface, which is not here.
package MITI.messages;

import MITI.util.text.TextLiteralCollection.TextLiteral;

public class MIRBridgeParameter {
  private final String id;
  private final TextLiteral name;
  private final TextLiteral defaultValue;
  private final boolean mandatory;

  public MIRBridgeParameter(String id, TextLiteral name, TextLiteral description, TextLiteral defaultValue,
      boolean mandatory) {
    this.id = id;
    this.name = name;
    this.defaultValue = defaultValue;
    this.mandatory = mandatory;
  }

  public String getParameterId() {
    return id;
  }

  public String getName() {
    return name.getText();
  }

  /** Empty when the parameter has no default literal. */
  public String getDefaultValue() {
    return defaultValue == null ? "" : defaultValue.getText();
  }

  public boolean isMandatory() {
    return mandatory;
  }
}
