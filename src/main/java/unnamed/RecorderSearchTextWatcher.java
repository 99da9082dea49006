/*
 * Keeps the study record search controls consistent with the input. On every change the trimmed
 * field text is checked: with text the clear button shows and the search button is enabled in full
 * white, and with no text the clear button is hidden and the search button is disabled and dimmed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForStudyRecorder;

public final class RecorderSearchTextWatcher implements TextWatcher {
	final SearchActivityForStudyRecorder activity;
	public RecorderSearchTextWatcher(SearchActivityForStudyRecorder activity){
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
		// The text is fetched from the activity's input rather than s; trimming treats a
		// spaces-only entry such as "   " as empty.
		String inputView = SearchActivityForStudyRecorder.getSearchInput(activity).getText().toString().trim();
		if (inputView == null || inputView.equals("")){
			SearchActivityForStudyRecorder.getClearButton(activity).setVisibility(RelativeLayout.GONE);
			SearchActivityForStudyRecorder.getSearchButton(activity).setTextColor(activity.getResources().getColor(R.color.background_white_4d));
			SearchActivityForStudyRecorder.getSearchButton(activity).setEnabled(false);
		}else {
			SearchActivityForStudyRecorder.getClearButton(activity).setVisibility(RelativeLayout.VISIBLE);
			SearchActivityForStudyRecorder.getSearchButton(activity).setTextColor(activity.getResources().getColor(R.color.background_white));
			SearchActivityForStudyRecorder.getSearchButton(activity).setEnabled(true);
		}
	}
}
