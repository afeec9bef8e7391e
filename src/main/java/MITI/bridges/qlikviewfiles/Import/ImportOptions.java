package MITI.bridges.qlikviewfiles.Import;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The Include and Exclude filters: comma-separated extended unix glob patterns, case-sensitive,
 * matched against a file's path relative to the import Directory. '\' and '/' both separate folders,
 * '*' matches within a folder, '**' at any depth ('**\' also at the root), '?' one character and
 * '{a,b}' either choice.
 */
public class ImportOptions {
  private File directory = new File("");
  private List<Pattern> includeFilter = new ArrayList<Pattern>();
  private List<Pattern> excludeFilter = new ArrayList<Pattern>();

  public void setDirectory(String directory) {
    this.directory = new File(directory);
  }

  /** Null or empty means no filter. */
  public void setIncludeFilter(String filter) {
    includeFilter = parseFilter(filter);
  }

  public void setExcludeFilter(String filter) {
    excludeFilter = parseFilter(filter);
  }

  /** True when there is no include filter or one of its patterns matches. */
  public boolean isDirectoryIncluded(File file) {
    return includeFilter.isEmpty() || matches(includeFilter, file);
  }

  /** True when one of the exclude patterns matches. */
  public boolean isDirectoryExcluded(File file) {
    return matches(excludeFilter, file);
  }

  private boolean matches(List<Pattern> filter, File file) {
    String path = directory.getAbsoluteFile().toPath().relativize(file.getAbsoluteFile().toPath()).toString()
        .replace(File.separatorChar, '/');
    for (Pattern pattern : filter) {
      if (pattern.matcher(path).matches()) {
        return true;
      }
    }
    return false;
  }

  /** Splits at the commas outside braces and turns each glob into a regular expression. */
  static List<Pattern> parseFilter(String filter) {
    List<Pattern> patterns = new ArrayList<Pattern>();
    int braces = 0;
    int start = 0;
    for (int i = 0; filter != null && i <= filter.length(); i++) {
      char c = i < filter.length() ? filter.charAt(i) : ',';
      braces += c == '{' ? 1 : c == '}' ? -1 : 0;
      if (c == ',' && braces == 0) {
        String glob = filter.substring(start, i).trim();
        if (!glob.isEmpty()) {
          patterns.add(Pattern.compile(toRegex(glob)));
        }
        start = i + 1;
      }
    }
    return patterns;
  }

  private static String toRegex(String glob) {
    StringBuilder regex = new StringBuilder();
    for (int i = 0; i < glob.length(); i++) {
      char c = glob.charAt(i);
      if (glob.startsWith("**", i)) {
        boolean folders = glob.startsWith("**/", i) || glob.startsWith("**\\", i);
        regex.append(folders ? "(?:.*/)?" : ".*");
        i += folders ? 2 : 1;
      } else if (c == '*') {
        regex.append("[^/]*");
      } else if (c == '?') {
        regex.append("[^/]");
      } else if (c == '{') {
        regex.append("(?:");
      } else if (c == '}') {
        regex.append(')');
      } else if (c == ',') {
        regex.append('|');
      } else if (c == '/' || c == '\\') {
        regex.append('/');
      } else {
        regex.append(Pattern.quote(String.valueOf(c)));
      }
    }
    return regex.toString();
  }
}
