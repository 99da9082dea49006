package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForTeacherRecorder;

/**
 * Enables the search button and shows the clear button only while the search input holds non-blank
 * text.
 */
public final class TeacherRecorderSearchTextWatcher implements TextWatcher {
	final SearchActivityForTeacherRecorder recorder;

	public TeacherRecorderSearchTextWatcher(SearchActivityForTeacherRecorder recorder) {
		super();
		this.recorder = recorder;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the input field itself, trimmed, so whitespace alone counts as empty.
		String search_text = SearchActivityForTeacherRecorder.getSearchInput(recorder).getText().toString().trim();
		if ((search_text != null) && (!search_text.equals(""))) {
			SearchActivityForTeacherRecorder.getClearButton(recorder).setVisibility(View.VISIBLE);
			SearchActivityForTeacherRecorder.getSearchButton(recorder).setTextColor(recorder.getResources().getColor(R.color.background_white));
			SearchActivityForTeacherRecorder.getSearchButton(recorder).setEnabled(true);
		} else {
			// Blank input hides the clear button with GONE, so it takes no layout space, and
			// disables the search button.
			SearchActivityForTeacherRecorder.getClearButton(recorder).setVisibility(View.GONE);
			SearchActivityForTeacherRecorder.getSearchButton(recorder).setTextColor(recorder.getResources().getColor(R.color.background_white_4d));
			SearchActivityForTeacherRecorder.getSearchButton(recorder).setEnabled(false);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
