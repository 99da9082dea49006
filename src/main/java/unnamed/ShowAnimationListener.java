package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity2;

/**
 * 图片详情界面动画监听
 */
public final class ShowAnimationListener implements Animation.AnimationListener {
	public ShowAnimationListener(PhotoShowActivity2 activity, View v) {
		this.activity = activity;
		view = v;
	}

	final PhotoShowActivity2 activity;
	private final View view;

	@Override
	public void onAnimationEnd(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	/**
	 * The view is made visible when the animation starts, so the show animation is seen from its
	 * first frame. Nothing happens at the end, so the view stays visible.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		
		this.view.setVisibility(View.VISIBLE);
	}
}
