// Stand-in for the old (1.x) MPAndroidChart Chart base view (not served by a registry): holds the data, the
// description, unit, value text and legend, and draws the legend and description with Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

import unnamed.DecimalValueFormatter;

/**
 * 图表基类。
 */
public abstract class Chart extends View {

	/** 各组数据依次使用的颜色 */
	private static final int[] COLORS = { Color.rgb(51, 181, 229), Color.rgb(255, 187, 51),
			Color.rgb(153, 204, 0), Color.rgb(255, 68, 68), Color.rgb(170, 102, 204) };

	protected BarData mData;
	protected String mDescription = "Description";
	protected String mUnit = "";
	protected boolean mDrawYValues = true;
	protected ValueFormatter mValueFormatter = new DecimalValueFormatter(this, new DecimalFormat("###,###,##0.##"));
	protected Legend mLegend = new Legend();

	protected float mOffsetLeft;
	protected float mOffsetTop;
	protected float mOffsetRight;
	protected float mOffsetBottom;

	protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
		mValuePaint.setColor(Color.rgb(63, 63, 63));
		mValuePaint.setTextAlign(Paint.Align.CENTER);
		mValuePaint.setTextSize(dp(9f));
		mLabelPaint.setColor(Color.BLACK);
		mLabelPaint.setTextSize(dp(10f));
	}

	protected float dp(float dp) {
		return dp * getResources().getDisplayMetrics().density;
	}

	protected static int colorOf(int dataSetIndex) {
		return COLORS[dataSetIndex % COLORS.length];
	}

	public void setData(BarData data) {
		mData = data;
		invalidate();
	}

	public void setDescription(String desc) {
		mDescription = desc == null ? "" : desc;
	}

	/** 值后面显示的单位 */
	public void setUnit(String unit) {
		mUnit = unit == null ? "" : unit;
	}

	/** 是否在图中画出各个值 */
	public void setDrawYValues(boolean enabled) {
		mDrawYValues = enabled;
	}

	/** 值的字号 (dp) */
	public void setValueTextSize(float size) {
		mValuePaint.setTextSize(dp(size));
	}

	public Legend getLegend() {
		return mLegend;
	}

	public float getOffsetLeft() {
		return mOffsetLeft;
	}

	public float getOffsetTop() {
		return mOffsetTop;
	}

	/** 值的显示文字 (含单位) */
	protected String formatValue(float value) {
		return mValueFormatter.getFormattedValue(value) + mUnit;
	}

	/** 图例一行所占的高度; 没有数据组时为 0 */
	protected float legendHeight() {
		if (mData == null || mData.getDataSets().isEmpty()) {
			return 0f;
		}
		return Math.max(dp(mLegend.getFormSize()), mLabelPaint.getTextSize()) + dp(8f);
	}

	/**
	 * 在图表下方画图例 (每组一个色块与其 label) 和右下角的描述。
	 */
	protected void drawLegendAndDescription(Canvas canvas) {
		float pad = dp(4f);
		float baseline = getHeight() - pad - mLabelPaint.descent();
		mLabelPaint.setTextAlign(Paint.Align.RIGHT);
		if (mDescription.length() > 0) {
			canvas.drawText(mDescription, getWidth() - mOffsetRight, baseline, mLabelPaint);
		}
		if (legendHeight() == 0f) {
			return;
		}
		float form = dp(mLegend.getFormSize());
		float textToForm = dp(5f);
		float space = dp(mLegend.getXEntrySpace());
		float width = 0f;
		for (BarDataSet set : mData.getDataSets()) {
			width += form + textToForm + mLabelPaint.measureText(label(set)) + space;
		}
		float x = mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_RIGHT
				? getWidth() - mOffsetRight - width + space : mOffsetLeft;
		float centerY = baseline + (mLabelPaint.ascent() + mLabelPaint.descent()) / 2f;
		mLabelPaint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < mData.getDataSets().size(); i++) {
			String label = label(mData.getDataSets().get(i));
			mRenderPaint.setStyle(Paint.Style.FILL);
			mRenderPaint.setColor(colorOf(i));
			canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mRenderPaint);
			x += form + textToForm;
			canvas.drawText(label, x, baseline, mLabelPaint);
			x += mLabelPaint.measureText(label) + space;
		}
	}

	private static String label(BarDataSet set) {
		return set.getLabel() == null ? "" : set.getLabel();
	}
}
