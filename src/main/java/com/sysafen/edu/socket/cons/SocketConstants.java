/*
 * Shared constant pool for the socket layer: action strings for VNC and relay control, Android
 * broadcast action and extra names, ports, storage folder names, timing delays, buffer and block
 * sizes, and the message heads exchanged between students, teacher clients and the server.
 * Interface fields are implicitly public static final, and these strings and numbers are
 * compile-time constants copied into each class that uses them, so a changed value takes effect
 * only in classes compiled again. Matching is by value, and several VNC actions end in a semicolon
 * that is part of the value.
 */
package com.sysafen.edu.socket.cons;

public interface SocketConstants {

	/**
	 * Being a constant, false lets the compiler drop code wrapped in if (LOGD); true keeps it.
	 */
	boolean LOGD = true;

	// 测试服务端
	String TEST_LOCAL_SERVER = "TEST_LOCAL_SERVER";

	/** VNC 中转服务的action */
	String ACTION_BORADCAST = "relay;";

	/** VNC 中关闭中转服务的action */
	String ACTION_RESET_BROADCAST = "closerelay;";

	/** 中转服务重连的action */
	String ACTION_BOARDCAST_RECONNECT = "BOARDCAST_RECONNECT";

	/** 回执的action */
	String ACTION_RECEIPT = "ACTION_RECEIPT";

	/** VNC 中学生机黑屏的action */
	String ACTION_BLACKSCREEN = "blackScreen;";

	/** VNC 中关闭学生机黑屏又或者唤醒学生机屏幕的action */
	String ACTION_RESET_BLACKSCREEN = "closeblackscreen;";

	/** VNC 中屏幕亮度的action */
	String ACTION_SCREEN_BRIGHTNESS = "action_screen_brightness;";

	/** VNC 中唤醒学生机的action */
	String ACTION_WAKESCREEN = "wakeScreen;";

	/** VNC 中屏蔽学生机按键的action */
	String ACTION_DISKEYGUARD = "disKeyGuard;";

	/** VNC 中恢复学生机按键的action */
	String ACTION_REENABLEKEYGUARD = "reenableKeyGuard;";

	/** VNC 中推送学生桌面的action */
	String ACTION_SEND_STUDENTDESKTOP = "studentDesktop;";

	/** VNC 中发送学生桌面处于熄屏状态的action */
	String ACTION_SEND_STUDENTDESKTOP_SLEEP = "studentDesktopSleep;";

	/** VNC 中停止推流的action */
	String ACTION_CLOSE_SEND_STUDENTDESKTOP = "closeStudentDesktop;";

	/** VNC 中打开学生控制的action */
	String ACTION_STUDENT_CONTROL = "studentControl;";

	/** VNC 中关闭学生控制的action */
	String ACTION_CLOSE_STUDENT_CONTROL = "closeStudentControl;";

	/** VNC 中重置VNC的action */
	String ACTION_RESET = "close;";

	/** VNC 中查询服务是否在线的action */
	String ACTION_GET_SERVER_STATE = "getServerState;";

	/** VNC 中是否获得当前学生的推流状态的action */
	String ACTION_GET_SERVER_STUDENTDESKTOP = "getServerStudentDesktop;";

	/**
	 * 执行系统命令的action
	 */
	String ACTION_SYSTEM_ORDER = "action_system_order;";

	/**
	 * 推流类型的action
	 */
	String ACTON_STREAM_SYSTEM = "action_stream_system;";

	/**
	 * CONTROL ACTION
	 */
	String BROADCAST_ACTION_STUDENT_CONTROL = "android.androidVNC.studentControlACTION";
	/**
	 * Closing counterpart of the action above; both share the android.androidVNC. prefix, so they
	 * must be compared in full.
	 */
	String BROADCAST_ACTION_CLOSE_STUDENT_CONTROL = "android.androidVNC.closeStudentControlACTION";
	
	/**
	 * 2 * 1024 * 1024 = 2,097,152 bytes, about 68 times PACKET_SIZE (30,720 bytes).
	 */
	int receiveBufSize = 2 * 1024 * 1024;

