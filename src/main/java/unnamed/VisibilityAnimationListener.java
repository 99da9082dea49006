/*
 * Animation listener that, when the animation ends, makes the view visible, focusable and
 * clickable, and hides its direct children and makes them non-interactive.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
	private final View view;

	public VisibilityAnimationListener(View view) {
		super();
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation anim) {
	}

	@Override
	public final void onAnimationRepeat(Animation anim) {
	}

	@Override
	public final void onAnimationEnd(Animation anim) {
		// The changes wait for the animation's end, so the view stays as it was while the
		// animation plays.
		view.setVisibility(View.VISIBLE);
		view.setFocusable(true);
		view.setClickable(true);
		
		// Only direct children are hidden; deeper descendants keep their own settings but are not
		// drawn while their parent is gone.
		if(view instanceof ViewGroup) {
			ViewGroup parant = (ViewGroup)view;
			for(int i=0;i < parant.getChildCount();i++) {
				parant.getChildAt(i).setVisibility(View.GONE);
				parant.getChildAt(i).setFocusable(false);
				parant.getChildAt(i).setClickable(false);
			}
		}
	}
}
