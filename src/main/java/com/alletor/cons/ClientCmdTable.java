/*
 * Collects command names as String constants, grouped by comment headings into general, student
 * (Stu) and teacher (Tea) sections, plus tool subsections. Most values spell their own identifier
 * exactly, but a few do not, so text compared against these commands must equal the value, not the
 * constant's name. No two constants share a value, so each one names a separate command under
 * string equality.
 */
package com.alletor.cons;

/**
 * Because this is an interface, every field is implicitly public, static and final, so these are
 * compile-time constants that implementers and static imports can use unqualified.
 */
public interface ClientCmdTable {
	String UpdateUser = "UpdateUser"; // 客户端更新，服务器返回

	/**
	 * HeartbeatClient and KeepAlive are two distinct values, so matching one never matches the
	 * other.
	 */
	String HeartbeatClient = "HeartbeatClient";
	String KeepAlive = "KeepAlive";
	String LoginStu = "LoginStu";
	String LoginStuCollege = "LoginStuCollege";
	String LoginTeacher = "LoginTeacher";
	String LogoutStu = "LogoutStu";
	String LogoutTeacher = "LogoutTeacher";
	/**
	 * This is the only value here that starts in lowercase, so its text does not match the
	 * identifier Select by case.
	 */
	String Select = "select";
	String SessionClosedStu = "SessionClosedStu";
	String SessionClosedTeacher = "SessionClosedTeacher";
	String VncClose = "VncClose";

	// stu //
	String StuAskQuestion = "StuAskQuestion";
	String StuAskShow = "StuAskShow";
	String StuErrorGood = "StuErrorGood";
	String StuGetClassName = "StuGetClassName";
	String StuGetScreenShot = "StuGetScreenShot";
	String StuGroupDiscussion = "StuGroupDiscussion";
	String StuIsReady = "StuIsReady";
	String StuRaiseHands = "StuRaiseHands";
	String StuReqHisPaper = "StuReqHisPaper";
	String StuReturnMegs = "StuReturnMegs";
	String StuSendPreviewPic = "StuSendPreviewPic";
	String StuSendReadPics = "StuSendReadPics";
	String StuSubmitAnswer = "StuSubmitAnswer";
	String StuSubmitSubScore = "StuSubmitSubScore";
	String StuSubmitTestFinish = "StuSubmitTestFinish";
	String StuSubmitZuoye = "StuSubmitZuoye";
	String StuVote = "StuVote";

	// tea //
	String TeaCancelGuangBo = "TeaCancelGuangBo";
	/**
	 * Start and cancel actions, as in this pair, are separate constants rather than one command
	 * carrying an on/off argument.
	 */
	String TeaStartGuangBo = "TeaStartGuangBo";
	String TeaSnap = "TeaSnap";
	String TeaScreenShow = "TeaScreenShow";
	String TeaStartScreenCutToStu = "TeaStartScreenCutToStu";
	String TeaCancelScreenCutToStu = "TeaCancelScreenCutToStu";

	String TeaRecordScreen = "TeaRecordScreen";
	String TeaReqGroupDiscussion = "TeaReqGroupDiscussion";
	String TeaReqHdState = "TeaReqHdState";
	String TeaReqExitExam = "TeaReqExitExam";
	String TeaReqQuetionResult = "TeaReqQuetionResult";
	/**
	 * Each Zuoye request constant is a separate string from its plain counterpart, for example
	 * TeaReqQuetionResult versus TeaReqZuoyeQuetionResult.
	 */
	String TeaReqZuoyeQuetionResult = "TeaReqZuoyeQuetionResult";

	String TeaReqRealTimeResult = "TeaReqRealTimeResult";
	String TeaReqZuoyeRealTimeResult = "TeaReqZuoyeRealTimeResult";
	String TeaReqCorrectRate = "TeaReqCorrectRate";
	String TeaReqZuoyeCorrectRate = "TeaReqZuoyeCorrectRate";
	String TeaReqStopExam = "TeaReqStopExam";
	String TeaReqBeginExam = "TeaReqBeginExam";
	String TeaReqBeginZuoye = "TeaReqBeginZuoye";
	String TeaReqBeginClass = "TeaReqBeginClass";
	String TeaStopReading = "TeaStopReading";
	String TeaReqSlidePrev = "TeaReqSlidePrev";
	String TeaReqVote = "TeaReqVote";
	String TeaReqUploadZL = "TeaReqUploadZL";
	String TeaReqAppType = "TeaReqAppType";
	String TeaStartJianShi = "TeaStartJianShi";
	String TeaCancelJianShi = "TeaCancelJianShi";
	String TeaStartHeiPing = "TeaStartHeiPing";
	String TeaCancelHeiPing = "TeaCancelHeiPing";
	String TeaReqOrderPaper = "TeaReqOrderPaper";
	String TeaDelectObject = "TeaDelectObject";
	String TeaReqGradeResult = "TeaReqGradeResult";
	String TeaReqZuoyeGradeResult = "TeaReqZuoyeGradeResult";
	String TeaReqPaperList = "TeaReqPaperList";
	String TeaReqZuoyedList = "TeaReqZuoyedList";
	String TeaClearStuReading = "TeaClearStuReading"; // 清空手写列表
	String TeaSciencePanel = "TeaSciencePanel"; // 推送教具

