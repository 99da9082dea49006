// Stand-in for the old (1.x) MPAndroidChart YLabels (not served by a registry): how many y-axis labels a
// bar/line chart draws and on which side.
package com.github.mikephil.charting.utils;

/**
 * y 轴标签的设置。
 */
public class YLabels {

	public enum YLabelPosition {
		LEFT, RIGHT, BOTH_SIDED
	}

	private int mLabelCount = 6;
	private YLabelPosition mPosition = YLabelPosition.LEFT;

	/**
	 * 大约分成几格 (按整齐的步长取整, 至少 2)。
	 */
	public void setLabelCount(int count) {
		mLabelCount = Math.max(2, count);
	}

	public int getLabelCount() {
		return mLabelCount;
	}

	public void setPosition(YLabelPosition pos) {
		mPosition = pos;
	}

	public YLabelPosition getPosition() {
		return mPosition;
	}
}
