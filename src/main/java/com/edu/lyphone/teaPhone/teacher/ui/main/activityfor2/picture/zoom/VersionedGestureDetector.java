/*
 * Builds a gesture detector whose concrete class depends on the running Android API level, then
 * attaches the caller's listener to it. Subclasses receive raw touch events through onTouchEvent
 * and report drags, flings and scales back through the shared listener field.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import unnamed.DragGestureDetector;
import unnamed.MultiPointerGestureDetector;
import unnamed.ScaleAwareGestureDetector;

public abstract class VersionedGestureDetector {
	public OnGestureListener listener;

	/**
	 * Below ECLAIR (API 5) it picks DragGestureDetector, below FROYO (API 8)
	 * MultiPointerGestureDetector, otherwise ScaleAwareGestureDetector, so exactly one branch
	 * always assigns the detector before the listener is set.
	 */
	public static VersionedGestureDetector newInstance(Context context, OnGestureListener listener) {
		final int sdkVersion = Build.VERSION.SDK_INT;
		VersionedGestureDetector detector = null;
		if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
			detector = new DragGestureDetector(context);
		} else if (sdkVersion < Build.VERSION_CODES.FROYO) {
			detector = new MultiPointerGestureDetector(context);
		} else {
			detector = new ScaleAwareGestureDetector(context);
		}

		detector.listener = listener;

		return detector;
	}

	public abstract boolean onTouchEvent(MotionEvent ev);

	public abstract boolean isScaling();

	public interface OnGestureListener
	{
		public void onDrag(float dx, float dy);

		public void onFling(float startX, float startY, float velocityX, float velocityY);

		public void onScale(float scaleFactor, float focusX, float focusY);
	}
}
