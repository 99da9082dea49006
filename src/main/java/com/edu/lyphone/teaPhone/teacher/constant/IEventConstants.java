/*
 * Gives names to the integer codes for editor, spreadsheet, drawing, geometry-sketch and classroom
 * commands, plus a default size and a range for font sizes. Each name is only an int constant, and
 * nothing here links a code to behaviour, so a code has meaning only where a value is compared
 * against the name. Every field is a constant expression, so the compiler copies the value into
 * each class that reads it, and a changed number takes effect there only after that class is
 * recompiled. Names are grouped by feature, but the numbers are not in declaration order, so find
 * a value by searching for it.
 */
package com.edu.lyphone.teaPhone.teacher.constant;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers
 * written below change nothing. Apart from FONT_SIZE, MIN_FONT_SIZE and MAX_FONT_SIZE, the
 * constants take every value from 1 to 425 with no gaps. 192 is the only value given to two names,
 * and the next unused code is 426.
 */
public interface IEventConstants {
 	 
 	 /**
 	  * ABOUT is 6 while CLOSE, declared next, is 1, so position in this list says nothing about a
 	  * value.
 	  */
 	 public static final int EVENT_ABOUT = 6;
 	 
 	 public static final int EVENT_ALLOW_LAP = 119;
 	 
 	 public static final int EVENT_ATTRIBUTE_SET = 32;
 	 
 	 public static final int EVENT_AUTO_FORMAT = 112;
 	 
 	 public static final int EVENT_BORDER_STYLE = 111;
 	 
 	 public static final int EVENT_BREAK_COLUMN = 44;
 	 
 	 public static final int EVENT_BULLET_NUMBER = 52;
 	 
 	 /**
 	  * 1 is the lowest code and no constant here is 0, so an int field still at its default of 0
 	  * matches no name.
 	  */
 	 public static final int EVENT_CLOSE = 1;
 	 
 	 public static final int EVENT_COPY = 26;
 	 
 	 public static final int EVENT_CUT = 27;
 	 
 	 public static final int EVENT_DELETE_FILE = 10;
 	 
 	 public static final int EVENT_DISPLAY_BORDER = 122;
 	 
 	 public static final int EVENT_EDIT = 24;
 	 
 	 /**
 	  * 329 is declared here, far from its numeric neighbours: the sketch-format codes end at 328
 	  * and the construct codes start at 330.
 	  */
 	 public static final int EVENT_EDIT_DELETE = 329;
 	 
 	 /**
 	  * EXIT_EDIT has no EVENT_ prefix and is 25, while EVENT_EXIT_EDIT further down is 213, so the
 	  * two names are not interchangeable.
 	  */
 	 public static final int EXIT_EDIT = 25;
 	 
 	 /**
 	  * 190 differs from EVENT_CELL_FILL_COLOR (161) and EVENT_SHAPE_FILL_COLOR (74), so each fill
 	  * name is its own code.
 	  */
 	 public static final int EVENT_FILL_COLOR = 190;
 	 
 	 public static final int EVENT_FONT_COLOR = 51;
 	 
 	 public static final int EVENT_FONT_BOLD = 46;
 	 
 	 public static final int EVENT_FONT_DEFAULT = 45;
 	 
 	 public static final int EVENT_FONT_ITALIC = 47;
 	 
 	 public static final int EVENT_FONT_NAME = 53;
 	 
 	 /**
 	  * EVENT_FONT_SIZE is the code 110. FONT_SIZE below is a size value of 18, not a code.
 	  */
 	 public static final int EVENT_FONT_SIZE = 110;
 	 
 	 public static final int EVENT_FONT_UNDERLINE = 50;
 	 
 	 public static final int EVENT_GOTO = 21;
 	 
 	 public static final int EVENT_HELP = 4;
 	 
 	 /**
 	  * 31 comes just before the insert codes for shape, free table and chart (33 to 35), which are
 	  * declared much later.
 	  */
 	 public static final int EVENT_INSERT_OBJECT = 31;
 	 
 	 public static final int EVENT_NEW_FILE = 8;
 	 
 	 public static final int EVENT_NEXT = 22;
 	 
 	 public static final int EVENT_OPEN_FILE = 7;
 	 
 	 public static final int EVENT_PARA_CENTER = 38;
 	 
 	 /**
 	  * Vertical alignment uses its own run: top 107, center 108, bottom 109. Horizontal alignment
 	  * uses center 38, left 39, right 40 and justify 41.
 	  */
 	 public static final int EVENT_PARA_CENTER_V = 108;
 	 
 	 public static final int EVENT_PARA_LEFT = 39;
 	 
 	 public static final int EVENT_PARA_RIGHT = 40;
 	 
 	 public static final int EVENT_PARA_TOP = 107;
 	 
 	 public static final int EVENT_PARA_BOTTOM = 109;
 	 
 	 public static final int EVENT_PARA_JUST = 41;
 	 
 	 public static final int EVENT_PASTE = 28;
 	
 	public static final int EVENT_PREVIOUS = 23;
 	
 	public static final int EVENT_REDO = 30;
 	
 	public static final int EVENT_REGIST = 5;
 	
 	public static final int EVENT_RESIZE_VIEW = 12;
 	
 	/**
 	 * Right indent takes the lower code, 42, and left indent takes 43.
 	 */
 	public static final int EVENT_RIGHT_INDENT = 42;
 	
 	public static final int EVENT_LEFT_INDENT = 43;
	 
 	/**
 	 * 2 and 3 are separate from EVENT_SAVE_FILE (137), EVENT_SAVE_AS_FILE (138) and
 	 * EVENT_SAVE_ACTION (262), so matching one save code does not match the others.
 	 */
 	public static final int EVENT_SAVE = 2;
	 
