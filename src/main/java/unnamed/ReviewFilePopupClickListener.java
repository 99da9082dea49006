/*
 * Asks the adapter to show its popup window for the view captured at construction, not for the
 * view that was clicked.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.ReviewFileListAdapter;

public final class ReviewFilePopupClickListener implements View.OnClickListener {
    final ReviewFileListAdapter adapter;
    private final View view;
    public ReviewFilePopupClickListener(ReviewFileListAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		this.view = view;
	}
	public void onClick(View v) {
		adapter.showPopupWindow(this.view);
    }
}
