package com.edu.lyphone.teaPhone.student.chart;

import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;

/**
 * 统计图表界面的基类
 */
public abstract class MPChartBaseActivity extends AbstractTeacherActivity {

	/**
	 * 选项的标签，最多九个选项，学生的选择结果由这些字母组成
	 */
	protected String[] selectItemList = { "A", "B", "C", "D", "E", "F", "G",
			"H", "I" };
}
