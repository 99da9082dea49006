/*
 * Handles the keyboard's search action on the study record search screen. A trimmed, non-empty
 * keyword hides the keyboard and reloads records using both the activity's current type filter and
 * that keyword; empty input or other actions return false.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.edu.lyphone.college.ui.fragment.search.SearchActivityForStudyRecorder;

public final class RecorderSearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivityForStudyRecorder activity;
	public RecorderSearchEditorActionListener(SearchActivityForStudyRecorder activity){
		this.activity = activity;
	}
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean rtn = false;
		
		// Any other action id leaves rtn false, so the TextView processes it normally.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String inputView = SearchActivityForStudyRecorder.getSearchInput(activity).getText().toString().trim();
			if (inputView == null || inputView.equals("")){
				rtn = false;
			}else {
				InputMethodManager inputMgr = (InputMethodManager) SearchActivityForStudyRecorder.getSearchInput(activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMgr.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// The type filter is read from the activity at search time, so the keyword search
				// keeps whatever filter is currently selected.
				SearchActivityForStudyRecorder.loadRecordsFor(activity, SearchActivityForStudyRecorder.getTypeFilter(activity), inputView);
				rtn = true;
			}
		}
		return rtn;
	}
}
