package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Runs an animation step on the next frame: postOnAnimation from API level 16, a 16 ms post before.
 */
public class Compat {
	private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

	@TargetApi(16)
	public static void postOnAnimation(View view, Runnable runnable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.postOnAnimation(runnable);
		} else {
			view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
		}
	}
}
