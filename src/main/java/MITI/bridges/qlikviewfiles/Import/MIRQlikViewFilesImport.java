/*
 * Builds a directory structure model of a folder tree of QlikView files. Each included .qvw or
 * .qvd file is converted by a local bridge driver into a cached XMI file, which is copied into a
 * store content placed in a folder mirroring the directory. A second pass in run then loads each
 * stored model and links its connections, either to another imported document or to a shared
 * connection model. The documents list, repository, cache and decoded option fields are shared
 * instance state: decodeOptions must run before processCustomizationOption and before any import,
 * and the cache must exist before importDirectory.
 */
package MITI.bridges.qlikviewfiles.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionSummarizer;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRQlikView.MBI_QV;
import MITI.messages.MIRQlikView.MBI_QVF;
import MITI.mimb.executable.oem.OEM;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionUsageType;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sf.client.axis.LoggerStreamLog;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.sf.client.mimb.InterruptibleEnvironment;
import MITI.sf.client.mimb.LocalMimbDriver;
import MITI.sf.client.mimb.MimbDriver;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Implements the QlikView Native Files repository bridge.
 */
public class MIRQlikViewFilesImport extends JavaBridge implements MultiModelImport, ModelTest {
  /**
   * Abort hook for the driver that counts calls, not elapsed time: each isAbortRequested call
   * lowers the counter and requests an abort once it drops below 1, so with 3 the calls return
   * false, false, true.
   */
  public static class StopEnvironment implements InterruptibleEnvironment {
    private int seconds;

    public StopEnvironment(int seconds) {
      this.seconds = seconds;
    }

    public boolean isAbortRequested() {
      // Decrementing before the test means a start value of 1 aborts on the very first check.
      this.seconds--;
      return this.seconds < 1;
    }
  }
  
  private MIRLogger log = MIRLogger.getLogger();
  /**
   * Built by run and shared with createConnectionModel, importFile and deleteEmptyContents.
   */
  private MIRDirectoryStructureModel repository = null;
  /**
   * Created in run before importDirectory; importFile reads and marks XMI files in it.
   */
  private MIMBCache cache = null;

  private String      bo_directoryPath      = null;
  private String      bo_user_id            = null;
  private String      bo_password           = null;
  private String      bo_customization      = null;
  /**
   * Accumulated by decodeOptions from the parsed customization; each native bridge run receives it
   * with root_directory appended.
   */
  private String      bo_customizationCFormat = "";
  private String      bo_includedFolders    = "";
  private String      bo_excludedFolders    = "";
  /**
   * Set from the -backup key; when not empty, importFile creates a mirror directory for each file
   * below it.
   */
  private String      backup                = "";
  /**
   * Set when -qvd.as.file is present; importFile then returns null for .qvd files so they get no
   * store content.
   */
  private Boolean     qvdAsFile             = false;
  private MiscParams  miscParams;
  /**
   * Set from -Timeout; zero or less means the driver gets no StopEnvironment.
   */
  private int         timeoutProcess        = 0;
  private Boolean     bo_incrementalImport  = true;

  /**
   * Set by importDirectory when any included file with a qvw or qvd extension is seen, even if its
   * import fails.
   */
  private boolean foundQlikViewFile = false;

  private MIRMixManager xmiManager = null;

  /**
   * One entry per file importFile finished; lookupDocument searches it and run's connection pass
   * walks it.
   */
  private List<Document> documents = new ArrayList<Document>();
      
  /**
   * Links the store content, its cached XMI resource, the source file and the lowercased canonical
   * path used as lookup key.
   */
  private class Document {
    public MIRStoreContent         content;
    public MIMBCacheResourceFile   resource;
    public File                    file;
    public String                  canonicalPath;
  }

  /**
   * Holds the include and exclude filters and the root directory; importDirectory consults it for
   * every file.
   */
  private ImportOptions importOptions = new ImportOptions();

