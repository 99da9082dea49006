/*
 * Click handler that asks the label adapter's parent to insert a new label directly after the row
 * whose index is tagged on the captured view.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.CoursewareLabelAdapter;

public final class CoursewareLabelAddClick implements View.OnClickListener {

	final CoursewareLabelAdapter adapter;
	private final View view;

	public CoursewareLabelAddClick(CoursewareLabelAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (CoursewareLabelAdapter.parentOf(adapter) != null) {
			// The index comes from the row view captured at bind time, not the clicked view. A tag
			// of 2 calls addLabel(3).
			int mPosition = (Integer) view.getTag(R.id.TAG_KEY_INDEX);
			CoursewareLabelAdapter.parentOf(adapter).addLabel(mPosition + 1);
		}
	}
}
