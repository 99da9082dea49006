/*
 * Pre-draw hook that starts the given AnimationDrawable; it returns true so the pending draw goes
 * ahead, and because it stays registered, start is called before every draw pass.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;

import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevdetailListviewAdapter;

public final class PPTPrevAdapterPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final PPTPrevdetailListviewAdapter adapter;
	private final AnimationDrawable animation;
	public PPTPrevAdapterPreDrawListener(PPTPrevdetailListviewAdapter adapter, AnimationDrawable animation) {
		this.adapter = adapter;
		this.animation = animation;
	}

	public boolean onPreDraw() {
		this.animation.start();
		return true;
	}
}
