/*
 * Dialog button handler with an empty onClick, so clicking it has no effect of its own; the
 * activity field is not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.search.SearchActivityForMyTeacher;

public final class TeacherSearchNoOpClickListener implements DialogInterface.OnClickListener {
	final SearchActivityForMyTeacher activity;
	public TeacherSearchNoOpClickListener(SearchActivityForMyTeacher activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
