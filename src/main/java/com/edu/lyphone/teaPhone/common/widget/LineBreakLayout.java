/*
 * Lays out its children left to right, wrapping to a new row when the next child would reach the
 * layout's width. onMeasure computes each child's rectangle and stores it in childBounds, keyed by
 * view, and onLayout places children from those stored rectangles, so measure must run before
 * layout.
 */
package com.edu.lyphone.teaPhone.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Hashtable;

import unnamed.LineBreakMetrics;

public class LineBreakLayout extends FrameLayout {
    Hashtable<View, LineBreakMetrics> childBounds = new Hashtable<View, LineBreakMetrics>();
    int left, top, right, bottom;

    public LineBreakLayout(Context context) {
        super(context);
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets FrameLayout measure the children first; the loop reads their measured sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        left = 0;
        right = 0;
        top = 0;
        bottom = 0;
        View prev = null;
        int rowBottom = 0;
        int num = getChildCount();
        for (int i = 0; i < num; i++) {
            View child = getChildAt(i);
            if (prev != null)
                left = childBounds.get(prev).lineEnd;
            right = left + child.getMeasuredWidth();
            // A child exactly reaching the width also wraps. With width 300 and children 100, 120
            // and 90 wide, the third would end at 310, so it moves to x 0.
            if (right >= width) {
                left = 0;
                right = left + child.getMeasuredWidth();
                // The new row starts below the tallest child placed so far.
                top = rowBottom;
            }
            bottom = top + child.getMeasuredHeight();
            // Heights 40, 50 and 30 in the example above give a row bottom of 50, so the wrapped
            // child spans y 50 to 80.
            rowBottom = Math.max(rowBottom, bottom);
            LineBreakMetrics metrics = childBounds.get(child);
            if (metrics == null) metrics = new LineBreakMetrics(this, (byte) 0);
            // The fields hold left, top, right and bottom in that order, whatever their names say.
            metrics.lineIndex = left;
            metrics.lineStart = top;
            metrics.lineEnd = right;
            metrics.lineWidth = bottom;
            childBounds.put(child, metrics);
            prev = child;
        }
        // Height is the bottom of the last child, 80 in the example, and 0 with no children.
        setMeasuredDimension(width, bottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int num = getChildCount();
        for (int i = 0; i < num; i++) {
            View child = getChildAt(i);
            LineBreakMetrics metrics = childBounds.get(child);
            if (metrics != null) {
                // Children with no stored rectangle are skipped and only logged.
                child.layout(metrics.lineIndex, metrics.lineStart, metrics.lineEnd, metrics.lineWidth);
            } else {
                Log.i("LineBreakLayout", "layout error!");
            }
        }
    }
}
