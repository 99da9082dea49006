/*
 * Scroll listener that sets the study record screen's header text to the "month" value of the
 * first visible row, taken from the adapter's data list.
 */
package unnamed;

import android.widget.AbsListView;

import com.edu.lyphone.college.ui.fragment.search.SearchActivityForStudyRecorder;

import java.util.Map;

public final class RecorderMonthScrollListener implements AbsListView.OnScrollListener {
	final SearchActivityForStudyRecorder activity;
	public RecorderMonthScrollListener(SearchActivityForStudyRecorder activity){
		this.activity = activity;
	}
	@Override
	public final void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// 修改标头日期
		if (firstVisibleItem >= SearchActivityForStudyRecorder.getAdapter(activity).getmData().size()) {
			return;
		}
		String mon = (String) SearchActivityForStudyRecorder.getAdapter(activity).getmData().get(firstVisibleItem).get("month");
		SearchActivityForStudyRecorder.getEmptyText(activity).setText(mon);
	}
}
