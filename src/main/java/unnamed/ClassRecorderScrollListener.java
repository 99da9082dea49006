/*
 * Scroll listener that keeps a text view of ClassRecorderFragment showing the "month" value of the
 * list row currently at the top.
 */
package unnamed;

import android.widget.AbsListView;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassRecorderFragment;

import java.util.Map;

public final class ClassRecorderScrollListener implements AbsListView.OnScrollListener {
	final ClassRecorderFragment fragment;

	public ClassRecorderScrollListener(ClassRecorderFragment fragment) {
		this.fragment = fragment;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With no rows there is nothing to read, so the text is left as it is.
		if (totalItemCount == 0) {
			return;
		}
		// Rows of the adapter data are Maps; the one at firstVisibleItem must hold a String under
		// "month".
		String str = (String) ((Map) ClassRecorderFragment.getAdapter(this.fragment).getmData()
				.get(firstVisibleItem))
				.get("month");
		ClassRecorderFragment.getEmptyText(this.fragment).setText(str);
	}
}
