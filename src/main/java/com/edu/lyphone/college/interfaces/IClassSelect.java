/*
 * Callbacks for picking a CoursewareClassInfo and for a click involving two button views.
 */
package com.edu.lyphone.college.interfaces;

import android.view.View;

import com.edu.lyphone.college.model.CoursewareClassInfo;

public interface IClassSelect {
	public void selectClass(CoursewareClassInfo classInfo);
	public void onClickBtn(View btnA, View btnB);
}