	/******************************************************************************/
	String CLASSSTAR_FOLDER_DEFAULTSTROE = "classstarStore/";
	/**
	 * The folder names end in a slash so a file name can be appended directly, e.g.
	 * "teacherInfos/" + "a.tmp" gives "teacherInfos/a.tmp".
	 */
	String CLASSSTAR_FOLDER_TEACHERSTROE = "teacherInfos/";
	String CLASSSTAR_FOLDER_CLASSSTROE = "classInfos/";
	String CLASSSTAR_FILENAME_CURRENTCLASSSTORE = "currentClassInof.tmp";

	/** 导入班级学生模板的位置 */
	String CLASSTAR_PATH_IMPORTSTUDENTTEMPLATE = "Config/importClassStudentsTemplate.txt";
	
	/**
	 * Lacks a leading slash, so it is a relative path whose meaning depends on the base it is
	 * resolved against.
	 */
	String CLIENT_PATH_EXPORFILE_ROOT = "sdcard/YJReceiveFile/";

	/******************************************************************************/

	String ONLINE = "ONLINE"; 
	/**
	 * With ONLINE above these form one set of connection-state strings; each value equals its
	 * field name.
	 */
	String CONNECTED = "CONNECTED";
	String RECONNECTED = "RECONNECTED";
	String DISCONNECTED = "DISCONNECTED"; 

	/** Relay 服务发送通知VNC服务重启 的广播 */
	String SERVER_RESTARTED = "SERVER_RESTARTED";

	/** Relay 服务开放端口 */
	int TRANS_PORT = 5678;

	/** Relay 服务开放端口 */
	int RELAY_PORT = 1818;

	/** Windows 的VNC服务器开放的端口 */
	int WINDOWS_VNC_PORT = 5678;

	/** Android 的VNC服务器开放的端口 */
	int ANDROID_VNC_PORT = 5901;

	/** 用于广播 Relay 服务端口 的 Action */
	String ACTION = "android.androidVNC.ACTION";

	/** 输出Relay 服务端口 的 Extra 值，VNC Service获得Intent后， 从这个Extra里面就可以得到 Relay 服务端口值*/
	String EXTRA = "android.androidVNC.EXTRA";
	
	/** 用于广播 服务IP地址 的 Action */
	String CONNECTION = "android.androidVNC.CONNECTION";
	
	/** Info Map Action = 用于接收服务器发送过来的数据 */
	String INFO_MAP = "info_map";

	/*****************************************************************************/
	// 学生登陆提示的状态 state1
	String LOGINSUCCESS = "loginSuccess";
	/**
	 * Further values of the state1 group that starts with LOGINSUCCESS.
	 */
	String STU_NOTE = "StuNote";
	String STU_RETURN_MEGS = "StuReturnMegs";


	/*****************************************************************************/
	// 退出原因 state2
	String TEACHEREXIT = "teacherexit";

	/** 获取在线学生状态的时间间隔 */
	long GET_SERVER_STATE_DELAY_SEND = 4000;

	/** 点击协助老师获取学生机屏幕的时间间隔 */
	long STUDENTDESKTOP_DELAY_SEND = 1000;

	/** HelpTID绘制到屏幕上获取学生机屏幕的时间间隔 */
	long STUDENTDESKTOP_DELAY_SEND_ON_PAINT = 1000;

	/** 广播参数的 key */
	String JSONOBJECT = "jsonStr";
	/**
	 * Keys under which the state groups travel: STATE1 for the state1 values such as LOGINSUCCESS,
	 * STATE2 for state2 exit reasons such as TEACHEREXIT; the values are param1 to param3, not the
	 * field names.
	 */
	String STATE3 = "param3";
	String STATE1 = "param1";
	String STATE2 = "param2";

	String SERVER_QUESTION_RESULT = "questionresult";
	/**
	 * Compared by value: TeaStartGrab is "BEGINSELFSHOW" and TeaCancelGrab is "SELF_SHOW", so a
	 * message head must match these strings, not the field names.
	 */
	String TeaStartGrab = "BEGINSELFSHOW";
	String TeaCancelGrab = "SELF_SHOW";
	/** 获取学生登录状态 */
	String STUDENT_GET_LOGIN_STATE = "STUDENT_GET_LOGIN_STATE";
	
