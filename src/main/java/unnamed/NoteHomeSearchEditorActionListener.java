/*
 * Handles the keyboard's search action on the note home search screen. A trimmed, non-empty entry
 * hides the soft keyboard and reloads the note list for that text; blank entries and other actions
 * return false.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.edu.lyphone.college.ui.fragment.search.SearchActivityForNoteHome;

public final class NoteHomeSearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivityForNoteHome activity;
	public NoteHomeSearchEditorActionListener(SearchActivityForNoteHome activity){
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean rtn = false;
		
		// Only IME_ACTION_SEARCH is acted on; for any other action id rtn stays false and the
		// TextView's default handling applies.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String inputView = SearchActivityForNoteHome.getSearchInput(activity).getText().toString().trim();
			if (inputView == null || inputView.equals("")){
				rtn = false;
			}else {
				InputMethodManager inputMgr = (InputMethodManager) SearchActivityForNoteHome.getSearchInput(activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMgr.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// The keyboard is hidden before the load starts, and true marks the search action
				// as consumed.
				SearchActivityForNoteHome.loadNoteListFor(activity, inputView);
				rtn = true;
			}
		}
		return rtn;
	}
}
