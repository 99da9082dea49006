package unnamed;

import android.widget.AbsListView;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassRecorderFragment;

import java.util.Map;

public final class ClassRecorderScrollListener implements AbsListView.OnScrollListener {
	final ClassRecorderFragment fragment;

	public ClassRecorderScrollListener(ClassRecorderFragment paramClassRecorderFragment) {
		this.fragment = paramClassRecorderFragment;
	}

	public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
	}

	/**
	 * Puts the "month" value of the first visible row into the empty text, so the label follows
	 * the scroll position.
	 */
	public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
		if (paramInt3 == 0) {
			return;
		}
		String str = (String) ((Map) ClassRecorderFragment.getAdapter(this.fragment).getmData()
				.get(paramInt1))
				.get("month");
		ClassRecorderFragment.getEmptyText(this.fragment).setText(str);
	}
}