	// 上传截图功能回调
	String STUDENT_GET_SCREENSHOT = "StuGetScreenShot";
	//上传预览动态PPT PIC
	String STUDENT_SEND_PREVIEW_PIC ="StuSendPreviewPic";
	/**
	 * Student-side heads use short mixed-case values such as "LoginStu" and "StuGetClassName",
	 * while server and teacher heads repeat their field names in upper case.
	 */
	String CLIENT_LOGIN = "LoginStu";
	
	// 获取教师端班级列表功能
	String CLIENT_GET_CLASSLIST = "StuGetClassName";
	/**
	 * Same value as WebConstants.KEY_CLASS_NAME, so both names read the same map entry.
	 */
	String CLASS_NAME = "className";
	String COMMENT = "COMMENT";

	// 学生登出
	String CLIENT_LOGOUT = "LogoutStu";

	// 用户连接老师端登录命令
	String CLIENT_TEACHER_ENROL = "CLIENT_TEACHER_ENROL";

	// 登录失败
	String LOGON_FAILED = "LOGON_FAILED";

	// 用户名
	String USER_NAME = "userName";
	// 真实姓名
	String REAL_NAME = "realName";

	// 用户密码
	String PASSWORDS = "YOUR_PASSWORD";

	/**
	 * Server and teacher-client heads are grouped by topic, the class entity here and the class
	 * file below; each head in a group has its own distinct value.
	 */
	String SERVER_SEND_CLASSINFO = "SERVER_SEND_CLASSINFO";
	String TEACHER_CLIENT_GETCLASSENTITY = "TEACHER_CLIENT_GETCLASSENTITY";

	String SERVER_SEND_CLASSFILE = "SERVER_SEND_CLASSFILE";
	String TEACHER_CLIENT_GET_CLASSFILE = "TEACHER_CLIENT_GET_CLASSFILE";

	/**
	 * Lower-case values, unlike the surrounding heads; compare them exactly.
	 */
	String ACCEPT_VNC = "accept_vnc";
	String ACCEPT_ALL = "accept_all";
	// 教师端登录
	String TEACHER_CLIENT_LOGIN = "TEACHER_CLIENT_LOGIN";
	// 服务器发送 用户数据
	String SERVER_SEND_USER_STATE_CHANGED = "SERVER_SEND_USER_STATE_CHANGED";
	// 教师端发送状态数据
	String TEACHER_SEND_STATE_DATA = "TEACHER_SEND_STATE_DATA";
	// 服务器发送 小组数据
	String SERVER_SEND_TEAM_STATE_CHANGED = "SERVER_SEND_TEAM_STATE_CHANGED";
	// 服务器发送 多个用户状态变化
	String SERVER_SEND_MULTI_USER_STATE_CHANGED = "SERVER_SEND_MULTI_USER_STATE_CHANGED";
	// 服务器发送 控制状态
	String SERVER_SEND_CONTROLSTATE = "SERVER_SEND_CONTROLSTATE";

	// 教师端 回 控制状态
	String TEACHER_CLIENT_SEND_CONTROLSTATE = "TEACHER_CLIENT_SEND_CONTROLSTATE";
	// 教师端 发送用户状态变化
	String TEACHER_CLIENT_SEND_USER_STATE_CHANGED = "TEACHER_CLIENT_SEND_USER_STATE_CHANGED";
	// 教师端 发送小组状态变化
	String TEACHER_CLIENT_SEND_TEAM_STATE_CAHNGED = "TEACHER_CLIENT_SEND_TEAM_STATE_CAHNGED";

	// 学生已准备就绪
	String STUDENT_IS_READY = "StuIsReady";
	// 服务器 客户端登录登出情况
	String SERVER_SEND_CLIENT_LOGIN_LOGOUT = "SERVER_SEND_CLIENT_LOGIN_LOGOUT";
	// 其他客户端发来控制操作
	String TEACHER_CLIENT_SEND_CONTROLACTION = "TEACHER_CLIENT_SEND_CONTROLACTION";
	// 服务器发送 客户端控制小组操作
	String SERVER_SEND_GROUP_ACTION = "SERVER_SEND_GROUP_ACTION";
	// 学生举手
	String STUDENT_RAISEHANDS = "StuRaiseHands";

	// 服务器断开连接
	String SERVER_SEND_CMD_CLOSECONNECTION = "SERVER_SEND_CMD_CLOSECONNECTION";

