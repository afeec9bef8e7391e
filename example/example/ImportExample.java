// The host's part: builds the bridge options and a mix, tests the options, runs the QlikView files
// import and prints the saved directory structure.
// Usage: ImportExample <mix folder> Directory=<folder> [Id=value ...]
package example;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.qlikviewfiles.Import.MIRQlikViewFilesImport;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class ImportExample {
  public static void main(String[] args) throws Exception {
    System.out.print(run(new File(args[0]), Arrays.copyOfRange(args, 1, args.length)));
  }

  /** Runs the bridge into the mix folder with Id=value options and gives the saved structure. */
  public static String run(File mix, String... options) throws Exception {
    BridgeOptions bridgeOptions = new BridgeOptions();
    for (String option : options) {
      int equals = option.indexOf('=');
      bridgeOptions.setValue(option.substring(0, equals), option.substring(equals + 1));
    }
    MIRMixManager manager = new MIRMixManager(mix);
    System.out.println("Options tested: " + new MIRQlikViewFilesImport().test(bridgeOptions));
    new MIRQlikViewFilesImport().run(bridgeOptions, manager);
    return new String(Files.readAllBytes(new File(mix, MIRMixManager.STRUCTURE_FILE).toPath()));
  }
}
