/*
 * Dialog listener: handles view clicks and receives untyped results through onResultBack.
 */
package com.edu.lyphone.college.interfaces;

import android.view.View;

public interface IDialogResult extends View.OnClickListener {
	public void onResultBack(Object... params);

}
