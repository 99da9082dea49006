/*
 * Callback reporting a selected member by the view that was chosen.
 */
package com.edu.lyphone.college.interfaces;

import android.view.View;

public interface IClsMemberStudent {
	public void selectMember(View view);
}
