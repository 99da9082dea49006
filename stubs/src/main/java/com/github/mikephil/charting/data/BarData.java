// Stand-in for the old (1.x) MPAndroidChart BarData (not served by a registry): the x labels of a chart and
// its data sets, with the value range the chart scales to.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * 图表数据: x 轴标签与各组数据。
 */
public class BarData {

	private final ArrayList<String> mXVals;
	private final ArrayList<BarDataSet> mDataSets;

	public BarData(ArrayList<String> xVals, ArrayList<BarDataSet> dataSets) {
		mXVals = xVals == null ? new ArrayList<String>() : xVals;
		mDataSets = dataSets == null ? new ArrayList<BarDataSet>() : dataSets;
	}

	public ArrayList<String> getXVals() {
		return mXVals;
	}

	public ArrayList<BarDataSet> getDataSets() {
		return mDataSets;
	}

	/** 所有组的数据点总数 */
	public int getEntryCount() {
		int count = 0;
		for (BarDataSet set : mDataSets) {
			count += set.getYVals().size();
		}
		return count;
	}

	/** 最小值 (没有数据时为 0) */
	public float getYMin() {
		float min = Float.MAX_VALUE;
		for (BarDataSet set : mDataSets) {
			for (BarEntry e : set.getYVals()) {
				min = Math.min(min, e.getVal());
			}
		}
		return min == Float.MAX_VALUE ? 0f : min;
	}

	/** 最大值 (没有数据时为 0) */
	public float getYMax() {
		float max = -Float.MAX_VALUE;
		for (BarDataSet set : mDataSets) {
			for (BarEntry e : set.getYVals()) {
				max = Math.max(max, e.getVal());
			}
		}
		return max == -Float.MAX_VALUE ? 0f : max;
	}
}
