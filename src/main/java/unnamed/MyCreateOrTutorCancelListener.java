/*
 * Dialog button listener holding a MyCreateOrTutorFragment. Its onClick is empty, so a press has
 * no effect beyond the dialog's own.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.MyCreateOrTutorFragment;

public final class MyCreateOrTutorCancelListener implements DialogInterface.OnClickListener {
	final MyCreateOrTutorFragment fragment;

	public MyCreateOrTutorCancelListener(MyCreateOrTutorFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
