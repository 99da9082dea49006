/*
 * Declares integer identifiers 0 through 41 for product, version, contact and feature settings.
 * Each identifier matches a position in a private array of "property." key strings, so an
 * identifier can be turned into its key by indexing the array. The class also holds two fixed
 * numeric constants and a shared static table.
 */
package draravio.system;

import java.util.Hashtable;

/**
 * The identifiers and the key array must stay aligned. A new setting needs a constant equal to the
 * next free index and its key appended at that same position, so a constant 42 would need a
 * forty-third key.
 */
public class VersionMessage {
	private static final int BUFFER_LENGTH = 4096;

	private static final byte OFFSET = 16;

	/**
	 * The values run from 0 with no gaps, so each one is a valid index into PRONAMES. For example,
	 * EMAIL = 3 selects "property.email" and VERSION_NAME = 8 selects "property.version_name".
	 */
	public static final int TELEPHONE = 0;
	public static final int COMPANY_NAME = 1;
	public static final int WEB_SITE = 2;
	public static final int EMAIL = 3;
	public static final int LIMITED_DAYS = 4;
	public static final int LIMITED_TIMES = 5;
	public static final int CAPTION = 6;
	public static final int VERSION_CODE = 7;
	public static final int VERSION_NAME = 8;
	public static final int FULL_CAPTION = 9;
	public static final int HAS_CEB = 10;
	public static final int ONLINE_TEMPLATE = 11;
	public static final int ONLINE_SYMBOLS = 12;
	public static final int BACKUP_FOR_MS = 13;
	public static final int WRITE_UNDO_LIST = 14;
	public static final int HAS_SEP = 15;
	public static final int ONLINE_SHOPPING = 16;
	public static final int VERSION_TYPE = 17;
	public static final int EIO_INFO_SITE = 18;
	public static final int ONLINE_TEMPLATE_INDEX = 19;
	public static final int FEEDBACK = 20;
	public static final int HOT_NEWS = 21;
	public static final int EMAIL_SERVER = 22;
	public static final int AD_BANNER = 23;
	public static final int PRODUCT_YEAR_ID = 24;
	public static final int PRODUCT_LANGUAGE_ID = 25;
	public static final int PRODUCT_CLASS_ID = 26;
	public static final int PRODUCT_SERIES_ID = 27;
	public static final int PRODUCT_ACCREDIT_ID = 28;
	public static final int HELP_DOWNLOAD = 29;
	public static final int SCIEDU_TYPE = 30;
	public static final int DEFAULT_UI = 31;
	public static final int CHOOSE_UI = 32;
	public static final int ASSIS_INFO = 33;
	public static final int EDU_SPECIAL_LICENSE_VERSION = 34;
	public static final int EDU_NEED_REGISTER = 35;
	public static final int ISAUTHORIZED_COMPANY_NAME = 36;
	public static final int TRAIL_SUFFIX = 37;
	public static final int ONLINE_TEMPLATE_ZIP = 38;
	public static final int SHOW_WORNING_FOR_MS = 39;
	public static final int FEEDBACK_WEIBO = 40;
	/**
	 * This is the highest index, and PRONAMES holds exactly 42 keys. Using any value above 41, or
	 * any negative value, as an index throws ArrayIndexOutOfBoundsException.
	 */
	public static final int FEEDBACK_BBS = 41;

	// Property keys, indexed by the constants above
	private static final String PRONAMES[] = {
	"property.telephone", "property.company_name",
			"property.website", "property.email",
			"property.limited_days", "property.limited_times",
			"property.caption", "property.version_code",
			"property.version_name", "property.full_caption",
			"property.has_ceb", "property.online_template",
			"property.online_symbols", "property.backup_for_ms",
			"property.write_undo_list", "property.has_sep",
			"property.online_shopping", "property.version_type",
			"property.eio_info_site", "property.online_template_index",
			"property.feedback", "property.hot_news",
			"property.email_server", "property.ad_banner",
			"property.product_year_id", "property.product_language_id",
			"property.product_class_id", "property.product_series_id",
			"property.product_accredit_id", "property.help_download",
			"property.sciedu_type", "property.default_ui",
			"property.choose_ui", "property.assis_info",
			"property.edu_special_license_version", "property.edu_need_register",
			"property.isauthorized_company_name", "property.trail_suffix",
			"property.online_template_zip", "property.show_worning_for_ms",
			"property.feedback_weibo", "property.feedback_bbs",
	};

	/**
	 * Static, so one table is shared by every use of the class. Nothing here assigns it, so it
	 * stays null until some code stores a table in it.
	 */
	private static Hashtable exTable;
}
