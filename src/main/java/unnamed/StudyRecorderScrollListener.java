/*
 * Scroll listener that shows the "month" value of the top visible row of StudyRecorderFragment's
 * recorder list in its no-data text view.
 */
package unnamed;

import android.widget.AbsListView;

import com.edu.lyphone.college.ui.fragment.myStudy.recorder.StudyRecorderFragment;

import java.util.Map;

public final class StudyRecorderScrollListener implements AbsListView.OnScrollListener {
	final StudyRecorderFragment fragment;

	public StudyRecorderScrollListener(StudyRecorderFragment fragment) {
		this.fragment = fragment;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Emptiness is checked on the adapter's own data, so an empty list leaves the text
		// unchanged.
		if (StudyRecorderFragment.getRecorderAdapter(this.fragment).getmData().isEmpty()) {
			return;
		}
		// Rows are Maps read at firstVisibleItem; each needs a String under "month".
		String str = (String) ((Map) StudyRecorderFragment.getRecorderAdapter(this.fragment).getmData()
				.get(firstVisibleItem))
				.get("month");
		StudyRecorderFragment.getNoDataText(this.fragment).setText(str);
	}
}
