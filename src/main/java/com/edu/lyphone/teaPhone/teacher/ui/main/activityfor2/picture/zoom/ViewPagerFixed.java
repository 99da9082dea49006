/*
 * Wraps ViewPager so that an IllegalArgumentException thrown during touch handling is printed and
 * swallowed instead of propagating. It also notifies an optional listener at the start of every
 * touch gesture the pager sees.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 捕获触摸处理中的 IllegalArgumentException
 */
public class ViewPagerFixed extends ViewPager {
	private ViewPagerFixed.OnChangeDownListener onChangeDownListener;

	public ViewPagerFixed(Context context) {
		super(context);
	}

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		// Reached only after the caught exception, so that event is reported as unhandled.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Fires the listener on ACTION_DOWN before the superclass runs, so the listener still
		// hears about the touch even if interception later throws.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			onMove();
		}
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	public void setOnChangeDownListener(ViewPagerFixed.OnChangeDownListener onChangeDownListener) {
		this.onChangeDownListener = onChangeDownListener;
	}

	private void onMove() {
		if (onChangeDownListener != null) {
			onChangeDownListener.onChangeDown();
		}
	}

	public interface OnChangeDownListener
	{
		public void onChangeDown();
	}
}
