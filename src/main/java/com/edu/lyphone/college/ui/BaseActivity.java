/*
 * Hides the soft keyboard on every finish; backBtnAction lets a layout's onClick close the screen.
 */
package com.edu.lyphone.college.ui;

import android.view.View;

import com.edu.lyphone.college.util.SystemUtil;

public class BaseActivity extends AbstractActivity{
	@Override
	public void finish() {
		SystemUtil.hideInputMethod(this);
		super.finish();
	}
	
	public void backBtnAction(View view){
		finish();
	}
}
