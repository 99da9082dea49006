package com.sysafen.edu.socket.cons;

/**
 * Values are plain strings, and several share or contain each other's text, so only exact
 * comparison tells them apart. SLIDE_PLAY_QUIT is the only one that starts with "#".
 */
public interface VNCServerCons {
	  
	/** 下发VNC 段 tcp 层的连接的广播 */
	String TCP_CONNECT_BEGIN = "tcp_connect_begin";
	
	/** 关闭VNC 段 tcp 层的连接的广播 */
	String TCP_CONNECT_END = "tcp_connect_end";
	
	/** 数据发送 */
	String DATASEND = "datasend";
	
	/** VNC重置自身的广播 */
	String RESET_ALL = "reset_vnc";
	
	String HASMODAL = "hasmodal";
	
	// 老师发起黑屏
	String HEIPING = "heiping";
	// 老师取消黑屏
	String HEIPINGCANCEL = "heipingcancel";
	
	// 取消广播
	String GUANGBOCANCEL = "guangbocancel";
	
	// 打开广播
	String GUANGBO = "guangbo";

	// 老师发起点名考勤 Intent Flag
	String KAOQING = "kaoqing";
	
	// 老师下达遥控命令
	String YAOKONG = "yaokong";
	//老师发送监视命令
	String JIANSHI = "jianshi";
	String JIANSHI_STATUS = "jianshi_status";

	// 教学
	String JIAOXUE = "jiaoxue";
	
	// 开始答题
	String BEGINANSWER = "beginanswer";
	
	


 
	/**
	 * "zhuanbo" is also the start of ZHUANBO_STUDENT's value.
	 */
	String ZHUANBO = "zhuanbo";
	
	// 转播学生
	String ZHUANBO_STUDENT = "zhuanbo_student";
	
	/** 学生表现 */
	String STUDENTE_PERFORM = "studentperform";

	//开始抢答
	String BEGINGRABANSWER = "begingrabanswer";


	String SNAPEXAM = "snapexam";


	// 截图
	String SCREENCUTCHOOSE = "screencutchoose";

	// 鼠标
	String MOUSECHOOSE = "mousechoose";
	
	// 聚光灯功能
	String SPOTLIGHTCHOOSE = "spotlightchoose";
	
	// 放大镜功能
	String LOUPECHOOSE = "loupechoose";

	// 圆规 功能
	String COMPASSCHOOSE = "compasschoose";

	// 直线（标尺） 功能
	String RULERCHOOSE = "rulerchoose";

	// 直线（量角器） 功能
	String PROTRACTORCHOOSE = "protractorchoose";

	String BLANKCHOOSE = "blankchoose";

	/**
	 * "newblankchoose" ends with BLANKCHOOSE's "blankchoose".
	 */
	String NEWBLANKCHOOSE = "newblankchoose";

	// 删除
	String DELETECHOOSE = "deletechoose";

	String SCIENCECHOOSE = "sciencechoose";

	// 考试评分
	String GRADEEXAM = "gradeexam";

	String SNAPGRADE = "snapgrade";

	/**
	 * Same "studentshow" value as SHOW_TO_SCREEN below, so the two cannot be told apart by value.
	 */
	String STUDENTSHOW = "studentshow";

	// 答题统计
	String ANSWERCALCULATE = "answercalculate";

	/** 打开课堂 */
	String BEGINCLASS = "beginclass";

	/** 关闭课堂 */
	String ENDCLASS = "endclass";

	String TOOLBAR = "toolbar";

	/** 打开指定试卷 */
	String BEGINEXAM = "beginexam";

	/** 选择学生 */
	String SELECTSTUDENT = "selectstudent";

	/** 设置组长 */
	String SETTEAMER = "setteamer";

	/** 选择小组 */
	String SELECTTEAM = "selectteam";

	/** 跳转到ppt的下一页 */
	String NEXTPAGE = "nextpage";

	/** 撤销或重做 */
	String UNDO_OR_REDO = "undo_or_redo";

	/** 点赞 */
	String ADMIRE = "admire";

	/** 跳转到ppt的上一页 */
	String LASTPAGE = "lastpage";

	/** 画笔 */
	String PEN = "pen";

	String ELECBLANK = "elecblank";



	/** 投屏展示 */
	String SHOW_TO_SCREEN = "studentshow";

	/** 小组展示 */
	String TEAMSHOW = "teamshow";

	/** ppt播放 */
	String SLIDE_PLAY = "slideplay";

	/** 退出ppt播放 */
	String SLIDE_PLAY_QUIT = "#slide_play_quit";
	/** ppt动态交互数据 */
	String SLIDE_NOTE_INFO = "slide_note_info";

	String MINIMIZE = "minimize";

	/** 切换章节 */
	String CHANGESECTION = "changesection";

}
