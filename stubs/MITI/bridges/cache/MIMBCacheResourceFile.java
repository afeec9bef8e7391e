// Stand-in for the host's API: a cached file, marked written by a marker file beside it so that
// the mark stays across runs.
package MITI.bridges.cache;

import java.io.File;
import java.io.IOException;

public class MIMBCacheResourceFile {
  private final File file;
  private final File marker;

  MIMBCacheResourceFile(File file) {
    this.file = file;
    this.marker = new File(file.getPath() + ".written");
  }

  public File getFile() {
    return file;
  }

  public boolean isWritten() {
    return marker.exists() && file.exists();
  }

  public void setWritten() throws IOException {
    marker.createNewFile();
  }
}