 	public static final int EVENT_SAVE_AS = 3;
	 
 	public static final int EVENT_SET_COLUMN = 37;
	 
 	public static final int EVENT_SHOW_TOOLS = 212;
	 
 	public static final int EVENT_TEXT_STYLE = 36;
	 
 	public static final int EVENT_UNDO = 29;
 	 
 	/**
 	 * 13 is the plain zoom code. The fixed levels use 14 to 20, and EVENT_ZOOM_IN and
 	 * EVENT_ZOOM_OUT are 222 and 221.
 	 */
 	public static final int EVENT_ZOOM = 13;
 	 
 	public static final int EVENT_ZOOM_200 = 18;
 	 
 	public static final int EVENT_ZOOM_250 = 19;
 	 
 	public static final int EVENT_ZOOM_300 = 20;
 	 
 	/**
 	 * Fixed zoom codes rise with the percentage: 50, 75, 100, 150, 200, 250 and 300 map to 14
 	 * through 20. A level's code is 14 plus its index in that list; for example, 150 is at index 3
 	 * and gives 17.
 	 */
 	public static final int EVENT_ZOOM_50 = 14;
 	 
 	public static final int EVENT_ZOOM_75 = 15;
 	 
 	public static final int EVENT_ZOOM_100 = 16;
 	 
 	public static final int EVENT_ZOOM_150 = 17;
 	 
 	/**
 	 * FONT_SIZE 18 lies inside the range from MIN_FONT_SIZE 5 to MAX_FONT_SIZE 288. All three
 	 * values also equal event codes: 18 is EVENT_ZOOM_200, 5 is EVENT_REGIST and 288 is
 	 * EVENT_INSERT_MATERIAL. An int holding a size therefore cannot be told apart from an event
 	 * code by its value alone.
 	 */
 	public static final int FONT_SIZE = 18;
 	 
 	public static final int MAX_FONT_SIZE = 288;
 	 
 	public static final int MIN_FONT_SIZE = 5;
 	 
 	public static final int EVENT_TITL_EREPEAT_FT = 117;
 	 
 	public static final int EVENT_INSERT_PICTURE = 191;
 	 
 	/**
 	 * 192 is also the value of EVENT_UPDATE_TEMPLATE, so an == test against either name matches
 	 * the same int. A Java switch cannot list both as case labels, because the compiler rejects
 	 * duplicate case labels.
 	 */
 	public static final int EVENT_CELL_ALIGN = 192;

 	/**
 	 * The three vertical cell codes rise from top to bottom (TOP 125, MID 126, BOT 127), though
 	 * they are declared bottom first.
 	 */
 	public static final int EVENT_CELL_BOT = 127;
 	 
 	public static final int EVENT_CELL_MID = 126;
 	 
 	public static final int EVENT_CELL_TOP = 125;
 	 
 	public static final int EVENT_SET_OBJECT_LAYOUT = 160;
 	 
 	/**
 	 * 124 through 129 form one consecutive run: cell autowrap, the three vertical positions,
 	 * border and back colour.
 	 */
 	public static final int EVENT_CELL_AUTOWRAP = 124;
 	 
 	public static final int EVENT_CELL_BORDER = 128;
 	 
 	public static final int EVENT_CELL_BACKCOLOR = 129;
 	 
 	public static final int EVENT_FORMULA = 136;
 	 
 	public static final int EVENT_BREAK_SECTION = 133;
 	 
 	/**
 	 * Break codes form the run 130 tab, 131 line, 132 column and 133 section. EVENT_BREAK_COL
 	 * (132) is a different code from EVENT_BREAK_COLUMN (44) near the top.
 	 */
 	public static final int EVENT_BREAK_TAB = 130;
 	 
 	public static final int EVENT_BREAK_COL = 132;
 	 
 	public static final int EVENT_BREAK_LINE = 131;
 	 
 	public static final int EVENT_NEW_PG = 206;
 	 
 	public static final int EVENT_RETURN = 207;
 	 
 	public static final int EVENT_EXIT_EDIT = 213;
 	 
 	/**
 	 * 393 falls between EVENT_SWITCH_APP (392) and EVENT_DRAW_FUNCTION (394), which are declared
 	 * near the end.
 	 */
 	public static final int EVENT_NEW_FUNCTION = 393;
 	 
 	public static final int EVENT_NORMOL_VIEW = 211;
 	 
 	public static final int EVENT_NEW_WP = 205;
 	 
 	/**
 	 * New-document codes run 204 for NEW_SS, 205 for NEW_WP and 206 for NEW_PG, with EVENT_RETURN
 	 * next at 207.
 	 */
 	public static final int EVENT_NEW_SS = 204;
 	 
 	/**
 	 * The find codes next, previous and replace are consecutive at 61 to 63. The find dialog code
 	 * is 56, and EVENT_FIND_RESULTS and EVENT_FIND_GOTO are 234 and 235.
 	 */
 	public static final int EVENT_FIND_NEXT = 61;
 	 
 	public static final int EVENT_FIND_PREVIOUS = 62;
 	 
 	public static final int EVENT_FIND_REPLACE = 63;
 	 
 	public static final int EVENT_SHOW_FIND_DIALOG = 56;
 	 
 	public static final int EVENT_SHOW_FUNCTION_DIALOG = 58;
 	 
 	public static final int EVENT_SLIDE_FORMAT = 55;
 	 
 	/**
 	 * Page-setup codes 66 to 70 are consecutive in declaration order, from the plain page-set code
 	 * through dialog, object, format and OK.
 	 */
 	public static final int EVENT_PAGESET = 66;
 	 
