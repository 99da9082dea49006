/*
 * Runs a teacher-record search when the editor sends one particular action with a non-blank query.
 * The keyboard is hidden first, then records are loaded for the current type filter and the
 * trimmed text. Any other action, or a query that is blank after trimming, is left to the editor's
 * default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.edu.lyphone.college.ui.fragment.search.SearchActivityForTeacherRecorder;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivityForTeacherRecorder recorder;

	public SearchEditorActionListener(SearchActivityForTeacherRecorder recorder) {
		super();
		this.recorder = recorder;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only this action id starts a search; every other id falls through to return false.
		if (actionId == 3) {
			String pageString = SearchActivityForTeacherRecorder.getSearchInput(recorder).getText().toString().trim();
			// Trimming first means input made only of spaces counts as empty and starts no search.
			if ((pageString != null) && (!pageString.equals(""))) {
				InputMethodManager imm = (InputMethodManager)SearchActivityForTeacherRecorder.getSearchInput(recorder)
					.getContext().getSystemService("input_method");
				// This needs a focused view on the screen, because its window token is what hides
				// the keyboard.
				imm.hideSoftInputFromWindow(recorder.getCurrentFocus().getWindowToken(), 2);
				SearchActivityForTeacherRecorder.loadRecordsFor(recorder, SearchActivityForTeacherRecorder
									 .getTypeFilter(recorder), pageString);
				// Returning true consumes the action, so the editor does not also run its default
				// handling.
				return true;
			}
		}
		// False lets the system handle actions and empty queries in its usual way.
		return false;
	}
}
