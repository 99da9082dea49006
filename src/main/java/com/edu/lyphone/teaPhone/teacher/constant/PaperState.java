package com.edu.lyphone.teaPhone.teacher.constant;

/**
 * Grading stages of a paper; each value's own comment gives its meaning.
 */
public enum PaperState {//试卷批改状态
	none,//初始状态
	collect,//搜集所有学生的批改的试卷
	ready,//等待批改情况
	end,//开始批改批注
	wait//批改完成，等待上交
}
