package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.student.ui.photo.HorizontalListAdapter;
import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity3;

import java.util.ArrayList;

/**
 * ViewPager页变换监听: 记录当前页，高亮并滚动到对应的缩略图，显示工具栏
 */
public final class PageChangeListener implements OnPageChangeListener {

	public PageChangeListener(PhotoShowActivity3 activity3) {
		this.activity = activity3;
	}

	final PhotoShowActivity3 activity;

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		PhotoShowActivity3.setCurrentIndex(activity, position);
		HorizontalListAdapter adapter = PhotoShowActivity3.getThumbnailAdapter(activity);
		adapter.setIndex(position);
		// selectedViews holds the highlighted thumbnail; the highlight moves to the new page's one.
		ArrayList selectedViews = PhotoShowActivity3.getSelectedViews(activity);
		for (Object selected : selectedViews) {
			((View) selected).findViewById(R.id.ll_horizontal).setVisibility(View.INVISIBLE);
		}
		selectedViews.clear();
		View thumbnail = (View) adapter.getItem(position);
		if (thumbnail != null) {
			thumbnail.findViewById(R.id.ll_horizontal).setVisibility(View.VISIBLE);
			selectedViews.add(thumbnail);
		}
		PhotoShowActivity3.getThumbnailList(activity).setSelection(position);
		// 图片的页数改变时显示工具栏
		PhotoShowActivity3.toggleToolbars(activity, true);
	}
}
