/*
 * Runs the files import bridge end to end: each test writes files into a fresh temporary folder,
 * calls ImportExample.run with Directory pointing there, and checks the saved structure text and
 * the captured standard output. setUp points mimb.home into the temporary folder, so the cache
 * folders that MIMBCache creates are new for each test but shared by the runs within one test,
 * which the incremental test relies on. Read log only after run, since it holds the output of the
 * last run alone.
 */
package MITI.bridges.qlikviewfiles.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.literals.QlikViewFilesImportLiterals;
import MITI.literals.QlikViewImportLiterals;
import example.ImportExample;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the bridge as the example does, on a directory made in each test. */
class MIRQlikViewFilesImportTest {
  @TempDir
  Path tmp;
  private File dir;
  private File mix;
  private String log;

  @BeforeEach
  void setUp() throws IOException {
    // Set before any run: MIRSetup reads this property on each call, and MIMBCache places its
    // folders under it.
    System.setProperty("mimb.home", tmp.resolve("home").toString());
    // getCanonicalFile resolves links in the temporary path; the paths expected in the log below
    // are all built from dir.
    dir = new File(tmp.toFile().getCanonicalFile(), "dir");
    mix = new File(tmp.toFile(), "mix");
    dir.mkdirs();
  }

  /**
   * Creates the parent folders first and returns the file, so that tests can later change its
   * rights or modification time.
   */
  private File write(String path, String text) throws IOException {
    File file = new File(dir, path);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), text);
    return file;
  }

  /** Runs the example with Directory and these options; keeps what it logged. */
  private String run(String... options) throws Exception {
    // The bridge's messages reach System.out, as the log assertions show, so it is swapped for a
    // buffer; finally restores it and keeps the text even when run throws.
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      // Directory goes first: BridgeOptions keeps the last value set for an id, so a later
      // Directory option would override it.
      List<String> all = new ArrayList<String>(List.of("Directory=" + dir));
      all.addAll(List.of(options));
      return ImportExample.run(mix, all.toArray(new String[0]));
    } finally {
      System.setOut(out);
      log = buffer.toString();
    }
  }

  /**
   * Counts occurrences: a split with limit -1 keeps trailing empty strings, so "ab" in "xab" gives
   * ["x", ""], which is 1.
   */
  private static int count(String text, String part) {
    return text.split(Pattern.quote(part), -1).length - 1;
  }

  @Test
  void importsDirectory() throws Exception {
    write("a.qvw", "LOAD * FROM [sub/c.qvd];");
    write("sub/b.qvw", "ODBC CONNECT TO [Dsn];");
    write("sub/c.qvd", "");
    write("notes.txt", "");
    String structure = run();
    // Each level indents by two spaces: root contents at two, contents of sub at four, and the
    // native id is the path relative to Directory with '/'.
    assertTrue(structure.contains("\n  Content 'a.qvw', native id 'a.qvw', native type QVW, "), structure);
    assertTrue(structure.contains("\n  Folder 'sub'\n"), structure);
    assertTrue(structure.contains("\n    Content 'b.qvw', native id 'sub/b.qvw', native type QVW, "), structure);
    assertTrue(structure.contains("\n    Content 'c.qvd', native id 'sub/c.qvd', native type QVD, "), structure);
    assertFalse(structure.contains("notes"), structure);
    assertTrue(log.contains("Importing file '" + new File(dir, "sub/b.qvw") + "' ..."), log);
    Matcher modelFile = Pattern.compile("model file (\\S+)").matcher(structure);
    // Walks through the first four "model file" entries in order, and each must name an existing
    // file inside the mix folder.
    for (int files = 0; files < 4; files++) {
      assertTrue(modelFile.find(), structure);
      assertTrue(new File(mix, modelFile.group(1)).isFile(), modelFile.group(1));
    }
  }

  /** Only where folder rights hold: root reads every folder. */
  @Test
  void unreadableFolderIsSkipped() throws Exception {
    write("a.qvw", "");
    File locked = write("locked/b.qvw", "").getParentFile();
    locked.setReadable(false);
    // setReadable(false) has no effect for root or on some file systems, so the test is skipped
    // when the folder can still be listed.
    assumeTrue(locked.listFiles() == null);
    try {
      assertTrue(run().contains("Content 'a.qvw'"));
      assertTrue(log.contains("An error occurred while importing file '" + locked + "'"), log);
    } finally {
      // Restored so that the temporary folder can be deleted afterwards.
      locked.setReadable(true);
    }
  }

  @Test
  void missingDirectorySavesEmptyRepository() throws Exception {
    // Replaced before run, so Directory names a folder that was never created; the expected output
    // is a repository with no contents or connections.
    dir = new File(dir, "missing");
    String structure = run();
    assertEquals("Repository '', type 0, imported \nConnection contents\nConnections\n", structure);
  }

  @Test
  void filters() throws Exception {
    write("a.qvw", "");
    write("sub/b.qvw", "");
    write("sub/c.qvd", "");
    write("sub/deep/d.qvw", "");
    String structure = run("IncludeFilter=**.qvw");
    assertEquals(3, count(structure, "native type QVW"), structure);
    assertEquals(0, count(structure, "native type QVD"), structure);
    // A second run into the same mix: sub\** drops everything below sub, leaving a.qvw alone and
    // no folder.
    structure = run("ExcludeFilter=sub\\**");
    assertEquals(1, count(structure, "Content '"), structure);
    assertFalse(structure.contains("Folder"), structure);
  }

  private File writeDependencies() throws IOException {
    // A sibling of dir, so this document lies outside Directory and is reached only through the
    // BINARY statement in report.qvw.
    File outside = new File(dir.getParentFile(), "outside/outside.qvw");
    outside.getParentFile().mkdirs();
    Files.writeString(outside.toPath(), "");
    write("sales.qvw", "ODBC CONNECT TO [SalesDSN]; Orders: SQL SELECT * FROM orders; STORE Orders INTO [orders.qvd];");
    write("orders.qvd", "");
    // report.qvw reads orders.qvd through ../, loads the outside document, reuses SalesDSN, opens
    // a LIB connection and names a missing .qvd and a .csv.
    write("sub/report.qvw", "LOAD * FROM [../orders.qvd] (qvd); BINARY [" + outside + "]; ODBC CONNECT TO [SalesDSN];"
        + " LIB CONNECT TO [Web]; LOAD * FROM [missing.qvd]; LOAD * FROM [x.csv];");
    return outside;
  }

  @Test
  void documentDependencies() throws Exception {
    String outside = writeDependencies().getPath();
    String structure = run();
    assertTrue(structure.contains("Connection 'orders.qvd': 'sales.qvw' uses 'orders.qvd', usage Write"), structure);
    // The connection keeps the path as written, while "uses" names it relative to Directory:
    // ../orders.qvd from sub/report.qvw gives orders.qvd.
    assertTrue(structure.contains("Connection '../orders.qvd': 'sub/report.qvw' uses 'orders.qvd', usage Read"), structure);
    // The outside document is expected under its lower-cased absolute path.
    assertTrue(structure.contains("': 'sub/report.qvw' uses '" + outside.toLowerCase() + "', usage Read"), structure);
    assertTrue(structure.contains("\n  Content 'outside.qvw'"), structure);
    assertTrue(log.contains("Processing document 'sub/report.qvw' dependency on source document 'missing.qvd'"), log);
    assertTrue(log.contains(" the source document 'missing.qvd' was not imported"), log);
    assertFalse(log.contains("x.csv"), log);
  }

  @Test
  void databaseConnections() throws Exception {
    writeDependencies();
    String structure = run();
    // Both documents connect to SalesDSN, but it must be saved as one content used by both.
    assertEquals(1, count(structure, "Content 'SalesDSN'"), structure);
    assertTrue(structure.contains("'sales.qvw' uses 'SalesDSN', usage Read"), structure);
    assertTrue(structure.contains("'sub/report.qvw' uses 'SalesDSN', usage Read"), structure);
    assertTrue(structure.contains("Model 'SalesDSN', store type 0, system type 'ODBC', system case 0, "
        + "profile 'QlikView Connection'"), structure);
    // The LIB connection gets store type 2 and an empty system type, where the ODBC one got 0 and
    // 'ODBC'.
    assertTrue(structure.contains("Model 'Web', store type 2, system type '', system case 2, "), structure);
  }

  @Test
  void miscellaneousReachesTheQlikViewBridge() throws Exception {
    write("a.qvw", "");
    // Each -key is rewritten: the -file.path list splits at commas into FILEPATH entries,
    // -database.type gives a plain and a conn-qualified DatabaseType, -log.notavailable gives
    // RequireLog=no, and root_directory=Directory is appended last.
    run("Miscellaneous=-file.path \"[\\\\a]=[/x/a]\",\"[\\\\b]=[/x/b]\" -database.type ORACLE, conn=TERADATA"
        + " -log.notavailable -directory [c:\\f]=[/d] -extra 5");
    assertTrue(log.contains("Miscellaneous: FILEPATH [\\\\a]=[/x/a], FILEPATH [\\\\b]=[/x/b], DatabaseType=ORACLE, "
        + "DatabaseType:conn=TERADATA, RequireLog=no, -directory [c:\\f]=[/d], -extra=5, root_directory=" + dir + "\n"),
        log);
    // Text with no keys passes through unchanged, but root_directory is still appended.
    run("Miscellaneous=no keys here");
    assertTrue(log.contains("Miscellaneous: no keys here, root_directory=" + dir + "\n"), log);
  }

  @Test
  void qvdAsFileSkipsQvdFiles() throws Exception {
    write("a.qvw", "LOAD * FROM [c.qvd];");
    write("c.qvd", "");
    // With -qvd.as.file the .qvd is not imported as content, so the reference to it is reported as
    // not imported.
    String structure = run("Miscellaneous=-qvd.as.file");
    assertEquals(0, count(structure, "native type QVD"), structure);
    assertTrue(log.contains("the source document 'c.qvd' was not imported"), log);
  }

  @Test
  void backupCreatesMirrorFolders() throws Exception {
    write("sub/deep/b.qvw", "");
    File outside = writeDependencies();
    File backup = new File(tmp.toFile(), "backup");
    // Mirror folders are expected both for the nested folder and for the outside document's
    // absolute parent, placed below the backup folder.
    run("Miscellaneous=-backup " + backup);
    assertTrue(new File(backup, "sub/deep").isDirectory());
    assertTrue(new File(backup, outside.getParent()).isDirectory());
  }

  @Test
  void timeoutStopsConversions() throws Exception {
    write("a.qvw", "");
    write("sub/c.qvd", "");
    // With -Timeout 1, neither file is expected to convert: no content is saved and an error is
    // logged for a.qvw.
    String structure = run("Miscellaneous=-Timeout 1");
    assertEquals(0, count(structure, "Content '"), structure);
    assertTrue(log.contains("An error occurred while importing file '" + new File(dir, "a.qvw") + "'"), log);
    structure = run("Miscellaneous=-Timeout 60");
    assertEquals(2, count(structure, "Content '"), structure);
    // A value that is not a number escapes run as NumberFormatException, and log still holds the
    // error naming Directory itself.
    assertThrows(NumberFormatException.class, () -> run("Miscellaneous=-Timeout abc"));
    assertTrue(log.contains("An error occurred while importing file '" + dir + "'"), log);
  }

  @Test
  void incrementalImportReusesUnchangedFiles() throws Exception {
    File a = write("a.qvw", "ODBC CONNECT TO [First];");
    run();
    long modified = a.lastModified();
    // The content changes but the old modification time is restored, so the second run reuses the
    // cached model and never opens the document; IncrementalImport=False forces it to be reopened.
    Files.writeString(a.toPath(), "ODBC CONNECT TO [Second];");
    a.setLastModified(modified);
    String structure = run();
    assertTrue(structure.contains("Content 'First'"), structure);
    assertFalse(log.contains("Opening document"), log);
    structure = run("IncrementalImport=False");
    assertTrue(structure.contains("Content 'Second'"), structure);
    assertTrue(log.contains("Opening document"), log);
  }

  @Test
  void failedFilesAreCleanedUp() throws Exception {
    write("a.qvw", "");
    File broken = new File(dir, "sub2/broken.qvw");
    broken.getParentFile().mkdirs();
    // A link to a file that does not exist: its modification time cannot be read, the import
    // fails, and neither the link nor sub2 is kept.
    Files.createSymbolicLink(broken.toPath(), new File(tmp.toFile(), "nowhere.qvw").toPath());
    String structure = run();
    assertTrue(log.contains("Could not retrieve last modification time for file '" + broken + "'"), log);
    assertTrue(log.contains("An error occurred while importing file '" + broken + "'"), log);
    assertFalse(structure.contains("broken") || structure.contains("sub2"), structure);
    assertTrue(structure.contains("Content 'a.qvw'"), structure);
  }

  @Test
  void testOptions() throws Exception {
    BridgeOptions options = new BridgeOptions();
    options.setValue("Directory", dir.getPath());
    assertTrue(new MIRQlikViewFilesImport().test(options));
    // An empty value falls back to the default, and the test expects a throw naming Directory, so
    // that default must be empty too.
    options.setValue("Directory", "");
    MIRException e = assertThrows(MIRException.class, () -> new MIRQlikViewFilesImport().test(options));
    assertTrue(e.getMessage().contains("'Directory'"), e.getMessage());
  }

  @Test
  void texts() throws Exception {
    assertEquals("There are no QlikView files in selected Directory.",
        QlikViewFilesImportLiterals.get("nothig_to_import").getText());
    assertEquals("File", QlikViewImportLiterals.get("bp_file_name").getText());
    // A folder with only a non-document file is expected to log the no-files warning with a
    // WARNING prefix.
    write("notes.txt", "");
    run();
    assertTrue(log.contains("WARNING: There are no QlikView files in selected Directory.\n"), log);
  }
}
