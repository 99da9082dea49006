/*
 * Defines String constants only: command names whose value is spelled exactly like the constant,
 * key names such as userName or ImgPath, and Chinese activity-log labels. As interface members
 * they are implicitly public, static and final, so any class can read them without an instance. At
 * run time only the string values count, so two constants with equal values cannot be told apart
 * once compared.
 */
package com.edu.lyphone.teaPhone.student.constant;

/**
 * A class that implements this interface can use the constants unqualified; any other class refers
 * to them as StuReceiveCons.NAME without implementing it.
 */
public interface StuReceiveCons {

	
	/**
	 * The two SERVER_ entries use an upper-case, underscore style, but like the other commands
	 * their value is identical to the constant name.
	 */
	String SERVER_MSGINFO_SEND_FILELIST = "SERVER_MSGINFO_SEND_FILELIST";
	
	String SERVER_SEND_SCREENSHOT="SERVER_SEND_SCREENSHOT";

	// 学生端接收课件
	// 接收展台课件同步(课件检查)
	String TeaCoursewareCheck = "TeaCoursewareCheck";
	// 从首页选中的模块启动
	String TeaCoursewareCheckFromHome = "TeaCoursewareCheckFromHome";
	// 从课件选择选中的模块启动去启动APP
	String TeaCoursewareCheckFromSelect = "TeaCoursewareCheckFromSelect";

	// 收到“设置课件”命令，执行点击动作
	String TeaCoursewareSet = "TeaCoursewareSet";
	// 获取教师端选中的网络模式和数据模式
	String TeaCoursewareGet = "TeaCoursewareGet";

	// 接收展台检查上课课件是否正常
	String TeaCheckActivityIsLiving = "TeaCheckActivityIsLiving";
	// 上课进行中教师端通知开始活动
	String TeaActivityStarted = "TeaActivityStarted";
	// 上课进行中教师端通知结束活动
	String TeaActivityEnd = "TeaActivityEnd";
	
	//学生端发送登录大学堂教师用户名和密码
	String LoginTeacherCollege = "LoginTeacherCollege";
	//学生端发送登出大学堂教师
	String LogoutStuCollege = "LogoutStuCollege";

	/**
	 * 无人气活动
	 */
	// 上课中老师通知学生端是否使用大学堂教师账号登录
	String LoginTeacherAsStudent = "LoginTeacherAsStudent";
	// 展台收到通知后通知所有学生端开始无人气活动 无参数
	String GXTpStartAll = "GXTpStartAll";
	// 展台收到通知后 通知无人气学生弹出点名提醒
	String GXTpStartOne = "GXTpStartOne";
	// 老师结束所有无人气活动 通知展台 无参数
	String GXTpEnd = "GXTpEnd";

	// 无人气 展台 服务器上发下来的课堂所有活动开启
	String GXTpStartAllFromPlate = "GXTpStartAllFromPlate";
	// 无人气 展台 服务器上发下来的课堂所有活动结束
	String GXTpEndAllFromPlate = "GXTpEndAllFromPlate";
	// 无人气 展台 服务器上发下来的课堂需要被点名的人
	String GXTpStartOneFromPlate = "GXTpStartOneFromPlate";
	// 无人气 展台 服务器上发下来的那些人需要出现点名界面
	String GXTpEndOneFromPlate = "GXTpEndOneFromPlate";
	// 获取服务器已登录教师user
	String NeedUsersToPlate = "NeedUsersToPlate";
	// 老师存储 发送已登录的教师
	String SendNeedUsersToPlate = "SendNeedUsersToPlate";
	// 随堂测验
	// 教师开启随堂测验
	String GXTeaStartCQToStu = "GXTeaStartCQToStu";
	// 教师结束随堂测验
	String GXTeaEndCQToStu = "GXTeaEndCQToStu";

	// 教师结束提问
	String GXTeaEndTWToStu = "GXTeaEndTWToStu";

	String GXHDFromPlate = "GXHDFromPlate";// 展台发送隐藏的活动
	String GXEndHDFromPlate = "GXEndHDFromPlate";

	// 学生提交投票选项
	String GXHDStuVote = "GXHDStuVote";
	// 接收展台发送的活动是否发起过活动 参数是 爱点名 随堂测验 照片墙等每个的状态
	String GXHDStuGetAllHD = "GXHDStuGetAllHD";

	// 学生提问
	String GXHDStuAskQuestion = "GXHDStuAskQuestion";
	// 展台通知点名提问开启
	String GXTeaStartTWToStu = "GXTeaStartTWToStu";

	// 显示答案
	String GXHDStuAnswerQD = "GXHDStuAnswerQD";
	// ---------------------随堂测验-------------------------------
	// 展台通知抢答题目开始
	String GXTeaStartQDToStu = "GXTeaStartQDToStu";
	// 展台通知抢答题目结束
	String GXTeaEndQDToStu = "GXTeaEndQDToStu";

