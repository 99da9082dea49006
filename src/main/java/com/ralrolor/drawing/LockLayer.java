package com.ralrolor.drawing;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class LockLayer {

	private static LockLayer instance;

	private View lockView;
	private WindowManager.LayoutParams layoutParams;
	private boolean locked;
	private boolean unlocked;
	private Activity activity;
	private Window window;
	private WindowManager windowManager;

	/**
	 * Only the first activity passed is kept; later calls return that instance whatever activity
	 * they pass.
	 */
	public static synchronized LockLayer getInstance(Activity activity) {
		if (instance == null)
			instance = new LockLayer(activity);
		return instance;
	}

	public LockLayer(Activity activity) {
		this.activity = activity;
		locked = false;

		window = this.activity.getWindow();

		windowManager = this.activity.getWindowManager();

		layoutParams = new WindowManager.LayoutParams();
		layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
		layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
		layoutParams.type = 2010;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_FULLSCREEN;

	}

	/**
	 * Sets locked even when no lock view is set yet, so a later lock() call will not add the view
	 * until unlock() runs.
	 */
	public synchronized void lock() {
		if (lockView != null && !locked) {
			try {
				// Detaching first lets the view be added again with the lock parameters, since
				// adding a view that is still attached fails.
				this.windowManager.removeView(this.lockView);
			} catch (Exception e) {
				// not attached
			}
			this.windowManager.addView(this.lockView, this.layoutParams);
		}
		this.locked = true;
	}

	public synchronized void unlock() {
		if (this.windowManager != null && this.locked) {
			// Re-adds the same view as not focusable and not touchable, so it stays on screen
			// while input passes through to the windows below.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			params.height = WindowManager.LayoutParams.FILL_PARENT;
			params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			this.windowManager.removeView(this.lockView);
			this.windowManager.addView(this.lockView, params);

			this.unlocked = true;
		}
		this.locked = false;
	}

	/**
	 * Failures are ignored because the view may never have been added.
	 */
	public synchronized void remove() {
		try {
			windowManager.removeView(lockView);
		} catch (Exception e) {
			// 可能没添加上。
		}
	}

	public synchronized void setLockView(View lockView) {
		this.lockView = lockView;
	}
}
