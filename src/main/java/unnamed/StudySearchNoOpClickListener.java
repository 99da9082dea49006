/*
 * Dialog button handler whose onClick has an empty body, so the button does nothing of its own;
 * the stored activity is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.search.SearchActivityForMyStudy;

public final class StudySearchNoOpClickListener implements DialogInterface.OnClickListener {
	final SearchActivityForMyStudy activity;
	public StudySearchNoOpClickListener(SearchActivityForMyStudy activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
