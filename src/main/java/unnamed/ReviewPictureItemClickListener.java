/*
 * Item click listener that shows the content layout of ReviewPictureActivity and loads the tapped
 * picture into its back image through ImageLoader.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview.ReviewPictureActivity;
import com.edu.lyphone.college.util.SystemUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public final class ReviewPictureItemClickListener implements AdapterView.OnItemClickListener {
	final ReviewPictureActivity activity;

	public ReviewPictureItemClickListener(ReviewPictureActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ReviewPictureActivity.getContentLayout(this.activity).setVisibility(View.VISIBLE);
		// The picture list is indexed by the adapter position, so both must keep the same order.
		// The URL is the cloud base, then image.do?f=, then the row's savePath, without encoding;
		// e.g. savePath x/y.jpg gives base + image.do?f=x/y.jpg.
		String str = SystemUtil.getCloudBaseFileUrl()
				+ "image.do?f="
				+ ((Map) ReviewPictureActivity.getPictureList(this.activity).get(position))
						.get("savePath");
		ImageLoader.getInstance().displayImage(str, ReviewPictureActivity.getBackImage(this.activity));
	}
}
