// Stand-in for the old (1.x) MPAndroidChart ValueFormatter (not served by a registry): turns a chart value
// into the text drawn beside it.
package com.github.mikephil.charting.utils;

/**
 * 数值到显示文字的格式化。
 */
public interface ValueFormatter {

	String getFormattedValue(float value);
}
