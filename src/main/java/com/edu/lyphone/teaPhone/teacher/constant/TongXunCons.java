/*
 * Shared string tokens and integer codes, declared in an interface so each field is implicitly
 * public static final and readable by any class that imports or implements it. Most string values
 * spell their own field name, but several do not. Code matching an incoming token must compare
 * against the value, not the field name. The integer groups are separate numbering schemes: one
 * gives each tool a plain and a pressed code, and one gives the app types codes 0 to 10.
 */
package com.edu.lyphone.teaPhone.teacher.constant;

public interface TongXunCons {

	String	TEACHER_HAS_CONNECTED		= "TEACHER_HAS_CONNECTED";
	String	TEACHER_DISCONNECTED		= "TEACHER_DISCONNECTED";
	String	TEACHER_RECONNECTING		= "TEACHER_RECONNECTING";
	String	TEACHER_RECONNECTED_SUCCESS	= "TEACHER_RECONNECTED_SUCCESS";
	String	TEACHER_ALERT_DISLOGOUT		= "TEACHER_ALERT_DISLOGOUT";
	/**
	 * The value is "SERVER_LOGOUT", without the TEACHER_ prefix the field name carries, so
	 * matching on the name's spelling would miss it.
	 */
	String	TEACHER_SERVER_LOGOUT		= "SERVER_LOGOUT";
	String	TEACHER_KICK				= "TEACHER_KICK";
	String	TEACHER_QRCODE_OVER			= "TEACHER_QRCODE_OVER";
	// 表示这次操作，是双屏幕全屏显示
	String	TeacherFullScreen			= "TeacherFullScreen";
	// 表示这次操作，是双屏幕退出全屏显示
	String	TeacherExitFullScreen		= "TeacherExitFullScreen";
	// 表示这次操作，是多屏幕全屏显示
	String TeacherFullScreenByTJ = "TeacherFullScreenByTJ";
	// 表示这次操作，是多屏幕取消全屏显示
	String TeacherExitFullScreenByTJ = "TeacherExitFullScreenByTJ";

	// 登录状态及错误信息
	String loginStatus = "loginStatus";
	/**
	 * The stored strings are shorter than the field names (eCode, eMsg), so lookups must use these
	 * values.
	 */
	String errorCode = "eCode";
	String errorMsg = "eMsg";

	String SCIENCECHOOSE = "sciencechoose";
	String LEARN_SELF = "learnself";
	String LEARN_SELF_CANCEL = "learnselfcancel";

	String LEARN_SELF_RESOUT = "learnselfresout";

	String READ_HISTORY = "readhistory";
	String SCREENCUT_CANCEL = "screencutcancel";
	String READING_SUBMIT = "readingsubmit";
	String CLEAR_STUDENT_READING = "clearstudentreading";

	String CLEARALL = "clearall";
	String CLEAROBJECT = "clearobject";
	String NORMALPEN = "normalpen";
	String YINGGUANGBI = "yingguangbi";
	String PENCOLOR = "pencolor";
	String ACTION_ORDER = "action_order";
	String ACTION_SELECTED = "action_selected";

    String EXIST_ELECBLANK = "exist_elecblank";

	/**
	 * Each tool has a plain code and a pressed code that is the plain code times 11 (its digit
	 * repeated). Pen is 1 and 11, mouse 2 and 22, YGB 3 and 33, clear 4 and 44, so all eight
	 * values are distinct.
	 */
	int PEN_STATE = 1;
	int PEN_STATE_PRESSED = 11;
	int MOUSE_STATE = 2;
	int MOUSE_STATE_PRESSED = 22;
	int YGB_STATE = 3;
	int YGB_STATE_PRESSED = 33;
	int CLEAR_STATE = 4;
	int CLEAR_STATE_PRESSED = 44;


	/**
	 * APPTYPE is the key string, and the APP_TYPE constants below are its integer values. They run
	 * from 0 to 10 with each value equal to its suffix, so all 11 fit an array indexed by value.
	 */
	String APPTYPE = "apptype";
	int APP_TYPE0 = 0;//课堂模版
    int APP_TYPE1 = 1;//同屏特效
    int APP_TYPE2 = 2;//随堂笔记
    int APP_TYPE3 = 3;//电子白板
    int APP_TYPE4 = 4;//电子笔记
    int APP_TYPE5 = 5;//屏幕转播
    int APP_TYPE6 = 6;//语音转文字
    int APP_TYPE7 = 7;//自主学习
    int APP_TYPE8 = 8;//手机点评
    int APP_TYPE9 = 9;//电子点评
	int APP_TYPE10 = 10;//转屏笔记

	String SLIDE_PREV_BINDEX = "slideprev_begin";
	String SLIDE_PREV_EINDEX = "slideprev_end";
	String SLIDE_PREV_H = "slideprev_h";
	String SLIDE_PREV_W = "slideprev_w";
	String SLIDE_PREV_IMAGES = "slideprev_images";
	String SLIDE_PAGEINDEX = "slide_pageindex";
	String SLIDE_TOTALCOUNTS = "slide_totalcounts";
	// 与PPT预览相关的内容
	String TeaPPTPrevPageCount = "TeaPPTPrevPageCount";//发送内容

