// Stand-in for the host's API: a mix, a folder that holds one model file per store content and
// the saved directory structure. Model files of an earlier mix in the folder are removed.
package MITI.sdk.mix;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionUsageType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MIRMixManager {
  public static final String STRUCTURE_FILE = "DirectoryStructure.txt";

  private final File folder;
  private final Map<MIRStoreContent, File> files = new HashMap<MIRStoreContent, File>();

  public MIRMixManager(File folder) {
    this.folder = folder;
    folder.mkdirs();
    for (File file : folder.listFiles((dir, name) -> name.endsWith(".model"))) {
      file.delete();
    }
  }

  /** The model file of a content. */
  public File getFile(MIRStoreContent content) {
    return files.computeIfAbsent(content, c -> new File(folder, "content" + (files.size() + 1) + ".model"));
  }

  public void copyModel(MIRStoreContent content, File model) throws MIRException {
    try {
      Files.copy(model.toPath(), getFile(content).toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      throw new MIRException(e);
    }
  }

  public MIRStoreModel loadModel(MIRStoreContent content) throws MIRException {
    try {
      return readModel(getFile(content));
    } catch (IOException e) {
      throw new MIRException(e);
    }
  }

  public void saveModel(MIRStoreContent content, MIRStoreModel model) throws MIRException {
    try {
      writeModel(model, getFile(content));
    } catch (IOException e) {
      throw new MIRException(e);
    }
  }

  /** Writes a model as lines of tab-separated fields. */
  public static void writeModel(MIRStoreModel model, File file) throws IOException {
    MIRMetadataOrigin origin = model.getMetadataOrigin();
    StringBuilder text = new StringBuilder(String.join("\t", "model", model.getName(), model.getNativeType(),
        "" + model.getStoreType(), model.getSystemType(), "" + model.getSystemCase(),
        origin == null ? "" : origin.getProfileId()) + "\n");
    for (MIRStoreConnection connection : model.getStoreConnections()) {
      text.append(String.join("\t", "connection", connection.getName(), "" + connection.getStoreType(),
          connection.getSystemType()) + "\n");
      for (MIRPropertyType type : model.getPropertyTypes()) {
        MIRPropertyValue value = MIRUdpLib.getPropertyValue(type, connection);
        if (value != null) {
          text.append(String.join("\t", "property", type.getName(), value.getValue()) + "\n");
        }
      }
    }
    Files.writeString(file.toPath(), text);
  }

  public static MIRStoreModel readModel(File file) throws IOException {
    MIRStoreModel model = new MIRStoreModel();
    MIRStoreConnection connection = null;
    for (String line : Files.readAllLines(file.toPath())) {
      String[] field = line.split("\t", -1);
      if (field[0].equals("model")) {
        model.setName(field[1]);
        model.setNativeType(field[2]);
        model.setStoreType(Byte.parseByte(field[3]));
        model.setSystemType(field[4]);
        model.setSystemCase(Byte.parseByte(field[5]));
        MIRMetadataOrigin origin = new MIRMetadataOrigin();
        origin.setProfileId(field[6]);
        model.addMetadataOrigin(origin);
      } else if (field[0].equals("connection")) {
        connection = new MIRStoreConnection();
        connection.setName(field[1]);
        connection.setStoreType(Byte.parseByte(field[2]));
        connection.setSystemType(field[3]);
        model.addStoreConnection(connection);
      } else if (field[0].equals("property")) {
        new MIRPropertyValue(MIRUdpLib.fetchPropertyType(model, connection.getElementType(), field[1], (byte) 0,
            "", "", "", true), connection, field[2]);
      }
    }
    return model;
  }

  /** Writes the folders, contents, connection contents and connections of a repository. */
  public void saveDirectoryStructure(MIRDirectoryStructureModel repository) throws MIRException {
    StringBuilder text = new StringBuilder("Repository '" + repository.getName() + "', type "
        + repository.getType() + ", imported " + repository.getImportDate() + "\n");
    writeFolder(repository, "  ", text);
    text.append("Connection contents\n");
    for (MIRStoreContent content : repository.getConnectionStoreContents()) {
      writeContent(content, "  ", text);
    }
    text.append("Connections\n");
    ObjectCollector collector = new ObjectCollector(new short[] { 295 });
    repository.depthTraversal(collector);
    Set<MIRConnection> connections = new LinkedHashSet<MIRConnection>();
    for (MIRObject content : collector.getObjects()) {
      connections.addAll(((MIRStoreContent) content).getClientOfConnections());
    }
    for (MIRConnection connection : connections) {
      text.append("  Connection '" + connection.getName() + "': " + ids(connection.getClientContents())
          + " uses " + ids(connection.getSupplierStoreContents()) + ", usage "
          + MIRConnectionUsageType.toCppString(connection.getUsage()) + "\n");
    }
    try {
      Files.writeString(new File(folder, STRUCTURE_FILE).toPath(), text);
    } catch (IOException e) {
      throw new MIRException(e);
    }
  }

  private void writeFolder(MIRFolder folder, String indent, StringBuilder text) {
    for (MIRObject child : folder.getFolderContents()) {
      if (child instanceof MIRFolder) {
        text.append(indent + "Folder '" + child.getName() + "'\n");
        writeFolder((MIRFolder) child, indent + "  ", text);
      } else {
        writeContent((MIRStoreContent) child, indent, text);
      }
    }
  }

  private void writeContent(MIRStoreContent content, String indent, StringBuilder text) {
    text.append(indent + "Content '" + content.getName() + "', native id '" + content.getNativeId()
        + "', native type " + content.getNativeType() + ", modified " + content.getLastModificationTime()
        + ", model key '" + content.getModelKey() + "', model file " + getFile(content).getName() + "\n");
    for (MIRStoreModel model : content.getModels()) {
      text.append(indent + "  Model '" + model.getName() + "', store type " + model.getStoreType()
          + ", system type '" + model.getSystemType() + "', system case " + model.getSystemCase()
          + ", profile '" + model.getMetadataOrigin().getProfileId() + "'\n");
    }
  }

  private static String ids(List<MIRStoreContent> contents) {
    StringBuilder ids = new StringBuilder();
    for (MIRStoreContent content : contents) {
      String id = content.getNativeId().isEmpty() ? content.getName() : content.getNativeId();
      ids.append((ids.length() == 0 ? "'" : ", '") + id + "'");
    }
    return ids.toString();
  }
}
