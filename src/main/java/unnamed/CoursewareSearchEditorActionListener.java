/*
 * Handles the keyboard's search action on the courseware search screen. If the trimmed keyword has
 * text, it hides the soft keyboard and starts a search through the activity; otherwise it leaves
 * the event unhandled.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.edu.lyphone.college.ui.fragment.search.SearchActivityForSelectCourseware;

public final class CoursewareSearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivityForSelectCourseware activity;
	public CoursewareSearchEditorActionListener(SearchActivityForSelectCourseware activity){
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean rtn = false;
		
		// Any other editor action, such as done, next or a plain enter key, skips this block and
		// returns false, so the TextView handles it as usual.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String inputView = SearchActivityForSelectCourseware.getKeywordInput(activity).getText().toString().trim();
			if (inputView == null || inputView.equals("")){
				rtn = false;
			}else {
				InputMethodManager inputMgr = (InputMethodManager) SearchActivityForSelectCourseware.getKeywordInput(activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMgr.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// The search gets the literal "0" plus the trimmed keyword; returning true tells
				// the TextView the action was consumed.
				SearchActivityForSelectCourseware.doSearch(activity,"0",inputView);
				rtn = true;
			}
		}
		return rtn;
	}
}
