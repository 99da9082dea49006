/*
 * Forwards each click to the adapter's parent by passing the clicked view to that parent's
 * selectNode method.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.ReviewActivityListAdapter;

public final class ReviewActivityNodeClickListener implements View.OnClickListener {
    final ReviewActivityListAdapter adapter;
    public ReviewActivityNodeClickListener(ReviewActivityListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public final void onClick(View view) {
        // Clicks are ignored while parentOf returns null for this adapter.
        if (ReviewActivityListAdapter.parentOf(this.adapter) != null)
            ReviewActivityListAdapter.parentOf(this.adapter).selectNode(view);
    }
}
