// Stand-in for the host's API: the host's setup; its home folder is the system property mimb.home.
package MITI.bridges.mimb;

import java.io.File;

public class MIRSetup {
  public static MIRSetup getDefault() {
    return new MIRSetup();
  }

  public File getHomeDirectory() {
    return new File(System.getProperty("mimb.home", "home")).getAbsoluteFile();
  }
}
