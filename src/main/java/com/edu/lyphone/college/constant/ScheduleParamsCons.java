package com.edu.lyphone.college.constant;

/**
 * 课程表的常量
 */
public interface ScheduleParamsCons {
	/** 课程表左侧的时间刻度，从7点起每小时一格 */
	public static final String[] timeList = { "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00",
			"16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00" };
	/** 周一到周日，显示为"周"+weekDay[i]，也是课程表数据中每天的键 */
	public static final String[] weekDay = { "一", "二", "三", "四", "五", "六", "日" };
}
