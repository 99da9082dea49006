/*
 * Forwards a click to the adapter's parent, passing the view captured at construction to
 * selectNode rather than the clicked view; nothing happens without a parent.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.ReviewVideoAdapter;

public final class ReviewVideoClickListener implements View.OnClickListener {
    final ReviewVideoAdapter adapter;
    private final View view;
    public ReviewVideoClickListener(ReviewVideoAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
	  if (ReviewVideoAdapter.parentOf(this.adapter) != null)
	      ReviewVideoAdapter.parentOf(this.adapter).selectNode(view);
	}
}