	String TeaStartStudentShow = "TeaStartStudentShow"; // 学生端轮循展示
	String TeaCancelStudentShow = "TeaCancelStudentShow"; // 取消学生轮循展示
	String TeaStartControlScreen = "TeaStartControlScreen"; // 开始控制学生端
	String TeaCancelControlScreen = "TeaCancelControlScreen"; // 取消学生端控制
	String TeaStartStudentFrame = "TeaStartStudentFrame"; // 画中画开始学生截屏
	String TeaCancelStudentFrame = "TeaCancelStudentFrame"; // 画中画取消学生截屏
	String TeaReflashStudentFrame = "TeaReflashStudentFrame";// 画中画刷新学生截屏

	String TeaReqClassList = "TeaReqClassList";
	String TeaReqGradeSubject = "TeaReqGradeSubject";
	String TeaReqReadingList = "TeaReqReadingList";
	String TeaReqReadingResult = "TeaReqReadingResult";
	String TeaReqNewPG = "TeaReqNewPG";
	String TeaReqClearRaiseList = "TeaReqClearRaiseList";

	/**
	 * TeaReqExitCurrentClass and TeaReqCloseClass are distinct strings, so neither one is an alias
	 * of the other.
	 */
	String TeaReqExitCurrentClass = "TeaReqExitCurrentClass";
	String TeaReqCloseClass = "TeaReqCloseClass";

	/**
	 * The value here is TeaSlideGotoTo, which differs from the identifier TeaSlideGoTo, so
	 * matching text must use the value.
	 */
	String TeaSlideGoTo = "TeaSlideGotoTo";
	String TeaSlideNote = "TeaSlideNote";
	String TeaSlidePlay = "TeaSlidePlay";
	String TeaSendReading = "TeaSendReading";
	String TeaPreviewPage = "TeaPreviewPage";
	String TeaNextPage = "TeaNextPage";

	String TeaResetVnc = "TeaResetVnc"; // tea稳定VNC

	String TeaSendPicToShow = "TeaSendPicToShow"; // 签字或投屏的图片

	String TeaCancelDianPing = "TeaCancelDianPing"; // 取消点评
	String TeaStartRace = "TeaStartRace"; // 教师抢答
	String TeaCancelRace = "TeaCancelRace"; // 取消抢答
	String TeaStopRace = "TeaStopRace"; // 停止抢答
	/**
	 * The value BEGINSELFSHOW is uppercase and differs from TeaStartRace's value, even though both
	 * carry the same comment, so they are two separate commands.
	 */
	String TeaStartGrab = "BEGINSELFSHOW"; // 教师抢答
	/**
	 * Likewise, SELF_SHOW is distinct from TeaCancelRace's value, and neither grab constant's
	 * value contains its identifier.
	 */
	String TeaCancelGrab = "SELF_SHOW"; // 教师端取消抢答
	String TeaDianPing = "TeaDianPing"; // 开始点评
	String TeaKeyBoard = "TeaKeyBoard"; // 开启键盘
	String TeaBoardOnBoard = "TeaBoardOnBoard"; // 白板叠加

	// 第二层Tool//
	String TeaAdmire = "TeaAdmire"; // 点赞Tool
	String TeaPenChoose = "TeaPenChoose"; // 笔Tool
	String TeaUndoRedo = "TeaUndoRedo"; // 撤回重做Tool
	String TeaMask = "TeaMask"; // 蒙版Tool
	String TeaMouseChoose = "TeaMouseChoose"; // 鼠标
	String TeaShowHideToolBar = "TeaShowHideToolBar"; // Tool显示隐藏
	String TeaSubmitCount = "TeaSubmitCount";

	// 第三层Tool//
	String TeaMagnifier = "TeaMagnifier"; // 放大镜
	String TeaBlack = "TeaBlack"; // 黑屏
	String TeaLight = "TeaLight"; // 灯光

	// 问卷//
	String TeaReqHeartbeatTimeOut = "TeaReqHeartbeatTimeOut";// 老师发送心跳包应答时间
	String TeaGetState = "TeaGetState";
	String TeaSendState = "TeaSendState";

	// 作业//
	String TeaReqZuoyeList = "TeaReqZuoyeList"; // 作业树

	String TeaReqCmd = "TeaReqCmd";

	String TeaReqAskQuestion = "TeaReqAskQuestion"; // 开启提问

}
