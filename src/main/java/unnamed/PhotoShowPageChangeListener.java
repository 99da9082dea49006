package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity2;
import com.edu.lyphone.R;

/**
 * ViewPager页变换监听
 */
public final class PhotoShowPageChangeListener implements OnPageChangeListener {
	
	public PhotoShowPageChangeListener(PhotoShowActivity2 activity2) {
		this.activity = activity2;
	}

	final PhotoShowActivity2 activity;

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// The position is stored before the indicators change, so the activity always holds the
		// current page.
		PhotoShowActivity2.setPosition(this.activity, position);
		// Only pages 0 and 1 have indicators. Any other position leaves both indicators as they
		// were.
		if(position == 0){
			PhotoShowActivity2.getPageOneIndicator(this.activity).setBackgroundResource(R.drawable.video_page_indicator_current);
			PhotoShowActivity2.getPageTwoIndicator(this.activity).setBackgroundResource(R.drawable.video_page_indicator_normal);
		}else if(position == 1){
			PhotoShowActivity2.getPageOneIndicator(this.activity).setBackgroundResource(R.drawable.video_page_indicator_normal);
			PhotoShowActivity2.getPageTwoIndicator(this.activity).setBackgroundResource(R.drawable.video_page_indicator_current);
		}
		
			// The bar is shown again on every page change, in the 500 ms animation. An orientation
			// that is null or is neither "landscape" nor "portrait" shows nothing.
			if(PhotoShowActivity2.getOrientation(this.activity) != null){
				
				if(PhotoShowActivity2.getOrientation(this.activity).equals("landscape"))
				{
					// 图片的页数改变时，界面添加显示动画
					this.activity.setShowAnimation(PhotoShowActivity2.getLandscapeBar(this.activity), 500);
				}
				else if(PhotoShowActivity2.getOrientation(this.activity).equals("portrait"))
				{
					this.activity.setShowAnimation(PhotoShowActivity2.getPortraitBar(this.activity), 500);
				}
			}
	}
}
