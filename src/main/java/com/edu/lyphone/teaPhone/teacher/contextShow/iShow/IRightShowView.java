/*
 * Contract for a view with a settable view type that returns area rectangles and a drag Point for
 * a given area count.
 */
package com.edu.lyphone.teaPhone.teacher.contextShow.iShow;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public interface IRightShowView {

	int getViewType();
	void setViewType(int viewType);

	List<Rect> getAreas(int areaDispNum);

	Point getDragInArea(int x, int y, int areaDispNum);

	void dispose();
}
