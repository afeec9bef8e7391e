// Stand-in for the host's API: a named collection of text literals, each registered under its id.
package MITI.util.text;

import java.util.HashMap;
import java.util.Map;

public class TextLiteralCollection {
  private final Map<String, TextLiteral> literals = new HashMap<String, TextLiteral>();

  /** The name is the host's key for the collection; nothing here looks it up. */
  public TextLiteralCollection(String name) {
  }

  public TextLiteral getLiteral(String id) {
    return literals.get(id);
  }

  public class TextLiteral {
    private final String text;

    public TextLiteral(String id, String text) {
      this.text = text;
      literals.put(id, this);
    }

    public String getText() {
      return text;
    }

    /** Replaces each {n} by argument n; the quotes around '{0}' are kept. */
    public String format(Object... args) {
      String result = text;
      for (int i = 0; i < args.length; i++) {
        result = result.replace("{" + i + "}", String.valueOf(args[i]));
      }
      return result;
    }
  }
}
