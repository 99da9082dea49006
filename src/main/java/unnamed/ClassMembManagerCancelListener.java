/*
 * Dialog button listener holding a ClassMembManagerFragment. onClick does nothing, so pressing it
 * leaves all handling to the dialog's own button behaviour.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassMembManagerFragment;

public final class ClassMembManagerCancelListener implements DialogInterface.OnClickListener {
	final ClassMembManagerFragment fragment;

	public ClassMembManagerCancelListener(ClassMembManagerFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