  // MultiModelImport interface
  public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager manager) throws MIRException {
    // Runs in order: decode options, build the cache and origin, import the tree, resolve
    // connections, then save; any failure is logged with the directory and rethrown.
    try {
      decodeOptions(options);

      // Must follow decodeOptions, which sets the miscParams it reads.
      processCustomizationOption();

      // root directory
      File directory = new File(bo_directoryPath);

      // With incremental import off, both caches are reset so every file is converted again.
      if (bo_incrementalImport == false) {
        // reset the import cache if necessary
        MIMBCache.setResetXmiCache(true);
        MIMBCache.setResetNativeCache(true);
      }

      cache = new MIMBCache("QlikViewFiles", bo_directoryPath + ";" + bo_customization, 1, 0);

      xmiManager = manager;
      repository = new MIRDirectoryStructureModel();

      // This origin is later copied by createConnectionModel with the connection profile in place
      // of the application one.
      MIRMetadataOrigin origin = generateMetadataOrigin();
      repository.addMetadataOrigin(origin);
      origin.setToolVersion("");
      origin.setFormatName("QVW");
      origin.setFormatVersion("");
      origin.setSource(bo_directoryPath);
      
      origin.setProfileId(ProfileIds.QLIKVIEW__APPLICATION);

      // A missing or non-directory path imports nothing, but the code below still runs and saves
      // an empty structure.
      if (directory.exists() && directory.isDirectory()) {
        // create model name from name of directory
        repository.setName(directory.getName());
        repository.setImportDate(MIRDate.getCurrentDate());
        repository.setType((byte) 1);
        
        // create and import store models and create folders
        importDirectory(directory, repository, null, false);
        
        if (!foundQlikViewFile) {
          MBI_QVF.NOTHIG_TO_IMPORT.log(log);
        }
        
      } // if root directory exist
      
      // get list of all imported store models
      // create table connections if necessary

      List<MIRStoreModel> allStoreModels = new ArrayList<MIRStoreModel>();
      
      // The bound is reread each iteration, so documents appended by importFile inside this loop
      // are also processed later in the same loop.
      for (int i = 0; i < documents.size(); ++i) {
        Document document = documents.get(i);
        MIMBCacheResourceFile resource = document.resource;
        // Only documents whose XMI was written are loaded; skipped or failed files never reach
        // this point.
        if (resource != null && resource.isWritten()
            && document.content != null) {
          MIRStoreModel document_storemodel = (MIRStoreModel) xmiManager.loadModel(document.content);

          Iterator connIterator = document_storemodel.getStoreConnections()
              .iterator();

          while (connIterator.hasNext()) {
            MIRStoreConnection connection = (MIRStoreConnection) connIterator.next();
            byte usage = getConnectionUsage(connection,document_storemodel);
            
            Document supplierDocument = null;
            
            // Store type 1 treats the connection name as a file name; names not ending in .qvw or
            // .qvd are ignored.
            if (connection.getStoreType() == 1) {
              String supplierFilename = connection.getName();
              if (supplierFilename.toLowerCase().endsWith(".qvw") || supplierFilename.toLowerCase().endsWith(".qvd")) {
                MBI_QVF.PROCESSING_MODEL_SOURCE.log(log,document.content.getNativeId(), supplierFilename);
                File filename = new File(supplierFilename);
                // An absolute file must exist and be readable; if no imported document matches, it
                // is imported now even when the filters excluded it.
                if (filename.isAbsolute()) {
                  // absolutely specified file
                  if (!filename.exists() || !filename.canRead()) {
                    MBI_QVF.MODEL_SOURCE_NOT_READABLE.log(log, supplierFilename);
                  } else {
                    // first try to find in existing store models
                    supplierDocument = lookupDocument(filename);
                    if (supplierDocument==null) {
                      // maybe it was excluded from import but doesn't matter, it's still possible to import it now
                      supplierDocument = importFile(filename, repository, null);
                    }
                  }
                  }
                else {
                  // relative path - the source is located using relative path to the currently processed model
                  File parentDirectory = document.file.getParentFile();
                  File partnerFilename = new File(parentDirectory, supplierFilename);
                  if (partnerFilename.exists()) {
                    supplierDocument = lookupDocument(partnerFilename);
                  }
                } // elseif filename not absolute
                if (supplierDocument != null && supplierDocument.content!=null) {
                  // Links the client document content to the supplier document content under the
                  // connection's name and usage.
                  MIRConnection mirConnection = new MIRConnection();
                  mirConnection.setName(connection.getName());
                  mirConnection.setUsage(usage);
                  mirConnection.addClientContent(document.content);
                  mirConnection.addSupplierStoreContent(supplierDocument.content);
                } else {
                  MBI_QVF.MODEL_SOURCE_MISSING.log(log, connection.getName());
                }
              }            
            } else if (connection.getStoreType() == 0 || connection.getStoreType() == 2) {
              MIRStoreContent supplierStoreContent = createConnectionModel(connection);
              MIRConnection mirConnection = new MIRConnection();
              mirConnection.setName(connection.getName());
              mirConnection.setUsage(usage);
              mirConnection.addClientContent(document.content);
              mirConnection.addSupplierStoreContent(supplierStoreContent);    
              MIRConnectionSummarizer.summarizeConnections(document_storemodel);
            }
          } // while connIterator

          // Loaded models are collected and deleted only after all of their connections have been
          // built.
          allStoreModels.add(document_storemodel);
        } // if resource
      } // for documents-vec

      for (MIRStoreModel model : allStoreModels) {
        model.delete();
      }
      
      // Connection models are saved before empty contents are removed, unused folders stripped and
      // the structure saved.
      MIRConnectionSummarizer.saveConnectionModels(repository, xmiManager);
      deleteEmptyContents(xmiManager);
      MIRBridgeLib.stripUnusedFolders(repository);
      manager.saveDirectoryStructure(repository);

    } catch (Exception e) {
      MBI_QVF.FILE_IMPORT_ERROR.log(log, e, bo_directoryPath);
      throw e;
    } catch (Error e) {
      MBI_QVF.FILE_IMPORT_ERROR.log(log, e, bo_directoryPath);
      throw e;
    }

    return repository;
  }

  // ModelTest interface

  public boolean test(BridgeOptions options) throws MIRException {
    // Only decodes the options; it returns true whenever decoding does not throw.
    decodeOptions(options);
    return true;
  }

  /**
   * Decodes options and builds the customization string passed to the QlikView bridge.
   * 
   * @param options
   * @throws MIRException
   */
  private void decodeOptions(BridgeOptions options) throws MIRException {
    bo_directoryPath     = options.getValue(MBI_QVF.BP_DIRECTORY);
    bo_user_id           = options.getValue(MBI_QVF.BP_USER);
    bo_password          = options.getValue(MBI_QVF.BP_PASSWORD);
    bo_customization     = options.getValue(MBI_QV.BP_CUSTOMIZATION);
    bo_incrementalImport = options.getBooleanValue(BLIB.BP_INCREMENTAL_IMPORT);
    bo_includedFolders   = options.getValue(MBI_QVF.BP_INCLUDE_FILTER, false);
    bo_excludedFolders   = options.getValue(MBI_QVF.BP_EXCLUDE_FILTER, false);

    importOptions.setExcludeFilter(bo_excludedFolders);
    importOptions.setIncludeFilter(bo_includedFolders);
    importOptions.setDirectory(bo_directoryPath);
    
    // The parsed keys drive both the flags below and the rebuilt customization string.
    this.miscParams = MiscParams.parse(bo_customization);

  if(miscParams.contains("-qvd.as.file")){
      qvdAsFile = true;

    }
    // With no parsed keys the raw customization text is passed through unchanged.
    if (miscParams.getKeys().size() == 0) {
      bo_customizationCFormat = bo_customization;
    }
    else {
      for (String key : (Collection<String>) (Collection) miscParams.getKeys()) {
        String temp = miscParams.getValue(key);

        // Surrounding quotes are removed from the value, so "abc" in quotes becomes abc.
        if (temp != null && temp.startsWith("\"")
          && temp.endsWith("\"")) {
          temp = temp.substring(1, temp.length() - 1);
        }

        // Every key after the first is joined with ", ".
        if (!bo_customizationCFormat.isEmpty()) {
          bo_customizationCFormat += ", ";
        }

        // -backup also falls through to the final else, so it is still passed on as -backup=value.
        if (key.equals("-backup")) {
            backup = temp;
        }

        // Each mapped value is split on commas and every non-blank token is prefixed with the key,
        // so -directory a,b gives "-directory a, -directory b"; for exactly -file.path the prefix
        // becomes FILEPATH.
        if (key.toLowerCase().equals("-directory")
            || key.toLowerCase().equals("-file.path")) {
          String value = "";

          for (String path : (Set<String>) (Set) miscParams.getMappedValues(key).keySet()) {
            if (path == null)
              continue;
            StringTokenizer tokenizer = new StringTokenizer(path, ",");
            while (tokenizer.hasMoreTokens()) {
              String token = tokenizer.nextToken();

              if (!token.trim().isEmpty()) {
                // Quotes are removed only when they are the token's first and last characters
                // before trimming.
                if (token.startsWith("\"") && token.endsWith("\"")) {
                  token = token.substring(1, token.length() - 1);
                }
                if (!value.isEmpty()) {
                  value += ", ";
                }
                if (key.equals("-file.path")) {
                  key = "FILEPATH";
                }
                value += key + " " + token.trim();
              }
            }
          }
          bo_customizationCFormat += value;
        }
        else if (key.equals("-database.type")) {
          String value = ""; 

            for (String type_temp : (Set<String>) (Set) miscParams.getMappedValues(key).keySet()) {
              StringTokenizer tokenizer = new StringTokenizer(type_temp, ",");
              while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                
                if (!token.trim().isEmpty()) {
                  if (token.startsWith("\"") && token.endsWith("\"")) {
                    token = token.substring(1,token.length() - 1);
                  }

                  if (!value.isEmpty()) {
                    value += ", ";
                  }
        
                  if (token.contains("=")) {
                    value += "DatabaseType:" + token.trim();
                  }
                  else {
                    value += "DatabaseType=" + token.trim();
                  }
                }
              }
            }
            bo_customizationCFormat += value;
          }
        else if (key.equals("-log.notavailable")) {
            bo_customizationCFormat += "RequireLog=no";
        }
        else if (key.equals("-qvd.as.file")) {
          bo_customizationCFormat += "-qvd.as.file";
        }
        else {
            bo_customizationCFormat += key + "=" + temp;
        }
      } 

    }
  }

  /**
   * create one model for all connections not bound to a physical file.
   */
  private MIRStoreContent createConnectionModel(MIRStoreConnection connection) {
    MIRStoreContent content = null;

    // Connections with the same physical name share one content, found by a linear search over the
    // repository's connection contents.
    for (Iterator<MIRStoreContent> it = repository.getConnectionStoreContents()
      .iterator(); it.hasNext();) {
      MIRStoreContent testContent = it.next();
      if (testContent.getName().equals(MIRBridgeLib.getPhysicalName(connection))) {
        content = testContent;
        break;
      }
    }
    if (content == null) {
      // A new content holds one model carrying the connection's store type and system type.
      content = new MIRStoreContent();
      content.setName(MIRBridgeLib.getPhysicalName(connection));
      content.setNativeType("Connection");
      content.setLastModificationTime(MIRDate.NONE);
      repository.addConnectionStoreContent(content);
      MIRStoreModel model = new MIRStoreModel();
      model.setName(content.getName());
      model.setStoreType(connection.getStoreType());
      model.setNativeType("Connection");
      model.setSystemType(connection.getSystemType());
      content.addModel(model);

      
      if (connection.getStoreType() == 2) {
        model.setSystemCase((byte) 2);
      }  
      // also add metadata origin
      MIRMetadataOrigin metadataOrigin = repository.getMetadataOrigin();
      // The model gets a copy of the repository origin with the connection profile; with no
      // repository origin it gets none.
      if (metadataOrigin != null) {
        MIRMetadataOrigin modelOrigin = new MIRMetadataOrigin();
        modelOrigin.setFrom(metadataOrigin);

        modelOrigin.setProfileId(ProfileIds.QLIKVIEW__CONNECTION);
        model.addMetadataOrigin(modelOrigin);
      }

    }
    return content;
  }

  /**
   * Lookup file in the list of already processed 
   * @param filename
   * @return
   * @throws MIRException
   */
  private Document lookupDocument(File filename) throws MIRException {
    // Comparison key is the canonical path in lowercase, matching how importFile records each
    // document.
    String lookupName = null;
    try {
      lookupName = filename.getCanonicalPath().toLowerCase();
    } catch (IOException e) {
      throw new MIRException(e);
    }

    // A file that does not exist returns null without scanning the list.
    if (filename.exists()) {
      Iterator<Document> i = documents.iterator();
      while (i.hasNext()) {
        Document document = i.next();
        // Matches only when both canonical paths are equal, ignoring case. The file must also exist.
        if (document.canonicalPath.equals(lookupName)) {
          return document;
        }
      }
    }
    return null;
  }

  /**
   * This method will load all native model's data into the XMI files
   * 
   * @param file
   * @param model
   * @param folder
   * @throws MIRException
   */
  private void importDirectory(File file, MIRDirectoryStructureModel model,
      MIRFolder folder, boolean bookmarkFolder) throws MIRException {
    File[] list = file.listFiles();
    // An unreadable directory is logged and skipped.
    if (list == null) {
      MBI_QVF.FILE_IMPORT_ERROR.log(log, file.getPath());
      return;
    }
    // A folder is created for every subdirectory whatever the filters; unused ones are removed
    // later in run by stripUnusedFolders.
    for (File child : list) {
      if (child.isDirectory()) {
        MIRFolder newFolder = new MIRFolder();
        newFolder.setName(child.getName());
        if (folder != null) {
          folder.addFolderContentUniqueName(newFolder);
        } else {
          model.addFolderContentUniqueName(newFolder);
        }
        importDirectory(child, model, newFolder, false);
      } else {
        // check that model is included
        if (importOptions.isDirectoryIncluded(child) && !importOptions.isDirectoryExcluded(child)) {
        
        String name = child.getName();
           
        // The extension is the text after the last dot, and endsWith lets an extension such as
        // xqvd match too; a name without a dot fails the check below.
        String filetype = name.substring(name.lastIndexOf(".")+1).toLowerCase();
        if (name.lastIndexOf(".") != -1 && (filetype.endsWith("qvw") || filetype.endsWith("qvd"))) {

          importFile(child, model, folder);
        
          if (!foundQlikViewFile) {
            foundQlikViewFile = true;
          }
        }
        }
      }
    }
  }

  private Document importFile(File child, MIRDirectoryStructureModel model, MIRFolder folder) throws MIRException {
    
    // Lowercased path, cut relative to the root below, becomes the native id and the cache key.
    String path = child.getPath().toLowerCase();
    String rootDir = bo_directoryPath.toLowerCase();
    // Only the mirror directory under backup is created here. The relative part is cut from the
    // canonical path by the canonical directory; a file outside it is mirrored by its whole path.
    if(backup!= null && !backup.isEmpty()){
      try {
        String file = child.getCanonicalPath();
        String root = new File(bo_directoryPath).getCanonicalPath();
        if (file.startsWith(root + File.separator)) {
          file = file.substring(root.length());
        }
        File backupFile = new File(backup,file);
        backupFile.getParentFile().mkdirs();
      } catch (IOException e) {
        throw new MIRException(e);
      } 
    }
    // Plain string prefix test: with root c:/qv and file c:/qv/sales/a.qvw, index becomes 6 and
    // the path sales/a.qvw.
    if (path.startsWith(rootDir)) {
      int index = rootDir.length();
      if (!rootDir.endsWith("\\") && !rootDir.endsWith("/")) {
        ++index;
      }
      path = path.substring(index);
    }
    String name = child.getName();
    String filetype = name.substring(name.lastIndexOf(".")+1);
    
    // Skipped .qvd files return null after their backup directory was already created.
    if(qvdAsFile && filetype.toLowerCase().equals("qvd")){
      return null;
    }

    MBI_QVF.IMPORTING_FILE.log(log, child.getPath());

    MIRStoreContent store = new MIRStoreContent();
    store.setName(child.getName());
    store.setNativeId(path);
    
    // set nativeType
    if (filetype.toLowerCase().equals("qvd"))
      store.setNativeType("QVD");
    else
      store.setNativeType("QVW");
    
    MIRDate DateModif = new MIRDate(child.lastModified());
    
    // An unknown modification time is logged and replaced by the current date so the cache key and
    // model key have a date.
    if (DateModif.isNull()) {
      MBI_QVF.MODIFICATION_TIME_MISSING.log(log, child.getPath());
      DateModif = MIRDate.getCurrentDate();
    }
    
    store.setLastModificationTime(DateModif);
    // Without a folder the content goes directly under the repository root.
    if (folder != null) {
      folder.addFolderContentUniqueName(store);
    } else {
      model.addFolderContentUniqueName(store);
    }
    
    // get xmi file
    MIMBCacheResourceFile xmifile = cache.getXmiFile(path, DateModif);
    if (!xmifile.isWritten()) {
      // have to process the file
      boolean success = false;

      // execute mix
      String callerId = OEM.getEnvOemCode().getCallerId();
      MimbDriver driver = null;
      try {

        String native_BridgeID = "QlikView";

        driver = new LocalMimbDriver(MIRSetup.getDefault().getHomeDirectory().getPath(), callerId);
        // Abort checks start only when a positive timeout was given.
        if (timeoutProcess > 0)
          driver.setEnvironment(new StopEnvironment(timeoutProcess));

        HashMap<String, String> nativeBridgeProperties = new HashMap<String, String>();
        nativeBridgeProperties.put(MBI_QV.BP_FILE.getParameterId(), child.getPath());
        nativeBridgeProperties.put(MBI_QV.BP_USER.getParameterId(), bo_user_id);
        nativeBridgeProperties.put(MBI_QV.BP_PASSWORD.getParameterId(), bo_password);

        // For example RequireLog=no becomes "RequireLog=no, root_directory=" followed by the root
        // path.
        String customization = bo_customizationCFormat;
        if (!customization.isEmpty()) {
          customization += ", ";
        }
        customization += "root_directory=" + bo_directoryPath;
        nativeBridgeProperties.put(MBI_QV.BP_CUSTOMIZATION.getParameterId(), customization);
        nativeBridgeProperties.put(MBI_QV.BP_CLOSE_AFTER_EXECUTION.getParameterId(), BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId());

        String mir_BridgeID = "MetaIntegrationXml";
        HashMap<String, String> mirBridgeProperties = new HashMap<String, String>();
        // Output bridge writes its XMI directly into the cache file.
        mirBridgeProperties.put("File", xmifile.getFile().getPath());

        success = driver.executeImportExport(native_BridgeID,
          driver.getBridgeInfo(native_BridgeID, DirectionType.IMPORT),
          nativeBridgeProperties, mir_BridgeID, driver
            .getBridgeInfo(mir_BridgeID, DirectionType.EXPORT),
          mirBridgeProperties, ValidationLevelType.BASIC,
          new LoggerStreamLog(this.log, true), 0);
      } catch (MimbErrorResponse e) {
        // Driver errors are logged, not thrown, leaving success false.
        MBI_QVF.EXCEPTION.log(log, e, e.getErrorCode());
      } catch (Exception e) {
        MBI_QVF.EXCEPTION.log(log, e, e.getMessage());
      } finally {
        // The driver is deinitialized on every path once created.
        if (driver != null) {
          driver.deinit();
        }
      }
      // On failure the store content already added to its folder stays without a copied model, and
      // no document is recorded.
      if (!success) {
        MBI_QVF.FILE_IMPORT_ERROR.log(log, child.getPath());
        return null;
      }
      try {
        // Marked written only after success, so a failed file is converted again on the next run.
        xmifile.setWritten();
      } catch (IOException e) {
        throw new MIRException(e);
      }
    }

    File xmi = xmifile.getFile();
    xmiManager.copyModel(store, xmi);
    // Model key is the modification time string, the same date used for the cache lookup.
    store.setModelKey(store.getLastModificationTime().toString());
  
      // update document vector
      Document document = new Document();
      document.content = store;
      document.resource = xmifile;
      document.file = child;    
      try {
        // Lowercased canonical path is the key lookupDocument compares against.
        document.canonicalPath = child.getCanonicalPath().toLowerCase();
      } catch (IOException e) {
        throw new MIRException(e);
      }
      documents.add(document);
      return document;
  }
  
  private byte getConnectionUsage(MIRStoreConnection connection,
      MIRStoreModel storeModel) {
    // Fetches the Usage property type of the store model and reads its value on the connection.
    MIRPropertyType usageProperty = MIRUdpLib.fetchPropertyType(storeModel,
        (short) 216, "Usage", (byte) 0,
        "BI", "", "SQL_VARCHAR", false);
    if (usageProperty != null) {
      MIRPropertyValue usage = MIRUdpLib.getPropertyValue(usageProperty,
          connection);
      if (usage != null) {
        return MIRConnectionUsageType.parseCppString(usage.getValue());
      }
    }

    // Usage 0 is returned when either the property type or the value is missing.
    return 0;
  }

  private void processCustomizationOption() {
    if (miscParams.getKeys().size() > 0) {
      String timeoutProcessStr = miscParams.getValue("-Timeout");
      if(timeoutProcessStr != null){
        // A non-numeric -Timeout throws NumberFormatException, which run logs and rethrows.
        this.timeoutProcess = Integer.parseInt(timeoutProcessStr.trim());
      }
    }
  }
  
  /**
   * Supplier connections are removed first; a failure there is only logged and the content is
   * still deleted.
   */
  private void deleteContent(MIRStoreContent content) {
    BLIB.DBG_DEBUG.log("Delete content for "+content.getName());
    try {
      deleteSupplierConnections(content);
    } catch (Exception e) {
      BLIB.DBG_DEBUG.log(log, "Cannot delete supplier connection for "+content.getName());
    }
    content.delete();
  }

  public static void deleteSupplierConnections(MIRStoreContent content) {
    // Connections are copied into a separate set so iteration runs over a snapshot while each one
    // is deleted.
    Set<MIRConnection> connections = new HashSet<MIRConnection>();
    connections.addAll(content.getSupplierOfConnections());
    for (MIRConnection connection : connections) {
      connection.delete();
    }
  }
  
  /**
   * deleteEmptyContents
   * removes store contents whose model file does not exist
   */
  private void deleteEmptyContents(MIRMixManager xmiManager) throws MIRException {
    BLIB.DBG_DEBUG.log(log, "Starting clean up empty contents...");
    // Collects every object of the given type found by a depth traversal of the repository.
    ObjectCollector collector = new ObjectCollector(new short[] {
        295 });
    repository.depthTraversal(collector);
    for (MIRStoreContent content : (Set<MIRStoreContent>) (Set) collector.getObjects()) {
      File sourceFile = xmiManager.getFile(content);
      // A content is deleted with its supplier connections when the manager's file for it does not
      // exist.
      if (!sourceFile.exists()) {
        deleteContent(content);
      }
    }
    BLIB.DBG_DEBUG.log(log, "Clean up empty contents is finished.");
  }

}