	// 服务器要求客户端下载文件
	String SERVER_SEND_CMD_DOWNLOAD = "SERVER_SEND_CMD_DOWNLOAD";

	// 服务器关闭客户端软件
	String SERVER_SEND_CMD_CLOSECLIENT = "SERVER_SEND_CMD_CLOSECLIENT";

	// 设置组长
	String SERVER_SEND_SET_TEAMER = "SERVER_SEND_SET_TEAMER";

	// 学生举手
	String Student_PUT_UP_HAND = "Student_PUT_UP_HAND";

   // 学生请求展示
    String StuAskShow = "StuAskShow";
    /**
     * Value equals the field name, as for most server heads.
     */
    String SERVER_SENDMESSAGE = "SERVER_SENDMESSAGE";
	// 教师端获取小组信息
	String TEACHER_CLIENT_GET_TEAMINFO = "TEACHER_CLIENT_GET_TEAMINFO";
	// 学生发送图片
	String Student_SEND_Picture = "StuSendReadPics";

	// 服务器 把 学生端的图片推送显示
	String SERVER_SEND_PICTURE_STUDENT_CLIENT_TO_SHOW = "SERVER_SEND_PICTURE_STUDENT_CLIENT_TO_SHOW";

	/** 服务器 把 幻灯片推送到教师端 */
	String SERVER_SEND_SLIDER_TO_TEACHER_CLIENT = "SERVER_SEND_SLIDER_TO_TEACHER_CLIENT";

	/** 停止自主学习 */
	String SERVER_SEND_STOP_LEARNSELF = "SERVER_SEND_STOP_LEARNSELF";

	/** 切换组 */
	String CHANGE_TEAM = "CHANGE_TEAM";

	/** 取消加载 */
	String CANCEL_LOAD = "CANCEL_LOAD";
	/** 服务器开始讨论 */
	String SERVER_SEND_START_GROUP_TEACHING = "SERVER_SEND_START_GROUP_TEACHING";
	/** 服务器停止讨论 */
	String SERVER_SEND_STOP_GROUP_TEACHING = "SERVER_SEND_STOP_GROUP_TEACHING";
	/** 服务器讨论中切换了组织 */
	String SERVER_SEND_TEAM_CHANGE = "SERVER_SEND_TEAM_CHANGE";

	// 服务器接收 Android 服务端
	String SERVER_RECEIVE_ANDROID_SERVER = "SERVER_RECEIVE_ANDROID_SERVER";

	// 服务器 清除资料
	String SERVER_SEND_CLEAR_MATERAIL = "SERVER_SEND_CLEAR_MATERAIL";

	// 服务器 点评学生
	String SERVER_COMMENT_ON_STUDENT = "SERVER_COMMENT_ON_STUDENT";

	/** 开始抢答 */
	String SERVER_BEGIN_ANSWER_RACE = "SERVER_BEGIN_ANSWER_RACE";

	// 服务器发给教师端的文件列表
	String SERVER_MSGINFO_SEND_FILELIST = "SERVER_MSGINFO_SEND_FILELIST";

	// 服务器发给教师端的文件的某块
	String SERVER_MSGINFO_SEND_BLOCK = "SERVER_MSGINFO_SEND_BLOCK";
	// 服务器关闭文件
	String SERVER_MSGINFO_CLOSE_FILE = "SERVER_MSGINFO_CLOSE_FILE";
	// 服务器发送信息
	String SERVER_MSGINFO_SEND_INFO = "SERVER_MSGINFO_SEND_INFO";

	// 服务器 跳转课堂练习
	String SERVER_SEND_GO_OVER_CLASSTEST = "SERVER_SEND_GO_OVER_CLASSTEST";

	// 学生提交课堂练习
	String SERVER_RECEIVE_CLASSTEST_SUBMIT = "StuSubmitTestFinish";
	// 服务器 结束练习
	String SERVER_SEND_CMD_FINISHTEST = "SERVER_SEND_FINISH_TEST";

	// 关闭当前练习
	String CLOSE_CURRENT_TEST = "CLOSE_CURRENT_TEST";

	/**
	 * Teacher-client head for pictures to show, next to SERVER_SEND_PICTURE_STUDENT_CLIENT_TO_SHOW
	 * for the server's push of student pictures.
	 */
	String TEACHER_CLIENT_SEND_PICTURE_TO_SHOW = "TEACHER_CLIENT_SEND_PICTURE_TO_SHOW";

