// Stand-in for the old (1.x) MPAndroidChart Legend (not served by a registry): the row of colour squares and
// data-set labels drawn below a chart.
package com.github.mikephil.charting.utils;

/**
 * 图例的设置 (尺寸单位为 dp)。
 */
public class Legend {

	public enum LegendPosition {
		BELOW_CHART_LEFT, BELOW_CHART_RIGHT
	}

	private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
	private float mFormSize = 8f;
	private float mXEntrySpace = 6f;

	public void setPosition(LegendPosition pos) {
		mPosition = pos;
	}

	public LegendPosition getPosition() {
		return mPosition;
	}

	/** 色块边长 */
	public void setFormSize(float size) {
		mFormSize = size;
	}

	public float getFormSize() {
		return mFormSize;
	}

	/** 相邻两项之间的水平间距 */
	public void setXEntrySpace(float space) {
		mXEntrySpace = space;
	}

	public float getXEntrySpace() {
		return mXEntrySpace;
	}
}