 	public static final int EVENT_SHOW_PAGESET_DIALOG = 67;
 	 
 	public static final int EVENT_SHOW_PAGESET_OBJECT = 68;
 	 
 	public static final int EVENT_SHOW_PAGESET_FORMAT = 69;
 	 
 	public static final int EVENT_SHOW_PAGESET_OK = 70;
 	 
 	public static final int EVENT_SHOW_SPORTS_DIALOG = 59;
 	 
 	public static final int EVENT_SHOW_ZT_TOOLBAR = 60;
 	 
 	public static final int EVENT_SET_OBJECT_ORDER = 105;
 	 
 	public static final int EVENT_FULL_SCREEN = 11;
 	 
 	public static final int EVENT_BORDER_COLOR = 123;
 	 
 	public static final int EVENT_TABLE_AUTO_FORMAT = 189;
 	 
 	/**
 	 * 270 is declared apart from the other *_ACTION codes listed further down, and
 	 * EVENT_OCR_ACTION (271) follows it numerically.
 	 */
 	public static final int EVENT_FULL_SCREEN_ACTION = 270;
 	 
 	//工作表操作事件
 	   public static final int EVENT_SSInitLayoutCellsInfo=244;//设置表格工具栏，是否可编辑
 	   /**
 	    * This block is declared in descending order from 244 down to 208, followed by a few
 	    * out-of-order entries. Values in this range that are missing here, such as 229, 234, 236
 	    * and 237, are declared further down.
 	    */
 	   public static final int EVENT_UPLOAD_FILE = 243;//上传文件
 	   public static final int EVENT_WRAP = 240;//回行
 	   public static final int EVENT_MERGE_ROW=239;//合并行
 	   public static final int EVENT_MERGE_CELLS=238;//合并单元格
 	   public static final int EVENT_FIND_GOTO=235;//定位
 	   /**
 	    * Get is 233 and set is 232, so set is numbered one below get, even though both carry the
 	    * same trailing note.
 	    */
 	   public static final int EVENT_DOC_GET_PROCESS=233;//文件进度值
 	   public static final int EVENT_DOC_SET_PROCESS=232;//文件进度值
 	   public static final int EVENT_IS_EDIT=231;//判断是否处于编辑状态
 	   public static final int EVENT_CANCEL_PROTECTION=230;//取消保护
 	   public static final int EVENT_SEND_MAIL=228;//发送邮件
 	   /**
 	    * The handwriting codes sit in two runs: 215 to 220, from EVENT_HAND_WRITE_PEN_TYPE to
 	    * EVENT_HAND_WRITE_TOOLBAREARSER, and 224 to 227, from EVENT_SHOW_HAND_WRITE to this
 	    * underline code. The values 221 to 223 between the runs belong to zoom out, zoom in and
 	    * view move.
 	    */
 	   public static final int EVENT_HAND_UNDERLINE_TYPE=227;//手写下划线类型
 	   public static final int EVENT_HAND_HIGHT_COLOR=226;//手写高亮颜色
 	   public static final int EVENT_HAND_STATE_TYPE=225;//手写状态类型
 	   public static final int EVENT_SHOW_HAND_WRITE=224;//显示手写toobar
 	   public static final int EVENT_VIEW_MOVE=223;//视界移动
 	   public static final int EVENT_ZOOM_IN=222;//放大
 	   public static final int EVENT_ZOOM_OUT=221;//缩小
 	   public static final int EVENT_HAND_WRITE_TOOLBAREARSER=220;//橡皮toobar
 	   public static final int EVENT_HAND_WRITE_EARSER=219;//橡皮
 	   public static final int EVENT_HAND_DISPLAY=218;//显示手写
 	   public static final int EVENT_HAND_WRITE_WIDTH=217;//宽度
 	   public static final int EVENT_HAND_WRITE_COLOR=216;//颜色
 	   public static final int EVENT_HAND_WRITE_PEN_TYPE=215;//笔类型 
 	   public static final int EVENT_SAVE_PICTURE=214;//保存图片
 	   public static final int EVENT_PLACEHOLDER_FREETABLE=209;//占位符自由表格
 	   public static final int EVENT_PLACEHOLDER_PICTURE=208;//占位符图片
 	   /**
 	    * Cancel is 273, one above the read code 272 on the next line.
 	    */
 	   public static final int EVENT_CANCEL_OPENTXT=273;//取消文本文件读取
 	   public static final int EVENT_OPENTXT=272;//文本文件读取
 	   public static final int EVENT_SavePaint=242;//保存画笔内容
 	   /**
 	    * 203 differs from EVENT_CLOSE (1) and EVENT_CLOSE_FILE (236), so each exit or close name
 	    * is its own code.
 	    */
 	   public static final int EVENT_EXIT=203;
 	   public static final int EVENT_CanPaint=241;//能否画笔
 	   
 	   public static final int EVENT_RENAME_FILE=202;//重命名文件
 	   public static final int EVENT_SEND_FILE=201;//发送文件
 	 
 	   public static final int EVENT_SPELLING = 72;//拼写检查
 	   public static final int EVENT_SHADOW_ON_OFF = 83;//阴影开关
 	   public static final int EVENT_SLIDE_SWITCH=57;//幻灯片视图切换
 	   /**
 	    * The chart title and axis codes bracket the axis-detail groups. X title 150 and X axis 151
 	    * follow the X codes 147 to 149, and Y title 158 and Y axis 159 follow the Y codes 153 to
 	    * 157.
 	    */
 	   public static final int EVENT_CHART_TYLE=139;
 	   public static final int EVENT_CHART_X_AXIS=151;
 	   public static final int EVENT_CHART_Y_AXIS=159;
 	   public static final int EVENT_CHART_Y_TITLE=158;
 	   public static final int EVENT_CHART_X_TITLE=150;
 	   
