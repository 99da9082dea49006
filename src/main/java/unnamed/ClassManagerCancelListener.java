/*
 * Dialog button listener holding a ClassManagerActivity. Its onClick is empty, so a press has only
 * the effect the dialog itself gives a button.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassManagerActivity;

public final class ClassManagerCancelListener implements DialogInterface.OnClickListener {
	final ClassManagerActivity activity;

	public ClassManagerCancelListener(ClassManagerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
