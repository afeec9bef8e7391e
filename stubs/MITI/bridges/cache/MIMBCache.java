// Stand-in for the host's API: the host's model cache, one folder under the home per cache name
// and id. A reset flag set before construction empties that folder.
package MITI.bridges.cache;

import MITI.bridges.mimb.MIRSetup;
import MITI.sdk.MIRDate;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MIMBCache {
  private static boolean resetXmiCache = false;
  private static boolean resetNativeCache = false;

  private final File folder;

  public MIMBCache(String name, String id, int majorVersion, int minorVersion) {
    folder = new File(MIRSetup.getDefault().getHomeDirectory(),
        "cache/" + name + "-" + majorVersion + "." + minorVersion + "/" + uuid(id));
    if (resetXmiCache || resetNativeCache) {
      File[] files = folder.listFiles();
      for (int i = 0; files != null && i < files.length; i++) {
        files[i].delete();
      }
      resetXmiCache = false;
      resetNativeCache = false;
    }
    folder.mkdirs();
  }

  public static void setResetXmiCache(boolean reset) {
    resetXmiCache = reset;
  }

  public static void setResetNativeCache(boolean reset) {
    resetNativeCache = reset;
  }

  /** The cached model file of a key at a date. */
  public MIMBCacheResourceFile getXmiFile(String key, MIRDate date) {
    return new MIMBCacheResourceFile(new File(folder, uuid(key + "|" + date) + ".model"));
  }

  private static String uuid(String text) {
    return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString();
  }
}
