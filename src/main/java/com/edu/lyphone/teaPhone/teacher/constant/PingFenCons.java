/*
 * Constants for the scoring screens: int codes for exam kinds and submit views, byte codes for
 * page refresh actions, keys for PingFenActivity intent extras, and string keys named SERVER_PF.
 * The groups reuse numbers, so EXAM_PAPER and EXAM_SUB_PROCESS are both 0, and only the context
 * tells them apart.
 */
package com.edu.lyphone.teaPhone.teacher.constant;

public interface PingFenCons {

	/**
	 * Exam kinds run from 0 to 5 in steps of one.
	 */
	int EXAM_PAPER = 0;// 试卷

	int EXAM_PPT = 1;// PPT

	int EXAM_INSTANT = 2; // 即时

	int EXAM_SELF = 3; // 自测

	int EXAM_GROUP = 4;// 小组（老）

	int EXAM_STU = 5;// 小组（新）

	/**
	 * Submit-view modes start again at 0, overlapping the exam kind codes above.
	 */
	int EXAM_SUB_PROCESS = 0;// 提交进度

	int EXAM_SUB_COUNT = 1;// 提交人数(各选项的选择情况)

	int EXAM_SUB_ALL = 2;// 全部提交

	/**
	 * The action bytes run from -1 to 4, and ACTION_NONE is the only negative one.
	 */
	byte ACTION_NONE = -1;// 不操作

	byte ACTION_NORMAL = 0;// 默认操作，即可以打开或刷新页面

	byte ACTION_REFRESH = 1;// 刷新，完全关闭页面重新加载

	byte ACTION_REFRESH_LEFT = 2;// 刷新左边

	byte ACTION_SCORE_LEFT = 3;// 打分，刷新左边

	byte ACTION_REFRESH_STU = 4;// 刷新左边的小组改题

	// **PingFenActivity Intent Extra Key*//
	public static final String PF_KEY_TYPE = "PF_TYPE";
	/**
	 * An extra is read back only with exactly the same key string it was written with.
	 */
	public static final String PF_KEY_SUB_TYPE = "PF_SUB";
	public static final String PF_KEY_HISTORY = "PF_HISTORY";
	public static final String PF_KEY_PATH = "PF_PATH";
	public static final String PF_KEY_INSTANT_INDEX = "INSTANT_INDEX";
	public static final String PF_KEY_FILE = "PF_FILE";
	public static final String DIANPING_FRAME = "DIANPING_FRAME";
	public static final String PF_KEY_TEAM_RANGE = "PF_TEAM_RANGE";
	public static final String PF_KEY_NEED_REQUEST = "PF_REQUEST";
	// **PingFenActivity Intent Extra Key*//

	public static final String SERVER_PF_INS_GRADE_RESULT = "instantresult";

	/**
	 * A key and its 2-suffixed form are different strings, so each one has to be matched
	 * separately.
	 */
	public static final String SERVER_PF_INS_HIS_GRADE_RESULT = "instanthistoryresult";
	public static final String SERVER_PF_INS_HISTORY_RESULT = "instanthistory";
	public static final String SERVER_PF_INS_HISTORY_RESULT_2 = "instanthistory2";

	public static final String SERVER_PF_REALTIME_RESULT = "realtimeresult";

	public static final String SERVER_PF_PPT_RESULT = "PPTquestionresult";
	public static final String SERVER_PF_PPT_HIS_GRADE_RESULT = "pptgradehistoryresult";
	public static final String SERVER_PF_PPT_HIS_RESULT = "PPThistoryresult";
	public static final String SERVER_PF_PPT_HIS_RESULT2 = "PPThistoryresult2";
	public static final String SERVER_PF_PPT_RESULT2 = "PPTquestionresult2";
	public static final String SERVER_PF_PPT_GRADE_RESULT = "pptgraderesult";

	public static final String SERVER_PF_QUESTION_RESULT = "questionresult";
	public static final String SERVER_PF_GRADE_RESULT = "graderesult";
	public static final String SERVER_PF_LEARNSELF_RESULT = "learnselfresout";

	public static final String SERVER_PF_KEY_STATE = "teacherstate";

	public static final String SERVER_PF_KEY_STATE_DATA = "statedata";
	public static final String SERVER_PF_KEY_STATE_DATA_2 = "statedata2";
	public static final String SERVER_PF_KEY_STATE_STUDENT_PERCENT = "studentpercent";
	public static final String SERVER_PF_KEY_STATE_SUBMIT = "teachersubmit";
	public static final String SERVER_PF_KEY_CURRENT_CLASS = "currentclass";

	/**
	 * SERVER_PF_KEY_INSTANT_END below holds the same text, stopexam, so comparing strings cannot
	 * tell an instant end from an exam stop.
	 */
	public static final String SERVER_PF_KEY_EXAM_STOP = "stopexam";
	public static final String SERVER_PF_KEY_EXAM_BEG = "beginexam";
	public static final String SERVER_PF_KEY_EXAM_EXIT = "exitexam";

	// instant
	public static final String SERVER_PF_KEY_INSTANT_END = "stopexam";
	public static final String SERVER_PF_KEY_INSTANT_EXIT = "exitinstant";

	/**
	 * The PPT answer round has its own begin, end and exit words, which differ from the exam ones.
	 */
	public static final String SERVER_PF_KEY_PPT_STOP = "endanswer";
	public static final String SERVER_PF_KEY_PPT_BEG = "beginanswer";
	public static final String SERVER_PF_KEY_PPT_EXIT = "exitanswer";

	public static final String SERVER_PF_KEY_GR = "grade";
	public static final String SERVER_PF_KEY_GR_EXAM = "examgrade";
	public static final String SERVER_PF_KEY_GR_PPT = "pptgrade";

	public static final String SERVER_PF_KEY_GR_INS = "instantgrade";

	public static final String SERVER_PF_KEY_INSTANT_INDEX = "instantIndex";

	public static final String SERVER_PF_KEY_PP = "paperpath";
	public static final String SERVER_PF_KEY_QT = "queTitle";
	public static final String SERVER_PF_KEY_PL = "paperlist";
	public static final String SERVER_PF_KEY_PEDL = "paperedlist";
	public static final String SERVER_PF_KEY_NAMEL = "namelist";
	public static final String SERVER_PF_KEY_IS_VOTE_TYPE = "isvoteppt";

	public static final String SERVER_PF_KEY_STOP_PLAY_START_VOTE = "stopplaystartvote";

	/**
	 * These add a suffix to studentpercent, so an equals check on studentpercent matches neither
	 * of them.
	 */
	public static final String SERVER_PF_KEY_STUDENTPERCENT_SUB = "studentpercent_sub";
	public static final String SERVER_PF_KEY_STUDENTPERCENT_OBJ = "studentpercent_obj";

	public static final String SERVER_PF_KEY_SCREENSHOT = "teacherscreenshot";
	public static final String DIANPINGSTATE = "dianpingstate";
	public static final String COMMENT_CLOSE = "comment_close";
	public static final String SERVER_PF_KEY_SUBMIT = "submit";

	public static final String PICPATHLIST = "PICPATHLIST";
	/**
	 * This has the same text as SERVER_PF_KEY_NAMEL, so both names refer to one key.
	 */
	public static final String NAMELIST = "namelist";
	public static final String CLASSNAME = "classname";
	public static final String TEAMNAME = "teamname";

}
