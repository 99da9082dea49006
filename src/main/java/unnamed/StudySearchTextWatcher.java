/*
 * Matches the study search controls to the field's content. Each change re-reads and trims the
 * text; with text the clear button appears and the confirm button is enabled in full white, and
 * with no text the clear button is hidden and the confirm button is disabled and dimmed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForMyStudy;

public final class StudySearchTextWatcher implements TextWatcher {
	final SearchActivityForMyStudy activity;
	
	public StudySearchTextWatcher(SearchActivityForMyStudy activity){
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
		// The text comes from the activity's field rather than s; after trimming, whitespace such
		// as "  " counts as no input.
		String inputView = SearchActivityForMyStudy.getSearchEdit(activity).getText().toString().trim();
		if (inputView == null || inputView.equals("")){
			SearchActivityForMyStudy.getClearButton(activity).setVisibility(RelativeLayout.GONE);
			SearchActivityForMyStudy.getConfirmButton(activity).setTextColor(activity.getResources().getColor(R.color.background_white_4d));
			SearchActivityForMyStudy.getConfirmButton(activity).setEnabled(false);
		}else {
			SearchActivityForMyStudy.getClearButton(activity).setVisibility(RelativeLayout.VISIBLE);
			SearchActivityForMyStudy.getConfirmButton(activity).setTextColor(activity.getResources().getColor(R.color.background_white));
			SearchActivityForMyStudy.getConfirmButton(activity).setEnabled(true);
		}
		
	}
}
