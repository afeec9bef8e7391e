// Stand-in for the host's API: the usages of a connection, by their names.
package MITI.sdk;

import java.util.Arrays;

public class MIRConnectionUsageType {
  private static final String[] NAMES = { "", "Read", "Write", "ReadWrite" };

  /** The usage of a name; 0 for a name that is no usage. */
  public static byte parseCppString(String name) {
    return (byte) Math.max(0, Arrays.asList(NAMES).indexOf(name));
  }

  public static String toCppString(byte usage) {
    return NAMES[usage];
  }
}
