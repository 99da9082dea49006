package unnamed;

import android.widget.AbsListView;

import com.edu.lyphone.college.ui.fragment.myStudy.recorder.StudyRecorderFragment;

import java.util.Map;

public final class StudyRecorderScrollListener implements AbsListView.OnScrollListener {
	final StudyRecorderFragment fragment;

	public StudyRecorderScrollListener(StudyRecorderFragment paramStudyRecorderFragment) {
		this.fragment = paramStudyRecorderFragment;
	}

	public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
	}

	/**
	 * Puts the "month" value of the first visible row into the header text, so the label follows
	 * the list as it scrolls.
	 */
	public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
		if (StudyRecorderFragment.getRecorderAdapter(this.fragment).getmData().isEmpty()) {
			return;
		}
		String str = (String) ((Map) StudyRecorderFragment.getRecorderAdapter(this.fragment).getmData()
				.get(paramInt1))
				.get("month");
		StudyRecorderFragment.getNoDataText(this.fragment).setText(str);
	}
}
