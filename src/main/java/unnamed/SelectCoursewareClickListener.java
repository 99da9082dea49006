/*
 * Passes the clicked view to selectNode on the adapter's parent, as returned by getParentOf;
 * clicks are ignored when that returns null.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.SelectCoursewareAdapter;

public final class SelectCoursewareClickListener implements View.OnClickListener {
    final SelectCoursewareAdapter adapter;
    public SelectCoursewareClickListener(SelectCoursewareAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public final void onClick(View view) {
        if (SelectCoursewareAdapter.getParentOf(this.adapter) != null)
        	SelectCoursewareAdapter.getParentOf(this.adapter).selectNode(view);
    }
}
