/*
 * Keeps the courseware search bar's controls matched to the keyword field. On each text change it
 * reads and trims the field; when there is text it shows the clear button and enables a full-white
 * search button, and when there is none it hides the clear button and disables a dimmed search
 * button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForSelectCourseware;

public final class CoursewareSearchTextWatcher implements TextWatcher {
	final SearchActivityForSelectCourseware activity;
	public CoursewareSearchTextWatcher(SearchActivityForSelectCourseware activity){
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The field is read back through the activity rather than from s, and trimming means input
		// of only spaces such as "   " counts as empty.
		String inputView = SearchActivityForSelectCourseware.getKeywordInput(activity).getText().toString().trim();
		if (inputView == null || inputView.equals("")){
			SearchActivityForSelectCourseware.getClearButton(activity).setVisibility(RelativeLayout.GONE);
			SearchActivityForSelectCourseware.getSearchButton(activity).setTextColor(activity.getResources().getColor(R.color.background_white_4d));
			SearchActivityForSelectCourseware.getSearchButton(activity).setEnabled(false);
		}else {
			SearchActivityForSelectCourseware.getClearButton(activity).setVisibility(RelativeLayout.VISIBLE);
			SearchActivityForSelectCourseware.getSearchButton(activity).setTextColor(activity.getResources().getColor(R.color.background_white));
			SearchActivityForSelectCourseware.getSearchButton(activity).setEnabled(true);
		}
	}
}
