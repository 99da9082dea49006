/*
 * Plays a rotating show or hide animation on a view. The "in" variant makes the view and its
 * direct children visible, focusable and clickable, then swings it from -180 to 0 degrees. The
 * "out" variant swings it from 0 to -180 and hands the view to a listener that is notified as the
 * animation runs.
 */
package com.edu.lyphone.college.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import unnamed.VisibilityAnimationListener;

public class AnimationUtil {

	/**
	 * 开始视图INanimation
	 */
	public static void startAnimationIN(final View v, int duration, int start_offest) {
		v.setVisibility(View.VISIBLE);
		v.setFocusable(true);
		v.setClickable(true);
		// Only direct children are changed; deeper descendants keep their own visibility and focus
		// settings.
		if (v instanceof ViewGroup) {
			ViewGroup p = (ViewGroup) v;
			int n = p.getChildCount();
			for (int i = 0; i < n; i++) {
				p.getChildAt(i).setVisibility(View.VISIBLE);
				p.getChildAt(i).setFocusable(true);
				p.getChildAt(i).setClickable(true);
			}
		}
		// The pivot is at 0.5 of the width and 1.0 of the height, so the view swings around its
		// bottom middle. fillAfter keeps it at the final angle.
		Animation inani = new RotateAnimation(-180, 0, Animation.RESTART, 0.5f, Animation.RESTART, 1.0f);
		inani.setFillAfter(true);
		inani.setDuration(duration);
		inani.setStartOffset(start_offest);
		v.startAnimation(inani);
	}

	/**
	 * 开始视图OUTanimation
	 */
	public static void startAnimationOUT(View v, int duration, int start_offest) {
		Animation outani = new RotateAnimation(0, -180, Animation.RESTART, 0.5f, Animation.RESTART, 1.0f);
		outani.setFillAfter(true);
		outani.setDuration(duration);
		outani.setStartOffset(start_offest);
		outani.setAnimationListener(new VisibilityAnimationListener(v));
		v.startAnimation(outani);
	}
}
