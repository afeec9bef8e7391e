// Stand-in for the host's API: parses a Miscellaneous string such as -key value -flag -key2 "a b".
// A key starts with '-' after whitespace outside double quotes; its value is the rest up to the
// next key, trimmed, quotes kept.
package MITI.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MiscParams {
  private final Map<String, Map<String, String>> values = new LinkedHashMap<String, Map<String, String>>();

  public static MiscParams parse(String text) {
    MiscParams params = new MiscParams();
    String key = null;
    StringBuilder value = new StringBuilder();
    boolean quoted = false;
    for (int i = 0; text != null && i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '"') {
        quoted = !quoted;
      } else if (!quoted && c == '-' && (i == 0 || Character.isWhitespace(text.charAt(i - 1)))) {
        params.add(key, value);
        int end = i;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
          end++;
        }
        key = text.substring(i, end);
        value.setLength(0);
        i = end - 1;
        continue;
      }
      value.append(c);
    }
    params.add(key, value);
    return params;
  }

  private void add(String key, StringBuilder value) {
    if (key != null) {
      String text = value.toString().trim();
      values.computeIfAbsent(key, k -> new LinkedHashMap<String, String>())
          .put(text.isEmpty() ? null : text, text);
    }
  }

  public Set<String> getKeys() {
    return values.keySet();
  }

  public boolean contains(String key) {
    return values.containsKey(key);
  }

  /** The first value given for the key; null for a flag or a missing key. */
  public String getValue(String key) {
    Map<String, String> mapped = values.get(key);
    return mapped == null ? null : mapped.keySet().iterator().next();
  }

  /** Every value given for the key, in order, as the keys of the map; null for a flag. */
  public Map<String, String> getMappedValues(String key) {
    return values.get(key);
  }
}
