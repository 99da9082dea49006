// Stand-in for the old (1.x) MPAndroidChart BarEntry (not served by a registry): one bar's value at an
// x index.
package com.github.mikephil.charting.data;

/**
 * 一个数据点: 值与它所在的 x 序号。
 */
public class BarEntry {

	private final float mVal;
	private final int mXIndex;

	public BarEntry(float val, int xIndex) {
		mVal = val;
		mXIndex = xIndex;
	}

	public float getVal() {
		return mVal;
	}

	public int getXIndex() {
		return mXIndex;
	}
}