	String ShowOrHidenPhotoWall = "ShowOrHidenPhotoWall";
	String ChangePhotoStatus = "ChangePhotoStatus";
	String TeaFlieStatusChange = "TeaFlieStatusChange";
	String TeacherPPTFullScreen = "TeacherPPTFullScreen";
	String EXITSELFSHOW="EXITSELFSHOW";
	String doprev="doprev";
	String donext="donext";
	String doType="doType";
	/**
	 * pagenum here and photoPageNum ("pageNum") below differ only in letter case. String.equals is
	 * case-sensitive, so they are two distinct keys.
	 */
	String pagenum="pagenum";

	String doClickMax = "doClickMax";
	String doClickMini = "doClickMini";
	String doFlyLeft = "doFlyLeft";
	String doFlyRight = "doFlyRight";
	String domax = "domax";
	String domini = "domini";

	/**
	 * These values are mixed case (cloudTakePhote, cloudTakeVideo), not the upper-case spelling of
	 * the field names.
	 */
	String CLOUDTAKEPHOTE ="cloudTakePhote";
	String CLOUDTAKEVIDEO = "cloudTakeVideo";
	String DeletePhotos = "deletePhotos";

	String MoviePlay = "MoviePlay";

	String BOARDCHOOSE="boardChoose";
	String BOARDPEN="boardPen";
	String BOARDERASER="boardEraser";
	String BOARDYGB="boardYGB";



	/**
	 * The first two photo keys drop the photo prefix in their values, so photoClickOrFly is stored
	 * as clickOrFly, while photoIndexList keeps it.
	 */
	String photoClickOrFly = "clickOrFly";
	String photoPageNum = "pageNum";
	String photoIndexList = "photoIndexList";

	String KT_TYPE="KT_TYPE";
	// 团队合作，点击页签时，发送出去
	String TeaGetTeamWorkList = "TeaGetTeamWorkList";
	String TeaSetTeamWorkShowOrHiden = "TeaSetTeamWorkShowOrHiden";
	String TeaSetTeamWorkStatusShow = "TeaSetTeamWorkStatusShow";
	String TeaSetTeamWorkStatusHiden = "TeaSetTeamWorkStatusHiden";
	String TeaSetTeamWorkStatusShowOrHiden = "TeaSetTeamWorkStatusShowOrHiden";
	String TeaSetTeamWorkListItem = "TeaSetTeamWorkListItem";//向手机发送团队合作按钮状态
	String TeaCheckPhotoWallCanUse = "TeaCheckPhotoWallCanUse";
	String TeaCheckManagerContentIsOpen = "TeaCheckManagerContentIsOpen";//向手机发送课堂安全按钮状态
	String TeaActiveNotePageViewChange = "activeNotePageViewChange";

	/**
	 * The value carries a TEACHER_ prefix that the field name lacks.
	 */
	String EXITDIANPING="TEACHER_EXITDIANPING";
	String GetNowMaxObjectFileName="GetNowMaxObjectFileName";

	String ChangePageFalse ="ChangePageFalse";




	String BoardRecordStatus = "BoardRecordStatus";
	String TeaRefreshBoardStatus = "TeaRefreshBoardStatus";
	/**课件预览状态 */
	String WhiteBoardStates ="WhiteBoardStates";


	String SendDuibiStatus = "SendDuibiStatus";
	String SendDuibiDange = "SendDuibiDange";
	String VNC_CONTROL_ORDERS="VNC_CONTROL_ORDERS";
	String RACECOUNT = "racecount";

	//云课件设置回调
	String ZHJTVersionCheckProjectionEnable = "ZHJTVersionCheckProjectionEnable";
	//云课件截屏回调
	String ZHJTVersionCheckProjectionEnableFromScreenShot = "ZHJTVersionCheckProjectionEnableFromScreenShot";
	//云课件投笔回调
	String ZHJTVersionCheckProjectionEnableFromNote = "ZHJTVersionCheckProjectionEnableFromNote";
	//云课件拍照
	String ZHJTVersionCheckProjectionEnableFromPhoto = "ZHJTVersionCheckProjectionEnableFromPhoto";

	String SendPhotoWallCanOpen = "SendPhotoWallCanOpen";//在手机界面，缓存是否可以打开照片墙。0：不可以；1：可以
	String WhiteLoginOver = "WhiteLoginOver";//白板登录结束回调UI上
	String WhiteLoginOverHasExit = "WhiteLoginOverHasExit";//退出后，白板登录结束回调UI上

	String RefreshUserSession = "RefreshUserSession";

	// 有无截屏信息
	String ZHJTVersionSelectScreen = "ZHJTVersionSelectScreen";
	String TeaGetTwoScreenImg = "TeaGetTwoScreenImg";
	String RefreshTwoScreenImg = "RefreshTwoScreenImg";

	// 一屏多屏操作，按下了截屏按钮
	String ZHJTVersionCheckProjectionModel = "ZHJTVersionCheckProjectionModel";
	// 转换屏幕
	String TeaScreenSwap = "TeaScreenSwap";
	// 观摩大厅显示提醒对话框
	String TeaYJDialogHasOpen = "TeaYJDialogHasOpen";
	String FileListForPhone = "fileListForPhone";//发送云课件列表，让手机同屏
	String TeaFlieListPrev = "TeaFlieListPrev";//云课件列表界面手机端按钮控制
	String TeaFlieListGoto = "TeaFlieListGoto";//跳转到某个界面

    //Pc 命令射本机 手机端存储当前位置
	String SendPPTParams="SendPPTParams";
	//教师服务端回复页标
    String SendPPTPage = "SendPPTPage";
}
