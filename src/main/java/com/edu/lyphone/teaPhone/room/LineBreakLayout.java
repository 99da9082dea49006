/*
 * Lays out visible children left to right in rows and wraps to a new row when a child would reach
 * the container's width. onMeasure works out each child's rectangle and caches it in a map keyed
 * by the child view. onLayout then places the children from that map, so it depends on onMeasure
 * having run first.
 */
package com.edu.lyphone.teaPhone.room;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Hashtable;

import unnamed.RoomLineBreakMetrics;

public class LineBreakLayout extends FrameLayout {
	int left, right, top, bottom;
	Hashtable<View, RoomLineBreakMetrics> childBounds = new Hashtable<View, RoomLineBreakMetrics>();  

	public LineBreakLayout(Context context) {
		super(context);
	}

	public LineBreakLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineBreakLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// FrameLayout measures the children here, and the getMeasuredWidth and getMeasuredHeight
		// calls below rely on that.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
		left = right = top = bottom = 0;
		
	    View lastView = null;
		int rowBottom = 0;
		int count = this.getChildCount();
		for (int i = 0; i < count; i++){
			View child = getChildAt(i);
			if(child.getVisibility() == View.GONE)
				continue;
			
			if (lastView != null) {				
				// The next child starts at the right edge of the previous visible child, which is
				// stored in its lineEnd.
				left = childBounds.get(lastView).lineEnd;
			}
			right = left + child.getMeasuredWidth();
			
			// Example: with a width of 300 and children 120 wide, the children span 0-120 and
			// 120-240. The third would span 240-360, which reaches 300, so it restarts at 0 with
			// top set to the lowest bottom so far.
			if(right >= containerWidth) {
				left = 0;
				right = left + child.getMeasuredWidth();
				top = rowBottom;
			}				
			bottom = top + child.getMeasuredHeight();
			rowBottom = Math.max(rowBottom, bottom);
			
			RoomLineBreakMetrics metrics = childBounds.get(child);
			if (metrics == null) {
				metrics = new RoomLineBreakMetrics(this, (byte) 0);
			}
			// The four fields hold left, top, right and bottom in that order, and onLayout passes
			// them straight to child.layout.
			metrics.lineIndex = left;
			metrics.lineStart = top;
			metrics.lineEnd = right;
			metrics.lineWidth = bottom;
			
			childBounds.put(child, metrics);
			
			lastView = child;			
		}
		
		setMeasuredDimension(containerWidth, bottom);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = this.getChildCount();
		for (int i = 0; i < count; i++){
			View child = getChildAt(i);
			RoomLineBreakMetrics metrics = childBounds.get(child);
			if (metrics != null) {
				child.layout(metrics.lineIndex, metrics.lineStart, metrics.lineEnd, metrics.lineWidth);
			} else {
				Log.i("LineBreakLayout", "layout error!"); 
			}
		}
	}
}
