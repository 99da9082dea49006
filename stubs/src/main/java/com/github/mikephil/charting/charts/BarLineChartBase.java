// Stand-in for the old (1.x) MPAndroidChart BarLineChartBase (not served by a registry): the axis chart
// base that scales the data into the content area (value matrix, then touch matrix) and draws grid,
// border and x/y labels with Canvas; bar and line charts draw their data on top.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 带坐标轴的图表基类。x 方向每个序号占一格, y 方向从 0 (或更小的最小值) 到按步长取整的最大值。
 */
public abstract class BarLineChartBase extends Chart {

	/** x 方向的格数 */
	public float mDeltaX = 1f;
	/** y 方向的值域 */
	public float mDeltaY = 1f;
	/** 触摸矩阵的缩放 */
	public float mScaleX = 1f;
	public float mScaleY = 1f;
	/** 叠加在值矩阵之后的触摸 (平移/缩放) 矩阵 */
	public Matrix mMatrixTouch = new Matrix();

	protected final Matrix mMatrixValueToPx = new Matrix();
	protected float mYChartMin = 0f;
	protected float mYChartMax = 1f;
	private float mYStep = 1f;

	protected int mMaxVisibleCount = 100;
	protected boolean mDrawGridBackground = true;
	protected boolean mDrawHorizontalGrid = true;
	protected boolean mDrawVerticalGrid = true;
	protected boolean mDrawBorder = true;

	protected XLabels mXLabels = new XLabels();
	protected YLabels mYLabels = new YLabels();

