package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.GalleryActivity2;

/**
 * Click handler with an empty body, as for the same button of PhotoViewPager (NoOpClickListener).
 */
public final class OkButtonClickListener implements android.view.View.OnClickListener {
	public OkButtonClickListener(GalleryActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}

	final GalleryActivity2 activity;
}
