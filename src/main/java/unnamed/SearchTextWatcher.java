/*
 * Text watcher for the general search screen that switches its controls on whether the trimmed
 * search field has text: the clear button is shown or hidden, and the confirm button is enabled in
 * full white or disabled and dimmed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.search.SearchActivity;

public final class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;
	public SearchTextWatcher(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public final void afterTextChanged(Editable s) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only onTextChanged does work; the field is read back from the activity and trimmed, so "
		// " disables the confirm button just as an empty field does.
		String inputView = SearchActivity.getSearchEdit(activity).getText().toString().trim();
		if (inputView == null || inputView.equals("")){
			SearchActivity.getClearButton(activity).setVisibility(RelativeLayout.GONE);
			SearchActivity.getConfirmButton(activity).setTextColor(activity.getResources().getColor(R.color.background_white_4d));
			SearchActivity.getConfirmButton(activity).setEnabled(false);
		}else {
			SearchActivity.getClearButton(activity).setVisibility(RelativeLayout.VISIBLE);
			SearchActivity.getConfirmButton(activity).setTextColor(activity.getResources().getColor(R.color.background_white));
			SearchActivity.getConfirmButton(activity).setEnabled(true);
		}
		
	}

}