 	  //Excel公式对话框情况
 	  public static final int EVENT_SSFontColor=253;//为公式设置字体颜色
 	  /**
 	   * The spreadsheet formula-dialog codes fill 250 to 260, but they are declared out of numeric
 	   * order. EVENT_SSAsianame (250) is the lowest.
 	   */
 	  public static final int EVENT_SSBorderStyle=255;
 	  public static final int EVENT_SSAsianame=250;
 	  public static final int EVENT_SSGridlineColor=254;
 	  public static final int EVENT_SSJudgeNumberFormat=256;//表格判断数字操作
 	  public static final int EVENT_SSGetDecimalPlace = 257;//表格判断数字操作
 	  public static final int EVENT_SSGetFormatIndex=259; // 取AS 形式的数值区域条件格式的设定信息
 	  public static final int EVENT_SSIsSeparator = 258;  // 判断数字有无千分位分隔符
 	  public static final int EVENT_SSGetSelectedSymbol=260;
 	//Excel工具栏标签
 	public static final int EVENT_SS_EDITING=195;
 	/**
 	 * 249 sits numerically between EVENT_SSNumberFormat (248) and EVENT_SSAsianame (250), though
 	 * it is declared under a different heading.
 	 */
 	public static final int EVENT_SSDCellAttr=249;
 	
 	  //Excel边框样式按钮的状态
 	   public static final int EVENT_SSon_cells_fillcolor=251;//background--
 	   public static final int EVENT_SSHasFGround=252;//foreground
 	   
 	   
 	 //为Excel 设置数字的格式通用
	public static final int EVENT_SSNumberFormat = 248;
	public static final int EVENT_SSNumberIndex = 247;
 	       
    //Word操作事件
 	   public static final int EVENT_LINE = 71;
 	   //为Excel设置行间距
 	   public static final int EVENT_LINE_SPACE=65;
 	   //Excel为图表输入标题
 	   public static final int EVENT_TITLE=64;
 	   /**
 	    * The three SSInitLayout codes run 244 cells, 245 table and 246 format, and they are
 	    * declared in two separate places.
 	    */
 	   public static final int EVENT_SSInitLayoutFormatInfo=246;
 	   public static final int EVENT_SSInitLayoutTableInfo=245;
 	   /**
 	    * The insert codes 33 shape, 34 free table and 35 chart are listed here in reverse.
 	    */
 	   public static final int EVENT_INSERT_CHART= 35;
 	   public static final int EVENT_INSERT_SHAPE= 33;
 	   public static final int EVENT_INSERT_FREETABLE= 34;
 	   
 	 //Word规则数据与实体对象属性数据的属性
 	 public static final int EVENT_SET_RULE_DATA=198;
 	 
 	//显示文件属性信息和文字附属工具
 	 public static final int EVENT_SHOW_DIALOG=200;
 	 
 	 public static final int EVENT_CLOSE_FILE=236;
 	 
 	 //excel显示或隐藏每个子表的样式
 	 public static final int EVENT_TABLE_NUMBER = 162;//数值
 	 public static final int EVENT_TABLE_NUMBER_DECIMALS = 163;//数值小数点位
 	 public static final int EVENT_TABLE_NUMBER_SEPARATOR = 164;//数值分隔符
 	 public static final int EVENT_TABLE_NUMBER_VALUE = 165;//数值负数显示样式
 	 public static final int EVENT_TABLE_SCIENTFIC = 166;//科学计数法
 	 public static final int EVENT_TABLE_SCIENTFIC_DECIMALS = 167;//科学计数法小数点位
 	 public static final int EVENT_TABLE_FRACTION = 168;//分数
 	 public static final int EVENT_TABLE_FRACTION_TYPE = 169;//分数分子分母显示样式
 	 public static final int EVENT_TABLE_CURRENCY = 170;//货币
 	 public static final int EVENT_TABLE_CURRENCY_DECIMALS = 171;//货币小数点位
 	 public static final int EVENT_TABLE_CURRENCY_SEPARATOR = 172;//货币分隔符
 	 public static final int EVENT_TABLE_CURRENCY_TYPE = 173;//货币货币单位
 	 public static final int EVENT_TABLE_CURRENCY_VALUE = 174;//货币负数显示样式
 	 public static final int EVENT_TABLE_ACCOUNTANT = 175;//会计专用
 	 public static final int EVENT_TABLE_ACCOUNTANT_DECIMALS = 176;//会计专用小数点位
 	 public static final int EVENT_TABLE_ACCOUNTANT_SEPARATOR = 177;//会计专用分隔符
 	 public static final int EVENT_TABLE_ACCOUNTANT_TYPE = 178;//会计专用货币类型
 	 public static final int EVENT_TABLE_PERCENTAGE = 179;//百分比
 	 public static final int EVENT_TABLE_PERCENTAGE_DECIMALS = 180;//百分比百分数
 	 public static final int EVENT_TABLE_PERCENTAGE_SEPARATOR = 181;//百分比分隔符
 	 public static final int EVENT_TABLE_PERCENTAGE_VALUE = 182;//百分比负数显示样式
 	 /**
 	  * Date and time each have a single option code (184 and 186), while text 187 and default 188
 	  * have none.
 	  */
 	 public static final int EVENT_TABLE_DATE = 183;//日期
 	 public static final int EVENT_TABLE_DATE_TYPE = 184;//日期显示样式
 	 public static final int EVENT_TABLE_TIME = 185;//时间
 	 public static final int EVENT_TABLE_TIME_TYPE = 186;//时间显示类型
 	 public static final int EVENT_TABLE_TEXT = 187;//文本
 	 public static final int EVENT_TABLE_DEFAULT = 188;//常规 
 	 