	// 服务器发送截图
	String SERVER_SEND_SCREENSHOT = "SERVER_SEND_SCREENSHOT";

	// 服务器发送截图到笔记
	String SERVER_SEND_SCREENSHOOT_TO_NOTE = "SERVER_SEND_SCREENSHOOT_TO_NOTE";

	String SERVER_SEND_CLASSTEST_PAPER = "SERVER_SEND_CLASSTEST_PAPER";

	// 服务器发送点赞
	String SERVER_SEND_ADMIRE_SOMEONE = "SERVER_SEND_ADMIRE_SOMEONE";

	/**
	 * Teacher-client counterpart of SERVER_SEND_CLASSTEST_PAPER, with its own value.
	 */
	String TEACHER_CLIENT_SEND_CLASSTEST_PAPER = "TEACHER_CLIENT_SEND_CLASSTEST_PAPER";
	// 学生提交答案
	String SERVER_RECEIVE_CLASSTEST_PAPER_RESULT = "StuSubmitAnswer";
	// 学生请求历史试卷
	String SERVER_SEND_HISTORY_PAPER = "StuReqHisPaper";
	/**
	 * Same value as SERVER_SEND_HISTORY_PAPER, "StuReqHisPaper": both names match the same
	 * message, and a string switch cannot list both as case labels because duplicate case values
	 * do not compile.
	 */
	String STUDENT_REQ_PAPER = "StuReqHisPaper";

	// 服务器发送试卷列表
	String SERVER_SEND_CLASSTEST_PAPER_LIST = "SERVER_SEND_CLASSTEST_PAPER_LIST";

	// 教师端跳转课堂练习
	String TEACHER_CLIENT_GO_OVER_CLASSTEST = "TEACHER_CLIENT_GO_OVER_CLASSTEST";
	/**
	 * Pairs with SERVER_SEND_CLASSTEST_PAPER_LIST above.
	 */
	String TEACHER_CLIENT_GET_CLASSTEST_PAPER_LIST = "TEACHER_CLIENT_GET_CLASSTEST_PAPER_LIST";

	// 结束抢答
	String SERVER_FINISH_ANSWER_RACE = "SERVER_FINISH_ANSWER_RACE";
	String STUDENT_COMMAND = "STUDENT_COMMAND";

	String SERVER_FINISH_THE_CLASS = "SERVER_FINISH_THE_CLASS";

	// 向教师端发送学生端小屏
	String STUDENT_SEND_IP_LIST = "STUDENT_SEND_IP_LIST";

	// 跳转模块中的参数
	String KEY_ACTION_UUID = "KEY_ACTION_UUID";

	/**
	 * Constant false, so code guarded by if (PACKAGE_CACHE_ENABLE) can be dropped at compile time;
	 * switching it needs recompiling the classes that use it.
	 */
	boolean PACKAGE_CACHE_ENABLE = false;
	/**
	 * 30 * 1024 = 30,720 bytes.
	 */
	int PACKET_SIZE = 30 * 1024;

	/**
	 * 1024 * 1024 * 5 = 5,242,880 bytes per block; a 12,582,912-byte (12 MiB) file takes three
	 * block requests, 5 + 5 + 2 MiB.
	 */
	int CLIENT_DOWNLOAD_FILEBLOCK_SIZE = 1024 * 1024 * 5;// 客户端每次下载文件5M
	String CLIENT_ANSWER_RACE = "CLIENT_ANSWER_RACE";// 学生机抢答
	String CLIENT_SEND_FEEDBACK = "CLIENT_SEND_FEEDBACK";// 发送意见反馈
	// 客户端下载文件分块
	String CLIENT_DOWNLOAD_FILEBLOCK = "CLIENT_DOWNLOAD_FILEBLOCK";

	/** 学生加入课堂 */
	String NEW_STUDENT_LOGIN = "NEW_STUDENT_LOGIN";

	/**
	 * Value equals the field name, like DPAD_PAN_TOUCH_MOUSE below.
	 */
	String TOUCHPAD_MODE = "TOUCHPAD_MODE";

	String DPAD_PAN_TOUCH_MOUSE = "DPAD_PAN_TOUCH_MOUSE";

}
