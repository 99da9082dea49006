/*
 * Click handler that only shows a long toast saying the feature is not yet available; it performs
 * no other action.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.college.ui.adapter.ReviewActivityListAdapter;

public final class ReviewActivityListToastClick implements View.OnClickListener {

	final ReviewActivityListAdapter adapter;

	public ReviewActivityListToastClick(ReviewActivityListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
        // Every click shows the same message, whatever view was tapped.
        Toast.makeText(ReviewActivityListAdapter.contextOf(adapter), "该功能暂未开放", Toast.LENGTH_LONG).show();
	}
}
