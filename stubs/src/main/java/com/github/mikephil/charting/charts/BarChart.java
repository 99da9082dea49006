// Stand-in for the old (1.x) MPAndroidChart BarChart (not served by a registry): draws each data set's
// entries as plain flat bars (grouped per x index) with their values above or inside the bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

/**
 * 柱状图。
 */
public class BarChart extends BarLineChartBase {

	private boolean mDrawValueAboveBar = true;

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** true: 值画在柱顶之上; false: 画在柱内顶端 */
	public void setDrawValueAboveBar(boolean enabled) {
		mDrawValueAboveBar = enabled;
	}

	/** 本图只画平面柱, 立体效果总是关闭。 */
	public void set3DEnabled(boolean enabled) {
	}

	/** 第 set 组第 entry 个柱的像素矩形 */
	private RectF barRect(int set, BarEntry e) {
		ArrayList<BarDataSet> sets = mData.getDataSets();
		float space = sets.get(set).getBarSpace();
		float width = (1f - space) / sets.size();
		float left = e.getXIndex() + space / 2f + set * width;
		RectF r = new RectF(left, Math.max(e.getVal(), 0f), left + width, Math.min(e.getVal(), 0f));
		transformRect(r);
		return r;
	}

	@Override
	protected void drawData(Canvas canvas) {
		mRenderPaint.setStyle(Paint.Style.FILL);
		ArrayList<BarDataSet> sets = mData.getDataSets();
		for (int i = 0; i < sets.size(); i++) {
			mRenderPaint.setColor(colorOf(i));
			for (BarEntry e : sets.get(i).getYVals()) {
				canvas.drawRect(barRect(i, e), mRenderPaint);
			}
		}
	}

	@Override
	protected void drawValues(Canvas canvas) {
		float pad = dp(4f);
		float left = mOffsetLeft;
		float right = getWidth() - mOffsetRight;
		ArrayList<BarDataSet> sets = mData.getDataSets();
		for (int i = 0; i < sets.size(); i++) {
			for (BarEntry e : sets.get(i).getYVals()) {
				RectF r = barRect(i, e);
				if (r.centerX() < left || r.centerX() > right) {
					continue;
				}
				boolean negative = e.getVal() < 0f;
				float y;
				if (mDrawValueAboveBar) {
					y = negative ? r.bottom + pad - mValuePaint.ascent() : r.top - pad;
				} else {
					y = negative ? r.bottom - pad : r.top + pad - mValuePaint.ascent();
				}
				canvas.drawText(formatValue(e.getVal()), r.centerX(), y, mValuePaint);
			}
		}
	}
}
