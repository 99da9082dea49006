// Stand-in for the old (1.x) MPAndroidChart LineChart (not served by a registry): draws each data set's
// entries as a plain line through the middle of their x slots, with the values above the points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

/**
 * 折线图。
 */
public class LineChart extends BarLineChartBase {

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float[] point(BarEntry e) {
		float[] pt = new float[] { e.getXIndex() + 0.5f, e.getVal() };
		transformPointArray(pt);
		return pt;
	}

	@Override
	protected void drawData(Canvas canvas) {
		mRenderPaint.setStyle(Paint.Style.STROKE);
		mRenderPaint.setStrokeWidth(dp(2f));
		ArrayList<BarDataSet> sets = mData.getDataSets();
		for (int i = 0; i < sets.size(); i++) {
			mRenderPaint.setColor(colorOf(i));
			float[] prev = null;
			for (BarEntry e : sets.get(i).getYVals()) {
				float[] pt = point(e);
				if (prev != null) {
					canvas.drawLine(prev[0], prev[1], pt[0], pt[1], mRenderPaint);
				}
				prev = pt;
			}
		}
	}

	@Override
	protected void drawValues(Canvas canvas) {
		float pad = dp(4f);
		for (BarDataSet set : mData.getDataSets()) {
			for (BarEntry e : set.getYVals()) {
				float[] pt = point(e);
				if (pt[0] >= mOffsetLeft && pt[0] <= getWidth() - mOffsetRight) {
					canvas.drawText(formatValue(e.getVal()), pt[0], pt[1] - pad, mValuePaint);
				}
			}
		}
	}
}
