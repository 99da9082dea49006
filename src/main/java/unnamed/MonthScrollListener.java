package unnamed;

import android.widget.AbsListView;

import com.edu.lyphone.college.ui.fragment.search.SearchActivityForTeacherRecorder;

import java.util.Map;

/**
 * Keeps the header text showing the month of the first visible row while scrolling.
 */
public final class MonthScrollListener implements AbsListView.OnScrollListener {
	final SearchActivityForTeacherRecorder recorder;

	public MonthScrollListener(SearchActivityForTeacherRecorder recorder) {
		super();
		this.recorder = recorder;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Each row must be a Map with a String under "month"; nothing is shown when the data has
		// no row at firstVisibleItem.
		if (firstVisibleItem >= SearchActivityForTeacherRecorder.getRecordAdapter(recorder).getmData().size()) {
			return;
		}
		Map map = (Map) SearchActivityForTeacherRecorder.getRecordAdapter(recorder).getmData().get
							  (firstVisibleItem);
		String month = (String)map.get("month");
		SearchActivityForTeacherRecorder.getEmptyHint(recorder).setText(month);
	}
}
