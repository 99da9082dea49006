/*
 * Dialog button handler that trims the study search field's text and passes it to
 * searchCourseware; unlike the editor action path, it does not check for an empty keyword before
 * searching.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.search.SearchActivityForMyStudy;

public final class StudySearchClickListener implements DialogInterface.OnClickListener {
	final SearchActivityForMyStudy activity;
	public StudySearchClickListener(SearchActivityForMyStudy activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String keywords = SearchActivityForMyStudy.getSearchEdit(activity).getText().toString().trim();
		SearchActivityForMyStudy.searchCourseware(activity, keywords);
	}
}