	private final Paint mGridPaint = new Paint();
	private final Paint mGridBackgroundPaint = new Paint();
	private final Paint mBorderPaint = new Paint();

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGridPaint.setColor(Color.GRAY);
		mGridPaint.setStrokeWidth(1f);
		mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
		mBorderPaint.setColor(Color.BLACK);
		mBorderPaint.setStrokeWidth(2f);
		mBorderPaint.setStyle(Paint.Style.STROKE);
	}

	/** 数据点多于此数时不再画值 */
	public void setMaxVisibleValueCount(int count) {
		mMaxVisibleCount = count;
	}

	/** 本图不处理触摸手势, 故双指缩放总是关闭; 视区只能经 refreshTouch 改变。 */
	public void setPinchZoom(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
		mDrawGridBackground = enabled;
	}

	public void setDrawHorizontalGrid(boolean enabled) {
		mDrawHorizontalGrid = enabled;
	}

	public void setDrawVerticalGrid(boolean enabled) {
		mDrawVerticalGrid = enabled;
	}

	public void setDrawBorder(boolean enabled) {
		mDrawBorder = enabled;
	}

	public XLabels getXLabels() {
		return mXLabels;
	}

	public YLabels getYLabels() {
		return mYLabels;
	}

	/** 把值坐标 (x 序号, y 值) 依次换算成屏幕像素 */
	public void transformPointArray(float[] pts) {
		mMatrixValueToPx.mapPoints(pts);
		mMatrixTouch.mapPoints(pts);
	}

	protected void transformRect(RectF r) {
		mMatrixValueToPx.mapRect(r);
		mMatrixTouch.mapRect(r);
	}

	/** 换上新的触摸矩阵并重画 */
	public void refreshTouch(Matrix newTouch) {
		mMatrixTouch.set(newTouch);
		float[] v = new float[9];
		mMatrixTouch.getValues(v);
		mScaleX = v[Matrix.MSCALE_X];
		mScaleY = v[Matrix.MSCALE_Y];
		invalidate();
	}

	/** 画数据 (柱或线) */
	protected abstract void drawData(Canvas canvas);

	/** 在数据旁画值 */
	protected abstract void drawValues(Canvas canvas);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mData == null || mData.getXVals().isEmpty()) {
			return;
		}
		prepare();
		RectF content = new RectF(mOffsetLeft, mOffsetTop, getWidth() - mOffsetRight, getHeight() - mOffsetBottom);
		if (mDrawGridBackground) {
			canvas.drawRect(content, mGridBackgroundPaint);
		}
		ArrayList<Float> yLabels = yLabelValues();
		float[] pt = new float[2];
		if (mDrawHorizontalGrid) {
			for (float y : yLabels) {
				pt[0] = 0f;
				pt[1] = y;
				transformPointArray(pt);
				if (pt[1] >= content.top - 1f && pt[1] <= content.bottom + 1f) {
					canvas.drawLine(content.left, pt[1], content.right, pt[1], mGridPaint);
				}
			}
		}
		if (mDrawVerticalGrid) {
			for (int i = 0; i <= mData.getXVals().size(); i++) {
				pt[0] = i;
				pt[1] = 0f;
				transformPointArray(pt);
				if (pt[0] >= content.left - 1f && pt[0] <= content.right + 1f) {
					canvas.drawLine(pt[0], content.top, pt[0], content.bottom, mGridPaint);
				}
			}
		}
		canvas.save();
		canvas.clipRect(content);
		drawData(canvas);
		canvas.restore();
		if (mDrawYValues && mData.getEntryCount() < mMaxVisibleCount) {
			drawValues(canvas);
		}
		drawXLabels(canvas, content);
		drawYLabels(canvas, content, yLabels);
		if (mDrawBorder) {
			canvas.drawRect(content, mBorderPaint);
		}
		drawLegendAndDescription(canvas);
	}

	/**
	 * 定出 y 值域 (含 0, 按约 labelCount 格的整齐步长取整)、四边留白和值矩阵。
	 */
	private void prepare() {
		float min = Math.min(0f, mData.getYMin());
		float max = Math.max(0f, mData.getYMax());
		if (max <= min) {
			max = min + 1f;
		}
		mYStep = niceStep((max - min) / mYLabels.getLabelCount());
		mYChartMin = (float) (Math.floor(min / mYStep) * mYStep);
		mYChartMax = (float) (Math.ceil(max / mYStep) * mYStep);
		mDeltaY = mYChartMax - mYChartMin;
		mDeltaX = mData.getXVals().size();

		float pad = dp(4f);
		float textHeight = mLabelPaint.descent() - mLabelPaint.ascent();
		float labelWidth = 0f;
		for (float y : yLabelValues()) {
			labelWidth = Math.max(labelWidth, mLabelPaint.measureText(formatYLabel(y)));
		}
		YLabels.YLabelPosition yPos = mYLabels.getPosition();
		mOffsetLeft = yPos != YLabels.YLabelPosition.RIGHT ? labelWidth + 2 * pad : pad;
		mOffsetRight = yPos != YLabels.YLabelPosition.LEFT ? labelWidth + 2 * pad : pad;
		boolean xTop = mXLabels.getPosition() == XLabels.XLabelPosition.TOP;
		mOffsetTop = pad + (mDrawYValues ? mValuePaint.getTextSize() + pad : 0f) + (xTop ? textHeight + pad : 0f);
		float bottomText = Math.max(legendHeight(), mDescription.length() > 0 ? textHeight + pad : 0f);
		mOffsetBottom = pad + (xTop ? 0f : textHeight + pad) + bottomText;

		float width = getWidth() - mOffsetLeft - mOffsetRight;
		float height = getHeight() - mOffsetTop - mOffsetBottom;
		mMatrixValueToPx.reset();
		mMatrixValueToPx.postTranslate(0f, -mYChartMin);
		mMatrixValueToPx.postScale(width / mDeltaX, -height / mDeltaY);
		mMatrixValueToPx.postTranslate(mOffsetLeft, getHeight() - mOffsetBottom);
	}

	private static float niceStep(float raw) {
		double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
		double f = raw / magnitude;
		double nice = f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10;
		return (float) (nice * magnitude);
	}

	private ArrayList<Float> yLabelValues() {
		ArrayList<Float> values = new ArrayList<Float>();
		int count = Math.round(mDeltaY / mYStep);
		for (int i = 0; i <= count; i++) {
			values.add(mYChartMin + i * mYStep);
		}
		return values;
	}

	private String formatYLabel(float value) {
		int digits = mYStep >= 1f ? 0 : (int) Math.ceil(-Math.log10(mYStep));
		StringBuilder pattern = new StringBuilder("###,###,##0");
		if (digits > 0) {
			pattern.append('.');
			for (int i = 0; i < digits; i++) {
				pattern.append('0');
			}
		}
		return new DecimalFormat(pattern.toString()).format(value);
	}

	private void drawXLabels(Canvas canvas, RectF content) {
		float pad = dp(4f);
		float y = mXLabels.getPosition() == XLabels.XLabelPosition.TOP ? content.top - pad - mLabelPaint.descent()
				: content.bottom + pad - mLabelPaint.ascent();
		float shift = mXLabels.isCenterXLabelTextEnabled() ? 0.5f : 0f;
		mLabelPaint.setTextAlign(mXLabels.isCenterXLabelTextEnabled() ? Paint.Align.CENTER : Paint.Align.LEFT);
		float[] pt = new float[2];
		ArrayList<String> xVals = mData.getXVals();
		for (int i = 0; i < xVals.size(); i++) {
			pt[0] = i + shift;
			pt[1] = 0f;
			transformPointArray(pt);
			if (pt[0] >= content.left - 1f && pt[0] <= content.right + 1f && xVals.get(i) != null) {
				canvas.drawText(xVals.get(i), pt[0], y, mLabelPaint);
			}
		}
	}

	private void drawYLabels(Canvas canvas, RectF content, ArrayList<Float> values) {
		float pad = dp(4f);
		YLabels.YLabelPosition pos = mYLabels.getPosition();
		float center = -(mLabelPaint.ascent() + mLabelPaint.descent()) / 2f;
		float[] pt = new float[2];
		for (float value : values) {
			pt[0] = 0f;
			pt[1] = value;
			transformPointArray(pt);
			if (pt[1] < content.top - 1f || pt[1] > content.bottom + 1f) {
				continue;
			}
			String text = formatYLabel(value);
			if (pos != YLabels.YLabelPosition.RIGHT) {
				mLabelPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(text, content.left - pad, pt[1] + center, mLabelPaint);
			}
			if (pos != YLabels.YLabelPosition.LEFT) {
				mLabelPaint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(text, content.right + pad, pt[1] + center, mLabelPaint);
			}
		}
	}
}
