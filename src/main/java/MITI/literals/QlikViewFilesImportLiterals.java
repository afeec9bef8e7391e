/*
 * Defines the localizable English text for the QlikView files import bridge: the bridge
 * description, a label, help text and default for each bridge parameter, and the message templates
 * logged while importing. Every constant is created as an inner TextLiteral of one shared
 * collection constructed with the name "QlikViewFilesImport", pairing a lookup key with its text.
 * The static get method returns entries from that same collection by key. In the message
 * templates, {0} and {1} mark the values each message reports, such as a file or document name.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Extending TextLiteralCollection lets the constants below use the inherited inner class
 * TextLiteral by its simple name, and create it with the qualified form COLLECTION.new, which
 * binds each literal to this collection.
 */
public class QlikViewFilesImportLiterals extends TextLiteralCollection {

    /**
     * The constructor is private, so the only instance is the one held in COLLECTION, and every
     * literal declared here belongs to the collection named "QlikViewFilesImport".
     */
    private QlikViewFilesImportLiterals() {
        super("QlikViewFilesImport");
    }

    /**
     * This field has to stay above every TextLiteral constant, because static fields initialize in
     * textual order; if it moved below them, COLLECTION would still be null when the first
     * COLLECTION.new runs, and class initialization would fail with a NullPointerException.
     */
    private static TextLiteralCollection COLLECTION = new QlikViewFilesImportLiterals();

