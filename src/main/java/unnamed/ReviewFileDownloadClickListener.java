/*
 * Closes the adapter's popup window on click, then passes the view and layout fixed at
 * construction to the parent's onNodeViewClick when a parent exists.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.ReviewFileListAdapter;

public final class ReviewFileDownloadClickListener implements View.OnClickListener {
    final ReviewFileListAdapter adapter;
    private final View view;
    private final LinearLayout layout;
    public ReviewFileDownloadClickListener(ReviewFileListAdapter adapter,
			View view, LinearLayout layout) {
		super();
		this.adapter = adapter;
		this.view = view;
		this.layout = layout;
	}
	public void onClick(View v) {
		// Dismissal runs first and unconditionally, so the popup closes even when parentOf returns
		// null and nothing else happens.
		ReviewFileListAdapter.popupWindowOf(this.adapter).dismiss();
        if (ReviewFileListAdapter.parentOf(this.adapter) != null)
        	ReviewFileListAdapter.parentOf(this.adapter).onNodeViewClick(this.view, this.layout);
    }
}
