package com.edu.lyphone.teaPhone.tool;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止左右滑动翻页的ViewPager（图片放大拖动时禁止）
 */
public class ViewPagerSlide extends ViewPager {
	private boolean slide = true; // 是否可以滑动翻页

	public ViewPagerSlide(Context context) {
		super(context);
	}

	public ViewPagerSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlide(boolean slide) {
		this.slide = slide;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return slide && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return slide && super.onInterceptTouchEvent(ev);
	}
}
