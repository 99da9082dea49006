// Stand-in for the old (1.x) MPAndroidChart XLabels (not served by a registry): where the x-axis labels of
// a bar/line chart are drawn.
package com.github.mikephil.charting.utils;

/**
 * x 轴标签的设置。
 */
public class XLabels {

	public enum XLabelPosition {
		TOP, BOTTOM
	}

	private XLabelPosition mPosition = XLabelPosition.TOP;
	private boolean mCenterXLabelText = false;

	public void setPosition(XLabelPosition pos) {
		mPosition = pos;
	}

	public XLabelPosition getPosition() {
		return mPosition;
	}

	/**
	 * true: 标签居中于各自的柱; false: 标签对齐柱所在格的左边。
	 */
	public void setCenterXLabelText(boolean enabled) {
		mCenterXLabelText = enabled;
	}

	public boolean isCenterXLabelTextEnabled() {
		return mCenterXLabelText;
	}
}