    /**
     * Bridge description text: it covers the supported file kinds (QVW, QVD, execution logs,
     * external scripts), the Windows COM requirements, the need for execution logs, and FAQ
     * answers, with ${...} tokens embedded in the text as written.
     */
    public static final TextLiteral BRIDGE_SPEC_QLIKVIEWFILES_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_qlikviewfiles_import_description",
            "This ${BridgeLib.import_bridge_name} imports Business Intelligence (BI) reporting metadata from a directory (and subdirectories) of QlikView files including:\n" +
                    "- QlikView Working (QVW) documents\n" +
                    "- QlikView Data (QVD) files\n" +
                    "- QlikView execution log files associated to each QVW documents\n" +
                    "- QlikView external script files referenced by QVW documents \n\n" +
                    "${BridgeLib.bridge_spec_common_requirements_header}\n" +
                    "WARNING: This bridge uses the COM API of a Windows based tool client and/or SDK which must be (a) properly installed, (b) licensed on behalf of a Windows user capable of running this tool, and (c) capable of accessing the tool server content. In addition:\n" +
                    "(1) As recommended by the tool vendor, the tool server must NOT be installed/coexist on the same machine where the tool client (and the bridge) is installed/running because of potential conflicts of resources, including with respect to COM API.\n" +
                    "(2) Windows COM API based tools are notoriously unstable after repeated failures or lack of system resources, which requires a Windows reboot to make that tool COM API work properly again.\n" +
                    "(3) If this bridge is running as an application, then it must be logged with the same above Windows user.\n" +
                    "If the bridge is running as a Windows service, then go to the services manager of Windows, right-click on the MIMB Application Server service, and go to the \"Log On\" tab to define an account by name under which the service will run.\n" +
                    " \n" +
                    "- QlikView software installed:\n" +
                    "This ${BridgeLib.import_bridge_name} requires the QlikView software and its COM/OLE API to be installed on the machine that is executing this ${BridgeLib.import_bridge_name}.\n\n" +
                    "- QlikView software not running:\n" +
                    "As connectivity to the API is through COM based automation, please be sure to close all QlikView instances and check the Task Manager to confirm there are no QlikView processes running, as these may interfere with the startup of this ${BridgeLib.import_bridge_name}.\n\n" +
                    "- QlikView execution log available:\n" +
                    "This ${BridgeLib.import_bridge_name} requires the QlikView document execution log, because some (or all) metadata details cannot be extracted from the source script due to their dynamic aspect (e.g. use of loops, subroutines, variable definitions).\n" +
                    "Note that the Miscellaneous parameter offers an option -log.notavailable (although not recommended).\n\n" +
                    "${BridgeLib.bridge_spec_common_faq_header}\n" +
                    "Q: What do I do if this ${BridgeLib.import_bridge_name} appears to stop processing for a long time with no log messages after 'Connected to QlikView version xx.xx.xxxxx.x'?\n" +
                    "A: Pop-up dialog issue: As connectivity to the API is through COM based automation, the import may be blocked because a dialog message may  have been issued by QlikView and it is awaiting a response. In order to address this issue, you must look for windows in the background that  would be the dialog requiring user attention. In some cases, e.g., if this ${BridgeLib.import_bridge_name} is executed as a service rather than directly as an application,  in order to ensure that you see this message, you will need to re-run this ${BridgeLib.import_bridge_name} as a full application rather than a service.\n\n" +
                    "Q: How to create the execution log files used by this ${BridgeLib.import_bridge_name}?\n" +
                    "A: The execution log files are generated by QlikView when a QVW document script is executed.  Enable generation of the log files in QlikView menu Settings / Document Properties / General / Generate Logfile.  Then, execute the QVW document script.\n\n" +
                    "Q: When do I need to generate execution log files?\n" +
                    "A: The execution log files contain information that help this ${BridgeLib.import_bridge_name} understand the script expressions.  Whenever the script contains variables, loops, or dynamic script statements, execution log files may be useful.\n\n" +
                    "${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
                    "${BridgeLib.bridge_spec_common_support_header}\n\n" +
                    "Q: How do I provide information to help the support team reproduce an issue?\n" +
                    "A: Provide an archive of the files involved (QVW, QVD, execution logs, external scripts). If you wish to remove confidential data from these files, please request a script to do so."
    );

    // Bridge Parameters
    public static final TextLiteral BP_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_directory_name",
            "Directory");
    /**
     * Help text for the root directory parameter; it explains copying the production directory
     * elsewhere and redirecting DIRECTORY statements to the copy.
     */
    public static final TextLiteral BP_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_directory_desc",
            "The directory (including sub directories) of QlikView documents, log files and external script files involved in the QlikView project.\n" +
                    "\n" +
                    "Ideally, the parameter should point to the production location of the project.  When it is not possible to access the production location directly, you can copy the production directory to a different location and point the parameter to it.  In this case, when the project uses QlikView DIRECTORY statements you need to redirect the statements to the new location.  Consult the Miscellaneous parameter documentation for additional information.");
    public static final TextLiteral BP_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral("bp_directory_default","");

    public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name",
            "User ID");
    /**
     * The text warns that a User ID without access to every document in the directory leaves the
     * import waiting on a QlikView pop-up, so users are told to supply one with full access.
     */
    public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc",
            "The User ID specified in Section Access to protect any QlikView documents. This User ID has to have access to all documents" +
                    " in the directory. Otherwise this ${BridgeLib.import_bridge_name} will hang because of Qlikview pop-up window which will wait" +
                    " for correct User ID.");
    public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default","");

    public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name",
            "Password");
    /**
     * Help text for the password that goes with the Section Access User ID described above.
     */
    public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc",
            "The password for the User ID in Section Access to protect any QlikView documents.");
    public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default","");

    public static final TextLiteral BP_INCLUDE_FILTER_NAME = COLLECTION.new TextLiteral("bp_include_filter_name",
            "Include filter");
    /**
     * Java escapes each backslash in these examples, so "dir\\*.qvw" in the source appears to the
     * user as dir\*.qvw, and "**\\f.qvw" appears as **\f.qvw; the patterns are comma separated and
     * case sensitive.
     */
    public static final TextLiteral BP_INCLUDE_FILTER_DESC = COLLECTION.new TextLiteral("bp_include_filter_desc",
            "The pattern uses extended unix glob case-sensitive expression syntax.\n"+
                            "Multiple patterns can be specified using comma.\n"+
                            "Here are some common examples:\n"+
                            "*.* - include any file at the root level\n"+
                            "*.qvw - include only qvw files at the root level\n"+
                            "**.qvw -include only qvw files at any level\n"+
                            "*.{qvw,qvd} include only qvw or qvd files at the root level\n"+
                            "dir\\*.qvw - include only qvw files in the 'dir' folder\n"+
                            "dir\\**.qvw - include only qvw files under 'dir' folder at any level\n"+
                            "dir\\**.* - include any file under 'dir' folder at any level\n"+
                            "f.qvw - include only f.qvw under root level\n"+
                            "**\\f.qvw - include only f.qvw at any level\n"+
                            "**dir\\** - include all files under any 'dir' folder at any level\n"+
                            "**dir1\\dir2\\** - include all files under any 'dir2' folder under any 'dir1' folder at any level"
    );
    public static final TextLiteral BP_INCLUDE_FILTER_DEFAULT = COLLECTION.new TextLiteral("bp_include_filter_default","");

    public static final TextLiteral BP_EXCLUDE_FILTER_NAME = COLLECTION.new TextLiteral("bp_exclude_filter_name",
            "Exclude filter");
    /**
     * The text describes the cases when a filter is empty: with both filters empty, everything
     * under the root directory is included; with only the include filter empty, everything is
     * included except files that match the exclude filter.
     */
    public static final TextLiteral BP_EXCLUDE_FILTER_DESC = COLLECTION.new TextLiteral("bp_exclude_filter_desc",
            "The pattern uses the same syntax as the Include filter. See it for the syntax details and examples.\n" +
                    "Files that match the exclude filter are skipped.\n" +
                    "Multiple patterns can be specified using comma.\n" +
                    "When both include and exclude filters are empty all folders and files under the Root directory are included.\n" +
                    "When the include filter is empty and the exclude one is not folders and files under the Root directory are included except ones matching the exclude filter."
    );
    public static final TextLiteral BP_EXCLUDE_FILTER_DEFAULT = COLLECTION.new TextLiteral("bp_exclude_filter_default","");

    /**
     * Progress and error message templates follow; {0} receives the path of the file being
     * imported.
     */
    public static final TextLiteral IMPORTING_FILE = COLLECTION.new TextLiteral("importing_file",
            "Importing file '{0}' ...");
    /**
     * The whole message is the single argument {0}, so the text passed in, such as an exception
     * message, is shown exactly as given.
     */
    public static final TextLiteral EXCEPTION = COLLECTION.new TextLiteral("exception",
            "{0}");
    /**
     * Error message naming the file whose import failed, through {0}.
     */
    public static final TextLiteral FILE_IMPORT_ERROR = COLLECTION.new TextLiteral("file_import_error",
            "An error occurred while importing file '{0}'");
    /**
     * Two positional values: {0} is the dependent document and {1} is the source document it
     * depends on. For example, the values A.qvw and B.qvd would read "Processing document 'A.qvw'
     * dependency on source document 'B.qvd'".
     */
    public static final TextLiteral PROCESSING_MODEL_SOURCE = COLLECTION.new TextLiteral("processing_model_source",
            "Processing document '{0}' dependency on source document '{1}'");
    /**
     * Reported when the source document named in {0} was not among the imported documents, so the
     * dependency on it cannot be resolved.
     */
    public static final TextLiteral MODEL_SOURCE_MISSING = COLLECTION.new TextLiteral("model_source_missing",
            "Could not process the dependency because the source document '{0}' was not imported");
    /**
     * Reported for the file in {0} when its last modification time cannot be read.
     */
    public static final TextLiteral MODIFICATION_TIME_MISSING = COLLECTION.new TextLiteral("modification_time_missing",
            "Could not retrieve last modification time for file '{0}'");
    /**
     * Reported when the source document in {0} cannot be accessed, which is a different case from
     * a source document that was never imported.
     */
    public static final TextLiteral MODEL_SOURCE_NOT_READABLE = COLLECTION.new TextLiteral("model_source_not_readable",
            "Could not process the dependency because the source document '{0}' is not accessible");
    /**
     * The key string is the lookup key for this entry, and get matches it exactly, so the constant
     * and its key must keep their current spelling.
     */
    public static final TextLiteral NOTHIG_TO_IMPORT = COLLECTION.new TextLiteral("nothig_to_import",
            "There are no QlikView files in selected Directory.");

    /**
     * Looks up a literal by its key string, such as "bp_directory_name", in the shared collection.
     * Calling this method initializes the class first, so every constant above is already
     * registered in COLLECTION before the lookup runs.
     */
    public static final TextLiteral get(String id) {
        return COLLECTION.getLiteral(id);
    }
}
