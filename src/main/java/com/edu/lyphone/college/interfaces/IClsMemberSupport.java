/*
 * Member-selection callback, same shape as IClsMemberStudent, given the chosen view.
 */
package com.edu.lyphone.college.interfaces;

import android.view.View;

public interface IClsMemberSupport {
	public void selectMember(View view);
}
