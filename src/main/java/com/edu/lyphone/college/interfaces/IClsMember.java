/*
 * Member list callbacks: show detail by position, delete from a view.
 */
package com.edu.lyphone.college.interfaces;

import android.view.View;

public interface IClsMember {
	public void selectMemberDetail(int pos);
	public void selectMemberDel(View view);
}
