// Stand-in for the old (1.x) MPAndroidChart BarDataSet (not served by a registry): a labelled series of
// bar entries and the share of each slot left empty between bars.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * 一组数据 (图例中显示 label)。
 */
public class BarDataSet {

	private final ArrayList<BarEntry> mYVals;
	private final String mLabel;
	private float mBarSpace = 0.15f;

	public BarDataSet(ArrayList<BarEntry> yVals, String label) {
		mYVals = yVals == null ? new ArrayList<BarEntry>() : yVals;
		mLabel = label;
	}

	public ArrayList<BarEntry> getYVals() {
		return mYVals;
	}

	public String getLabel() {
		return mLabel;
	}

	/**
	 * 每格中留作柱间空隙的百分比 (0-100)。
	 */
	public void setBarSpacePercent(float percent) {
		mBarSpace = Math.max(0f, Math.min(percent, 100f)) / 100f;
	}

	/** 柱间空隙占一格的比例 (0-1) */
	public float getBarSpace() {
		return mBarSpace;
	}
}
