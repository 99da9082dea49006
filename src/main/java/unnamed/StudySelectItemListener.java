/*
 * Dialog button handler that calls exitClass on the activity with the list position captured at
 * construction, whichever button index is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.search.SearchActivityForMyStudy;

public final class StudySelectItemListener implements DialogInterface.OnClickListener {
	final SearchActivityForMyStudy activity;
	private final int position;
	public StudySelectItemListener(SearchActivityForMyStudy activity,int position){
		this.activity = activity;
		this.position = position;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SearchActivityForMyStudy.exitClass(activity, position);
	}
}
