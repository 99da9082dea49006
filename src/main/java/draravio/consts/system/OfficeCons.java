/*
 * Holds the string constants shared across the program: document and template suffixes, font
 * names, application and mail slot names, clipboard format names, and the names of log, backup,
 * key store, native library and launcher files. Every field of an interface is implicitly public,
 * static and final, so callers can read these by name or by implementing the interface.
 */
package draravio.consts.system;

public interface OfficeCons {

    /** Suffix */

    public static final String DOC = "";


    public static final String XLS = "";

    public static final String PPT = "";

    /**
     * A key name, not a version number itself.
     */
    public static final String VERSION = "yozo_version";

    public static final String YOZOFFICE = "ProScience";

    public static final String SONG_FONT = "";

    public static final String MING_FONT  = "";


    public static final String PERSONAL = "YOZOPersonal";

    public static final String READER_MAIL_SLOT = "YOZOReaderMailSlot";


    public static final String YOZO_SUFFIX = "";

    public static final String YOZO_SUFFIX_NODOT = "";

    public static final String YOZO_TEMPLATE_SUFFIX = "";

    public static final String YOZO_TEMPLATE_SUFFIX_NODOT = "";

    /**
     * 公司名转小写
     */
    public static final String LOWERCASE_COMPANY = "";

    public static final String TEST_PATH = "";
    public static final String OFFICE_MAIL_SLOT = "";

    public static final String OFFICE_EXE = "";

    /**
     * Main archive name; OFFICE_NAME_WITHOUT_SUFFIX below is this value up to and including its
     * dot.
     */
    public static final String OFFICE_NAME = "ProScience.jar";
    /**
     * A dotted key under which the install directory is looked up, not a path itself.
     */
    public static final String INSTALL_PATH = "eio.install.path";
    public static final String NORMAL_TEMPLATE_NAME = "Normal.eit";
    /**
     * NORMAL_TEMPLATE_NAME with its ".eit" ending removed; keep the two in step if the template is
     * renamed.
     */
    public static final String NORMAL_TEMPLATE_NAME_WITHOUT_SUFFIX = "Normal";
    public static final String CLIP_FORMAT_NAME = "";
    public static final String CLIP_DATA_FORMAT = "Yozo Data Format";
    /**
     * 输出配置文件,日志文件分隔符
     */
    public static final String INFO_SEPARATOR_1 = ";";
    /**
     * 输出配置文件,日志文件分隔符
     */
    public static final String INFO_SEPARATOR_2 = ",";
    /**
     * 输出配置文件,日志文件分隔符
     */
    public static final String INFO_SEPARATOR_3 = " ";
    public static final String LOG_NAME = "ProSciencelog.txt";
    public static final String BACKUP_FOLDER_NAME = "Backup";
    public static final String FC_LOG_NAME = "Yozo_FileConvertLog.txt";
    /**
     * Same value as EIOInstallConstants.EIOKEYSTORE_FILE, so both name the same key store file.
     */
    public static final String KEY_STORE_NAME = "Key.store";
    public static final String SYSTEM_DLL_NAME = "system.dll";
    public static final String SYSTEM_APPLET_DLL_NAME = "system_applet.dll";
    /**
     * Keeps the trailing dot so a bare extension can be appended: adding "jar" gives
     * "ProScience.jar", which equals OFFICE_NAME.
     */
    public static final String OFFICE_NAME_WITHOUT_SUFFIX = "ProScience.";
    /**
     * Launcher names, one per application part, all ending in ".bin".
     */
    public static final String OFFICE_BIN = "ProScience.bin";
    public static final String CALC_BIN = "Yozo_calc.bin";
    public static final String IMPRESS_BIN = "Yozo_impress.bin";
    public static final String WRITER_BIN = "Yozo_writer.bin";
    public static final String PDF_BIN = "Yozo_pdf.bin";
    public static final String READER_BIN = "YOZOReader.bin";
    public static final String FC_BIN = "Yozo_Convert.bin";

}
