/*
 * A GridView that sizes its height to fit all its rows instead of scrolling them.
 */
package com.edu.lyphone.college.ebeans;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 *@说明 :不滚动的GridView
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by two keeps the size clear of the two high bits that MeasureSpec uses
		// for the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
