/*
 * Long-click listener base for adapter items. It carries a settable drag view id and leaves
 * subclasses to decide whether a given AbstractLeftDragArea may be dragged.
 */
package com.edu.lyphone.teaPhone.teacher.contextShow.impl;

import android.widget.AdapterView;

public abstract class AbstractLongClickListener implements AdapterView.OnItemLongClickListener {
    private int dragViewId;

    public int getDragViewId() {
        return dragViewId;
    }

    public void setDragViewId(int dragViewId) {
        this.dragViewId = dragViewId;
    }

    public abstract boolean canDrag(AbstractLeftDragArea abstractLeftDragArea);
}
