/*
 * Five-second countdown ticking each second; when it finishes and the photo activity has any
 * views, it runs a 500 ms hide animation on the bar matching the current orientation.
 */
package unnamed;

import android.os.CountDownTimer;
import android.util.Log;

import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity2;

/**
 * 界面消失定时器
 */

public final class HideAnimationTimer extends CountDownTimer {
	
	public HideAnimationTimer(PhotoShowActivity2 activity) {
		super(5000, 1000);
		this.activity = activity;
	}

	final PhotoShowActivity2 activity;

	@Override
	public void onTick(long millisUntilFinished) {
		Log.e("time", "time is"+millisUntilFinished);
	}
	
	@Override
	public void onFinish() {
		/*
		 * 图片加载出来后，隐藏界面
		 */
		if (PhotoShowActivity2.getViews(this.activity).size() != 0 )
		{
			// Orientation is compared with the strings landscape and portrait; any other value
			// hides nothing.
			if(PhotoShowActivity2.getOrientation(this.activity).equals("landscape"))
			{
				// 定时结束时，界面添加隐藏动画
				this.activity.setHideAnimation(PhotoShowActivity2.getLandscapeBar(this.activity), 500);
			}
			else if(PhotoShowActivity2.getOrientation(this.activity).equals("portrait"))
			{
				// 定时结束时，界面添加隐藏动画
				this.activity.setHideAnimation(PhotoShowActivity2.getPortraitBar(this.activity), 500);
			}
		}
	}

}
