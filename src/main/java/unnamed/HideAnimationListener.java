package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity2;

/**
 * 图片详情界面隐藏动画监听
 */
public final class HideAnimationListener implements Animation.AnimationListener {
	public HideAnimationListener(PhotoShowActivity2 activity, View v) {
		this.activity = activity;
		view = v;
	}

	final PhotoShowActivity2 activity;
	private final View view;

	/**
	 * The view is hidden once the fade-out has finished.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		this.view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
