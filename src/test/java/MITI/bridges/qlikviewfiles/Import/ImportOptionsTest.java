/*
 * Checks the glob syntax of the include filter by passing relative paths through ImportOptions and
 * comparing which ones it keeps, in the order given.
 */
package MITI.bridges.qlikviewfiles.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ImportOptionsTest {
  /** The paths among these that the include filter keeps. */
  private static List<String> included(String filter, String... paths) {
    // The files are built under the same root given to setDirectory, so matches sees them relative
    // to /root/dir.
    ImportOptions options = new ImportOptions();
    options.setDirectory("/root/dir");
    options.setIncludeFilter(filter);
    List<String> kept = new ArrayList<String>();
    for (String path : paths) {
      if (options.isDirectoryIncluded(new File("/root/dir/" + path))) {
        kept.add(path);
      }
    }
    return kept;
  }

  @Test
  void globSyntax() {
    String[] paths = { "f.qvw", "F.QVW", "g.qvd", "dir/f.qvw", "dir/sub/f.qvw", "x/dir/g.qvd" };
    assertEquals(List.of(paths), included(null, paths));
    assertEquals(List.of(paths), included("", paths));
    // A single '*' stays within one folder and matching is case-sensitive, so F.QVW and the nested
    // files fail.
    assertEquals(List.of("f.qvw"), included("*.qvw", paths));
    assertEquals(List.of("f.qvw", "dir/f.qvw", "dir/sub/f.qvw"), included("**.qvw", paths));
    assertEquals(List.of("f.qvw", "g.qvd"), included("*.{qvw,qvd}", paths));
    // The backslash becomes '/', so only a .qvw file directly in dir matches.
    assertEquals(List.of("dir/f.qvw"), included("dir\\*.qvw", paths));
    // '**\' becomes an optional "any folders then /", so f.qvw matches at the root as well as at
    // any depth.
    assertEquals(List.of("f.qvw", "dir/f.qvw", "dir/sub/f.qvw"), included("**\\f.qvw", paths));
    // The leading '**' has no separator after it, so it becomes .*, which lets x/dir/g.qvd match
    // too.
    assertEquals(List.of("dir/f.qvw", "dir/sub/f.qvw", "x/dir/g.qvd"), included("**dir/**", paths));
    // Spaces around the comma are trimmed, and '?' stands for exactly one character.
    assertEquals(List.of("g.qvd", "dir/sub/f.qvw"), included("?.qvd , dir/sub/*", paths));
  }
}
