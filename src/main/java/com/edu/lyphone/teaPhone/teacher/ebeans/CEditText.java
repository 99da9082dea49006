/*
 * An EditText with a tap-to-clear icon taken from its right compound drawable, plus a shake
 * animation. Every constructor runs initClearDrawable, which stores the icon, attaches the focus
 * listener and text watcher, and starts with the icon hidden. setClearDrawableVisible shows or
 * hides it while keeping the other three compound drawables, and a touch released over the right
 * padding area empties the text.
 */
package com.edu.lyphone.teaPhone.teacher.ebeans;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.edu.lyphone.teaPhone.teacher.constant.UICons;

import unnamed.EditTextFocusListener;
import unnamed.EditTextWatcher;

/**
 * @desc 菜单编辑框
 */
public class CEditText extends EditText implements UICons{
	private Drawable clearDrawable;// 清除

	// 是否需要清除
	private boolean clearEnabled;
	/**
	 * Static accessors for the clearEnabled flag; nothing in this class reads it.
	 */
	public static void setClearEnabled ( CEditText c , boolean b ){
		c.clearEnabled = b;
	}
	public static boolean getClearEnabled (CEditText c){
		return c.clearEnabled;
	}
	
	public CEditText(Context context) {
		super(context);
		initClearDrawable();
	}
	
	public CEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClearDrawable();
	}

	public CEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearDrawable();
	}
	
	/**
	 * @desc 初始化清除drawable
	 */
	private void initClearDrawable() {
		// The clear icon is the right compound drawable, e.g. drawableRight in the layout; without
		// one the field has no clear icon. Its bounds are shifted 5px to the left.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable != null)
			clearDrawable.setBounds(clearDrawable.getBounds().left - 5,
					clearDrawable.getBounds().top, clearDrawable.getBounds().right - 5,
					clearDrawable.getBounds().bottom);
		setOnFocusChangeListener(new EditTextFocusListener(this, (byte) 0));
		addTextChangedListener(new EditTextWatcher(this, (byte) 0));
		setClearDrawableVisible(false);
	}
	
	/**
	 * A release counts as a clear tap when x lies between the start of the right drawable area and
	 * the plain right padding, e.g. width 300, total right padding 50 and padding 10 give 250 to
	 * 290; the event still reaches EditText afterwards.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			boolean isClean = event.getX() > getWidth() - getTotalPaddingRight()
					&& event.getX() < (getWidth() - getPaddingRight());
			if (isClean) {
				setText("");
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * @param 设置清除图标的显示与隐藏
	 */
	public void setClearDrawableVisible(boolean isVisible) {
		Drawable right = isVisible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * @desc 设置晃动动画
	 */
	public void setShakeAnimation(){
		// Uses a five-cycle shake built by shakeAnimation.
		this.setAnimation(shakeAnimation(5));
	}
	

	/**
	 * @desc 晃动动画
	 */
	 public Animation shakeAnimation(int CycleTimes){
		 // Offsets up to 10 px right and down; the CycleInterpolator repeats that swing CycleTimes
		 // times within the 1000 ms duration.
		 Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
	     translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
	     translateAnimation.setDuration(1000);
	     return translateAnimation;
	 }

}