	// ---------------------提问-------------------------------
	// 展台通知提问开始
	String GXTeaStartSelTWToStu = "GXTeaStartSelTWToStu";
	// 展台通知提问结束
	String GXTeaEndSelTWToStu = "GXTeaEndSelTWToStu";

	// -------------------------------------照片墙---------------------------------------------
	// 展台开启照片墙
	String GXTeaStartPhotoWallToStu = "GXTeaStartPhotoWallToStu";
	// 展台结束照片墙
	String GXTeaEndPhotoWallToStu = "GXTeaEndPhotoWallToStu";

	/**
	 * 常量
	 */
	String userName = "userName";// 大学堂教师用户名
	/**
	 * result and flag carry the same description, yet their values differ, so the code that writes
	 * a key and the code that reads it must use the same one.
	 */
	String result = "result";// 大学堂教师登录返回的结果
	String flag = "flag";// 大学堂教师登录返回的结果
	/**
	 * UserId and User2Id likewise share a description but are two separate keys.
	 */
	String UserId = "UserId";// 大学堂老师登录该展台ID
	String User2Id = "User2Id";// 大学堂老师登录该展台ID
	String ID = "ID";// 其他活动时list的ID
	String mode = "mode";// 课件模式
	String dc = "dc";// 点名结果

	// 活动日志类型
	String hdLogFreeQuestion = "自由提问"; // 自由提问
	/**
	 * These log labels hold Chinese words rather than identifiers, so any comparison against them
	 * matches that exact text.
	 */
	String hdLogExtract = "抽取";
	String hdLogAnswer = "抢答";
	String hdLogFreeChosen = "自由选择";
	String hdLogPhotoWall = "照片墙";
	String hdLogScreenShotQuestion = "截屏提问";
	String hdLogScreenShotChosen = "截屏选择";

	// 更新某个学生的信息（活动状态）
	String GXHDStuGetONEHDINFO = "GXHDStuGetONEHDINFO";

	// 当点开了某个活动，就需要提交是否需要ID的精确参数
	String GXHDStuAskQueNeedAll = "GXHDStuAskQueNeedAll";// 提问
	/**
	 * The NeedAll, DC and plain variants are distinct values. GXHDStuPhotowallNeedAll is spelled
	 * with a lower-case w, unlike GXHDStuPhotoWall, and Java names are case-sensitive. The three
	 * photo-wall entries share one description, so only the value separates them.
	 */
	String GXHDStuAskQueDC = "GXHDStuAskQueDC";// 提问点名
	String GXHDStuPhotowallNeedAll = "GXHDStuPhotowallNeedAll";// 照片墙
	String GXHDStuPhotoWall = "GXHDStuPhotoWall";// 照片墙
	String GXHDStuPhotoWallDC = "GXHDStuPhotoWallDC";// 照片墙

	String DisAgreeCount = "DisAgreeCount";// 不同意提问
	String AskQuestionResult = "AskQuestionResult";// 同意提问
	String Name = "Name";// 随堂提问被点到学生的名字
	String BoardIsBad = "BoardIsBad";// 展板坏了的标识
	String ImgPath = "ImgPath";// 抢答的图片路径
	String DCContent = "DCContent";// 照片墙点名到的人的信息
	String PhotoPath = "PhotoPath";
	String PhotoWallResult = "PhotoWallResult";
	String SendOpenActivateResult = "SendOpenActivateResult";
	String QrcodeIsOver = "QrcodeIsOver";
	String IsSucess = "IsSucess";

	String ShowPhotoWallLog = "ShowPhotoWallLog";// 照片墙上传照片后给老师发的一条日志记录内容
	String vote = "vote";
	String AgreeCount = "AgreeCount";
	String type = "type";
	String ShowQuestionLog = "ShowQuestionLog";// 提问
	String ShowListLog = "ShowListLog";// 点名
	String ShowChosenLog = "ShowChosenLog";// 提问点名
	String url = "url";// 照片墙的发送线程的地址
	String parentUrl = "parentUrl";// 照片墙的中转文件夹
	String content = "content";// 照片墙点名数据
	String time = "time";// 照片墙点名时间
	String ReplyContent = "ReplyContent";// 随堂测验回答内容
	String count = "count";// 回答的题目数量
	/**
	 * readName has the value "Name", the same as Name above, so both constants select the same
	 * key; the other read* entries have capitalised values that differ from their constant names.
	 */
	String readName = "Name";
	String readIdentifer = "Identifer";
	String readSize = "Size";
	String readTime = "Time";
	String readPath = "Path";
	String readRealpath = "Realpath";
	String hdId = "hdId";// 隐藏的活动ID
	String photoName = "photoName";

	String GXServerHDFromPlate = "GXServerHDFromPlate";
}