 	 /**
 	  * 134 and 135 fill the gap between the break run ending at 133 and EVENT_FORMULA at 136.
 	  */
 	 public static final int EVENT_ROWCOL_HRADER=134;
 	 
 	 public static final int EVENT_ZERO=135;//为零
 	 
 	 //为word在应用程序顶端显示”页眉、页脚”
 	 public static final int EVENT_PAGE_NUMBER=194;//页码
 	 /**
 	  * The page-number action code is 264, part of the *_ACTION run, and is not adjacent to the
 	  * plain page-number code 194.
 	  */
 	 public static final int EVENT_PAGE_NUMBER_ACTION=264;
 	 
 	 //文件保存、另存为
 	 public static final int EVENT_SAVE_FILE=137;//保存
 	 public static final int EVENT_SAVE_AS_FILE=138;//另存为
 	 
 	 //文字功能
 	 public static final int EVENT_FORMAT_FT_FC=115;//段落格式 fc
 	 public static final int EVENT_FORMAT_FT_LC=116;//段落格式 lc
 	 public static final int EVENT_FORMAT_FT_LR=114;//段落格式 lr
 	 public static final int EVENT_FORMAT_FT_TR=113;//段落格式 tr
 	 
 	 public static final int EVENT_FORMAT_ACTION=266;
 	 
 	 public static final int EVENT_MOVEFOR_TEXT=118;
 	 
 	 
 	 //改变工具条的显示情况
	 public final static int EVENT_CAN_INSERT_FT=210;//表格工具条
	 /**
	  * EVENT_WRAP_VALUE (120) and EVENT_WRAP_UPDON (121) are a consecutive pair, distinct from
	  * EVENT_WRAP (240).
	  */
	 public final static int EVENT_WRAP_VALUE=120;
	 public final static int EVENT_WRAP_UPDON=121;//表格上下左右边框的设置
	 /**
	  * Entering and leaving this mode are the separate codes 196 and 197, so a handler that
	  * matches one does not match the other.
	  */
	 public final static int EVENT_ENTER_CARTOON=196;//进入绘图模式
	 public final static int EVENT_EXIT_CARTOON=197;//退出绘图模式
	 public final static int EVENT_FORMAT_WATERMARK = 193;//添加水印
	//议题
	 public static final int EVENT_CLASSSTAR_LEFTMATERMODEL_DATACHANGE = 419;
	 public static final int EVENT_CLASSSTAR_LEFTNOTEMODEL_DATACHANGE = 417;
	 public static final int EVENT_CLASSSTAR_LEFTNOTEVIEW_ENABLESTATE = 418;
	 public static final int EVENT_CLASSSTAR_SWITCH2HOME = 420;
	 public static final int EVENT_CLASSSTAR_SHOWORHIDEOUTLINE = 421;
	 public static final int EVENT_CLASSSTAR_SWITCH2MATERIMAGE = 422;
	 public static final int EVENT_CLASSSTAR_ACTIVITYTEST = 423;
	 /**
	  * EVENT_MODE_CHANGE_EDIT has no CLASSSTAR prefix but is numbered inside that run, at 424.
	  */
	 public static final int EVENT_MODE_CHANGE_EDIT = 424;
	 public static final int EVENT_CLASSSTAR_LEFTLOCALMATERMODEL_DATACHANGE = 425;

 	 /**
 	  * The *_ACTION codes form the run 261 to 270: my document 261, save 262, undo 263, page
 	  * number 264, hand write 265, format 266, object 267, slide format 268, tools 269 and full
 	  * screen 270.
 	  */
 	 public static final int EVENT_TOOLS_ACTION=269;
 	 public static final int EVENT_SLIDE_FORMAT_ACTION=268;
 	 public static final int EVENT_OBJECT_ACTION=267;
 	 public static final int EVENT_HAND_WRITE_ACTION=265;
 	 public static final int EVENT_UNDO_ACTION=263;
 	 public static final int EVENT_SAVE_ACTION=262;
 	 public static final int EVENT_MY_DOCUMENT_ACTION = 261;
 	 
 	 public static final int EVENT_FIND_RESULTS=234;
 	 
 	 /***保护文件*/
 	 public static final int EVENT_FILE_PROTECTION=229;
 	 
 	 /***插入函数*/
 	 public static final int EVENT_INSERT_FUNCTION = 237;
 	 
 	 /**
 	  * The OPEBUTTON codes take 289 to 294. This is exactly the gap in the insert run between
 	  * EVENT_INSERT_MATERIAL (288) and EVENT_INSERT_COMMON_UNITE (295).
 	  */
 	 public final static int EVENT_INSERT_OPEBUTTON_MOVE = 291;
 	 public final static int EVENT_INSERT_OPEBUTTON_HYPERLINK = 293;
 	 public final static int EVENT_INSERT_OPEBUTTON_SERIES = 292;
 	 public final static int EVENT_INSERT_OPEBUTTON_HIDESHOW = 289;
 	 public final static int EVENT_INSERT_OPEBUTTON_ANIMATION = 290;
 	 public final static int EVENT_INSERT_OPEBUTTON_SCROLL = 294;

