/*
 * Click handler that asks the label adapter's parent to delete the label at the index tagged on
 * the captured row view.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.CoursewareLabelAdapter;

public final class CoursewareLabelDeleteClick implements View.OnClickListener {

	final CoursewareLabelAdapter adapter;
	private final View view;

	public CoursewareLabelDeleteClick(CoursewareLabelAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		int mPosition = (Integer) view.getTag(R.id.TAG_KEY_INDEX);
		// The check mPosition > 0 means row 0 can never be deleted. A tag of 0 does nothing, and a
		// tag of 3 calls delLabel(3).
		if ((mPosition > 0 && CoursewareLabelAdapter.parentOf(adapter) != null)) {
			CoursewareLabelAdapter.parentOf(adapter).delLabel(mPosition);
		}
	}
}
