/*
 * Declares what a class-list adapter must offer. It must fill a row view for a student, with or
 * without a Bitmap avatar and an institute name. It must get and replace a map of students keyed
 * by string. It must handle visible rows, including collecting student ids from a first index.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.adpater;

import android.graphics.Bitmap;
import android.view.View;

import com.sysafen.edu.socket.info.EduUserInfo;

import java.util.List;
import java.util.Map;

public interface IClassListAdapter {
	
	public void updateView(int index, View convertView, EduUserInfo stu, Bitmap bitmap, String instituteName);
	public void updateView(int index, View convertView, EduUserInfo stu, String instituteName);
	
	public Map<String, EduUserInfo> getStudentsMap();
	public void setStudentsMap(Map<String, EduUserInfo> curStudentsMap);
	
	public void getStuListVisible(int first, View convertView, List<String> stuIds);
	
	public void updateView(int visibleIndex, View convertView);

}