 	 /**
 	  * 9 falls between EVENT_NEW_FILE (8) and EVENT_DELETE_FILE (10).
 	  */
 	 public static final int EVENT_SEARCH = 9;
 	 /**
 	  * 48 and 49 fill the gap between EVENT_FONT_ITALIC (47) and EVENT_FONT_UNDERLINE (50).
 	  */
 	 public static final int EVENT_FONT_BOLD_ITALIC = 48;
 	 public static final int EVENT_FONT_LINE = 49;
 	 public static final int EVENT_PARAGRAPH_MODE = 54;
 	 public static final int EVENT_PARA_DEFAULT = 106;
 	 public static final int EVENT_STYLE_1 = 98;
 	 /**
 	  * 192 repeats the value of EVENT_CELL_ALIGN, so a test for either name also matches the
 	  * other.
 	  */
 	 public static final int EVENT_UPDATE_TEMPLATE = 192;
 	 public static final int EVENT_CELL_FILL_COLOR = 161;
 	 public static final int EVENT_OBJECT_MARGIN = 199;
 	 public static final int EVENT_OCR_ACTION = 271;
 	 /**
 	  * 274 is separate from the ARROW_* codes 99 to 104 further down, which have no EVENT_ prefix.
 	  */
 	 public static final int EVENT_ARROW = 274;
 	 public static final int EVENT_MUTIL_SELECT = 275;
 	 /**
 	  * 392 to 397 are contiguous, counting EVENT_NEW_FUNCTION (393) declared above, and the sketch
 	  * codes continue from 398.
 	  */
 	 public static final int EVENT_SWITCH_APP = 392;
 	 public static final int EVENT_DRAW_FUNCTION = 394;
 	 public static final int EVENT_DRAW_POINT = 395;
 	 public static final int EVENT_CALCULATOR = 396;
 	 public static final int EVENT_MATERIAL_ADD = 397;

 	 /**
 	  * Shape fill codes 73 to 78 and line codes 79 to 82 form one run. EVENT_SHADOW_ON_OFF (83),
 	  * declared earlier, sits between this run and the shadow codes 84 to 87 below.
 	  */
 	 public static final int EVENT_SHAPE_FILL_ALPHA = 73;
 	 public static final int EVENT_SHAPE_FILL_COLOR = 74;
 	 public static final int EVENT_SHAPE_FILL_GRADIENT = 75;
 	 public static final int EVENT_SHAPE_FILL_PATTERN = 76;
 	 public static final int EVENT_SHAPE_FILL_TEXTURE = 77;
 	 public static final int EVENT_SHAPE_FILL_PICTURE = 78;
 	 public static final int EVENT_SHAPE_LINE_ON_OFF = 79;
 	 public static final int EVENT_SHAPE_LINE_COLOR = 80;
 	 public static final int EVENT_SHAPE_LINE_WIDTH = 81;
 	 public static final int EVENT_SHAPE_LINE_DASH = 82;

 	 public static final int EVENT_SHADOW_STYLE = 84;
 	 public static final int EVENT_SHADOW_OFF = 85;
 	 public static final int EVENT_SHADOW_COLOR = 86;
 	 public static final int EVENT_SHADOW_ALPHA = 87;

 	 /**
 	  * The 3D codes run 88 to 97, and EVENT_STYLE_1 (98) lies between them and the arrow codes
 	  * that start at 99.
 	  */
 	 public static final int EVENT_3D_ON_OFF = 88;
 	 public static final int EVENT_3D_STYLE = 89;
 	 public static final int EVENT_3D_ROTATE = 90;
 	 public static final int EVENT_3D_DEPTH = 91;
 	 public static final int EVENT_3D_DIRECTION = 92;
 	 public static final int EVENT_3D_IS_PERSPECTIVE = 93;
 	 public static final int EVENT_3D_LIGHT_TYPE = 94;
 	 public static final int EVENT_3D_LIGHTNESS = 95;
 	 public static final int EVENT_3D_STUFF = 96;
 	 public static final int EVENT_3D_COLOR = 97;

 	 /**
 	  * The arrow codes have no EVENT_ prefix but share the event numbering, running 99 to 104 just
 	  * before EVENT_SET_OBJECT_ORDER at 105.
 	  */
 	 public static final int ARROW_STYLE = 99;
 	 public static final int ARROW_BEGIN_STYLE = 100;
 	 public static final int ARROW_END_STYLE = 101;
 	 public static final int ARROW_SIZE = 102;
 	 public static final int ARROW_BEGIN_SIZE = 103;
 	 public static final int ARROW_END_SIZE = 104;

 	 /**
 	  * Chart display codes start at 140, one after EVENT_CHART_TYLE (139). The title and axis
 	  * codes 150, 151, 158 and 159 are declared earlier.
 	  */
 	 public static final int EVENT_DIS_CHART_TITLE = 140;
 	 public static final int EVENT_DIS_CHART_ENSAMPLE = 141;
 	 public static final int EVENT_DIS_CHART_BORDER = 142;
 	 public static final int EVENT_DIS_CHART_LABEL = 143;
 	 public static final int EVENT_CHART_FONT_SIZE = 144;
 	 public static final int EVENT_CHART_FONT_NAME = 145;
 	 public static final int EVENT_DIS_CHART_STYLE_LABEL = 146;
 	 public static final int EVENT_CHART_X_ANGLE = 147;
 	 public static final int EVENT_CHART_X_MASTER_GRID = 148;
 	 public static final int EVENT_CHART_X_MASTER_SCALE = 149;
 	 public static final int EVENT_CHART_DIS_VALUE_LABEL = 152;
 	 public static final int EVENT_CHART_Y_ANGLE = 153;
 	 public static final int EVENT_CHART_Y_MASTER_GRID = 154;
 	 public static final int EVENT_CHART_Y_SECONDARY_GRID = 155;
 	 public static final int EVENT_CHART_Y_MASTER_SCALE = 156;
 	 public static final int EVENT_CHART_Y_SECONDARY_SCALE = 157;

