/*
 * Plain holder for a record's condition: a numeric id, the content, and a type text that
 * RecorderDetailInfo matches by substring.
 */
package com.edu.lyphone.college.model;

public class ConditionInfo {
	private int id;
	private String type;
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
