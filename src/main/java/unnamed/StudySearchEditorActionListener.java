/*
 * Handles the keyboard's search action on the study search screen. If the trimmed text is not
 * empty, it hides the keyboard and runs a courseware search with it; otherwise it returns false.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.edu.lyphone.college.ui.fragment.search.SearchActivityForMyStudy;

public final class StudySearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivityForMyStudy activity;
	public StudySearchEditorActionListener(SearchActivityForMyStudy activity){
		this.activity = activity;
	}
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean rtn = false;
		
		// Other editor actions are not handled here and return false, so default processing
		// continues.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String inputView = SearchActivityForMyStudy.getSearchEdit(activity).getText().toString().trim();
			if (inputView == null || inputView.equals("")){
				rtn = false;
			}else {
				InputMethodManager inputMgr = (InputMethodManager) SearchActivityForMyStudy.getSearchEdit(activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMgr.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// The keyboard is hidden before the search, and returning true consumes the search
				// action.
				SearchActivityForMyStudy.searchCourseware(activity, inputView);
				rtn = true;
			}
		}
		return rtn;
	}
}