 	 /**
 	  * Insert codes run from 276 to 301, except 289 to 294, which belong to the OPEBUTTON names.
 	  */
 	 public static final int EVENT_INSERT_POINT = 276;
 	 public static final int EVENT_INSERT_LINES = 277;
 	 public static final int EVENT_INSERT_CIRCLE = 278;
 	 public static final int EVENT_INSERT_LABEL = 279;
 	 public static final int EVENT_INSERT_POINT_ON_OBJ = 280;
 	 public static final int EVENT_INSERT_CENTER = 281;
 	 public static final int EVENT_INSERT_INTERSECTION = 282;
 	 public static final int EVENT_INSERT_PARALLEL = 283;
 	 public static final int EVENT_INSERT_VERTICAL = 284;
 	 public static final int EVENT_INSERT_TRACK = 285;
 	 public static final int EVENT_INSERT_FORMULA_SYMBOL = 286;
 	 public static final int EVENT_INSERT_FORMULA_TEMPLATE = 287;
 	 public static final int EVENT_INSERT_MATERIAL = 288;
 	 public static final int EVENT_INSERT_COMMON_UNITE = 295;
 	 public static final int EVENT_INSERT_COMMON_SPLIT = 296;
 	 public static final int EVENT_INSERT_COMMON_PARAMTER = 297;
 	 public static final int EVENT_INSERT_COMMON_CALCULATE = 298;
 	 public static final int EVENT_INSERT_COMMON_HIDEOBJ = 299;
 	 public static final int EVENT_INSERT_COMMON_SHOWLABEL = 300;
 	 public static final int EVENT_INSERT_COMMON_SHOWALL = 301;

 	 /**
 	  * Action codes 302 to 313 follow the last insert code, 301, without a gap.
 	  */
 	 public static final int EVENT_ACTION_TRANS_JICOORD = 302;
 	 public static final int EVENT_ACTION_TRANS_ZJCOORD = 303;
 	 public static final int EVENT_ACTION_TRANS_BJCOORD = 304;
 	 public static final int EVENT_ACTION_CIRCLE = 305;
 	 public static final int EVENT_ACTION_ZOOM = 306;
 	 public static final int EVENT_ACTION_REFLECT = 307;
 	 public static final int EVENT_ACTION_SHOWOBJ = 308;
 	 public static final int EVENT_ACTION_HIDEOBJ = 309;
 	 public static final int EVENT_ACTION_SELECBYMOUSE = 310;
 	 public static final int EVENT_ACTION_SELECTPARENT = 311;
 	 public static final int EVENT_ACTION_SELECTCHILD = 312;
 	 public static final int EVENT_ACTION_GETSELECTOBJS = 313;

 	 /**
 	  * Sketch-format codes run 314 to 328, and 329 belongs to EVENT_EDIT_DELETE near the top.
 	  */
 	 public static final int EVENT_SKETCH_FORMT_GRID = 314;
 	 public static final int EVENT_SKETCH_FORMAT_LABELTEXT = 315;
 	 public static final int EVENT_SKETCH_FORMAT_SHOWLABEL = 316;
 	 public static final int EVENT_SKETCH_FORMAT_SHOWLABELWHENHIDE = 317;
 	 public static final int EVENT_SKETCH_FORMAT_SHOWLABELINTOOL = 318;
 	 public static final int EVENT_SKETCH_FORMAT_LABELFONT = 319;
 	 public static final int EVENT_SKETCH_FORMAT_XAXISPOS = 320;
 	 public static final int EVENT_SKETCH_FORMAT_YAXISPOS = 321;
 	 public static final int EVENT_SKETCH_FORMAT_MAINAXISHEIGHT = 322;
 	 public static final int EVENT_SKETCH_FORMAT_XAXISPI = 323;
 	 public static final int EVENT_SKETCH_FORMAT_YAXISPI = 324;
 	 public static final int EVENT_SKETCH_FORMAT_FUNCPI = 325;
 	 public static final int EVENT_SKETCH_FORMAT_FUNCSERIES = 326;
 	 public static final int EVENT_SKETCH_FORMAT_FUNCUPLIMIT = 327;
 	 public static final int EVENT_SKETCH_FORMAT_FUNCDOWNLIMIT = 328;

 	 /**
 	  * Construct codes run 330 to 340, and the mark codes (341 to 346) and preview codes (347 to
 	  * 349) continue the same sequence.
 	  */
 	 public static final int EVENT_CONSTRUCT_SEGMENT = 330;
 	 public static final int EVENT_CONSTRUCT_RAY = 331;
 	 public static final int EVENT_CONSTRUCT_LINE = 332;
 	 public static final int EVENT_CONSTRUCT_ANGLE_BISECTOR = 333;
 	 public static final int EVENT_CONSTRUCT_CIRCLE = 334;
 	 public static final int EVENT_CONSTRUCT_ARC = 335;
 	 public static final int EVENT_CONSTRUCT_TANGENT = 336;
 	 public static final int EVENT_CONSTRUCT_ELLIPSE = 337;
 	 public static final int EVENT_CONSTRUCT_ELLIPSEARC = 338;
 	 public static final int EVENT_CONSTRUCT_WITHIN = 339;
 	 public static final int EVENT_CONSTRUCT_SECTORWITHIN = 340;

 	 public static final int EVENT_MARK_CENTER = 341;
 	 public static final int EVENT_MARK_AXIS = 342;
 	 public static final int EVENT_MARK_ANGLE = 343;
 	 public static final int EVENT_MARK_RATIO = 344;
 	 public static final int EVENT_MARK_VECTOR = 345;
 	 public static final int EVENT_MARK_DISTANCE = 346;

 	 public static final int EVENT_PREVIEW_TRANS = 347;
 	 public static final int EVENT_PREVIEW_CIRCLE = 348;
 	 public static final int EVENT_PREVIEW_ZOOM = 349;

