/*
 * Extends the drag-area contract with a display rectangle, an area index, a linked preview View
 * and a full-screen flag. SPACE_PREC is a 2.5% spacing fraction.
 */
package com.edu.lyphone.teaPhone.teacher.contextShow.iShow;

import android.graphics.Rect;
import android.view.View;

public interface IRightDragArea extends IDragArea {

	float SPACE_PREC = 0.025f;

	Rect getDispRect();

	void setDispRect(Rect dispRect);

	int getAreaIndex();

	void setAreaIndex(int areaIndex);

    View getLeftPreview();

    void setLeftPreview(View areaIndex);

	void setFullScreenStatus(boolean isFullScreen);

	boolean isFullScreenStatus();

}
