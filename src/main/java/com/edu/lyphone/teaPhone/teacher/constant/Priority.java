package com.edu.lyphone.teaPhone.teacher.constant;

/**
 * 弹出窗口优先级
 * 
 * 
 */
public interface Priority {
	/**
	 * guangbo and xueshengyanshi share 1, so neither outranks the other; heiping is numerically
	 * above both.
	 */
	int heiping = 2;// 黑屏

	int guangbo = 1;// 广播
	
	int xueshengyanshi = 1;//学生演示
}