 	 /**
 	  * Measurement codes run 350 to 364, followed by the two tool codes 365 and 366.
 	  */
 	 public static final int EVENT_MEASUREMENT_LENGTH = 350;
 	 public static final int EVENT_MEASUREMENT_DISTANCE = 351;
 	 public static final int EVENT_MEASUREMENT_GIRTH = 352;
 	 public static final int EVENT_MEASUREMENT_ANGLE = 353;
 	 public static final int EVENT_MEASUREMENT_AREA = 354;
 	 public static final int EVENT_MEASUREMENT_RADIANANGLE = 355;
 	 public static final int EVENT_MEASUREMENT_ARCLENGTH = 356;
 	 public static final int EVENT_MEASUREMENT_RADIUS = 357;
 	 public static final int EVENT_MEASUREMENT_SCALE = 358;
 	 public static final int EVENT_MEASUREMENT_COORDINATE = 359;
 	 public static final int EVENT_MEASUREMENT_X_COORDINATE = 360;
 	 public static final int EVENT_MEASUREMENT_Y_COORDINATE = 361;
 	 public static final int EVENT_MEASUREMENT_COORDDISTANCE = 362;
 	 public static final int EVENT_MEASUREMENT_SLOPE = 363;
 	 public static final int EVENT_MEASUREMENT_EQUATION = 364;

 	 public static final int EVENT_TOOL_DEFINECOORD = 365;
 	 public static final int EVENT_TOOL_SIGNCOORD = 366;

 	 /**
 	  * Option codes run 367 to 382: 367 to 371 first, then the colour codes 372 to 380 and the
 	  * text codes 381 and 382.
 	  */
 	 public static final int EVENT_OPTIONS_ANGLE = 367;
 	 public static final int EVENT_OPTIONS_ANGLEEXA = 368;
 	 public static final int EVENT_OPTIONS_LEN = 369;
 	 public static final int EVENT_OPTIONS_LENEXA = 370;
 	 public static final int EVENT_OPTIONS_OTHERSEXA = 371;
 	 public static final int EVENT_OPTIONS_COLOR_POINT = 372;
 	 public static final int EVENT_OPTIONS_COLOR_LINE = 373;
 	 public static final int EVENT_OPTIONS_COLOR_CIRCLE = 374;
 	 public static final int EVENT_OPTIONS_COLOR_INNER = 375;
 	 public static final int EVENT_OPTIONS_COLOR_LOCUS = 376;
 	 public static final int EVENT_OPTIONS_COLOR_DRAWING = 377;
 	 public static final int EVENT_OPTIONS_COLOR_BACKGROUND = 378;
 	 public static final int EVENT_OPTIONS_COLOR_COMPARE = 379;
 	 public static final int EVENT_OPTIONS_COLOR_TIME = 380;
 	 public static final int EVENT_OPTIONS_TEXT_NEWPOINT = 381;
 	 public static final int EVENT_OPTIONS_TEXT_MEASUREDPOINT = 382;

 	 /**
 	  * Animation-bar codes run 383 to 391, which leaves 392 to 397 for the separate codes declared
 	  * above.
 	  */
 	 public static final int EVENT_ANIMATIONBAR_MOVE = 383;
 	 public static final int EVENT_ANIMATIONBAR_PAUSE = 384;
 	 public static final int EVENT_ANIMATIONBAR_STOP = 385;
 	 public static final int EVENT_ANIMATIONBAR_REVERSE = 386;
 	 public static final int EVENT_ANIMATIONBAR_SLOWER = 387;
 	 public static final int EVENT_ANIMATIONBAR_FASTER = 388;
 	 public static final int EVENT_ANIMATIONBAR_TRACE = 389;
 	 public static final int EVENT_ANIMATIONBAR_STOPTRACE = 390;
 	 public static final int EVENT_ANIMATIONBAR_CLEARTRACE = 391;

 	 /**
 	  * The sketch codes 398 to 416 run up to the CLASSSTAR codes, which start at 417.
 	  */
 	 public static final int EVENT_SKETCH_CARTOON_DIRECTION = 398;
 	 public static final int EVENT_SKETCH_CARTOON_ONE_TIME = 399;
 	 public static final int EVENT_SKETCH_CARTOON_SPEED_VALUE = 400;
 	 public static final int EVENT_SKETCH_HIDE_TYPE = 401;
 	 public static final int EVENT_SKETCH_HIDE_SELECT = 402;
 	 public static final int EVENT_SKETCH_HIDE_EFFECT = 403;
 	 public static final int EVENT_SKETCH_SERIES_ARG_TYPE = 404;
 	 public static final int EVENT_SKETCH_SERIES_BEGIN_CANCEL = 405;
 	 public static final int EVENT_SKETCH_SERIES_BEGIN_STOP = 406;
 	 public static final int EVENT_SKETCH_SERIES_BEGIN_CLEAR = 407;
 	 public static final int EVENT_SKETCH_SERIES_END = 408;
 	 public static final int EVENT_SKETCH_SERIES_END_VALUE = 409;
 	 public static final int EVENT_SKETCH_MOVE_SPEED_TYPE = 410;
 	 public static final int EVENT_SKETCH_MOVE_FOLLOW_TYPE = 411;
 	 public static final int EVENT_SKETCH_SCROLL_TYPE = 412;
 	 public static final int EVENT_SKETCH_HYPERLINK = 413;
 	 public static final int EVENT_SKETCH_SELECT_ALL = 414;
 	 public static final int EVENT_SKETCH_SELECT_PARENT = 415;
 	 public static final int EVENT_SKETCH_SELECT_CHILD = 416;
	 
 }
