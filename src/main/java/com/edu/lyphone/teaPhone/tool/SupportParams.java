package com.edu.lyphone.teaPhone.tool;

import com.edu.lyphone.college.interfaces.IReceive;
import com.edu.lyphone.college.interfaces.IReceiveForTwoScreen;

/**
 * 界面之间共用的参数
 */
public class SupportParams {
	/** 等待白板截屏结果的界面 */
	public static IReceive iReceive;
	/** 等待双屏截屏结果的界面 */
	public static IReceiveForTwoScreen iReceiveForTwoScreen;
	/** 从课件加入笔记时的课件id，-1表示还没有 */
	public static int joinNoteFromCoursewareId = -1;
}
