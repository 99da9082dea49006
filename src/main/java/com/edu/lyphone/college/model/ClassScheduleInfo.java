/*
 * Serializable holder of one timetable slot: a week value plus begin and end times, all kept as
 * unparsed strings.
 */
package com.edu.lyphone.college.model;

import java.io.Serializable;

public class ClassScheduleInfo implements Serializable {
	/**
	 * Must stay unchanged, or earlier serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = 5396213281830457031L;
	private String week;
	private String beginTime;
	private String endTime;

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
