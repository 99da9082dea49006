package com.edu.lyphone.teaPhone.teacher.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ImageTextTouchListener;

/**
 * 图标加文字的按钮：按下时容器换成itemId指定的背景，抬起时换回itemType指定的背景。
 */
public class ImageTextView extends LinearLayout {
	private View container; // 换背景的View
	private int itemId; // 按下时的背景
	private int itemType; // 抬起后的背景

	public ImageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = this;
		setOnTouchListener(new ImageTextTouchListener(this));
	}

	/**
	 * Static accessors for ImageTextTouchListener.
	 */
	public static View getContainer(ImageTextView view) {
		return view.container;
	}

	public static int getItemId(ImageTextView view) {
		return view.itemId;
	}

	public static int getItemType(ImageTextView view) {
		return view.itemType;
	}
}
