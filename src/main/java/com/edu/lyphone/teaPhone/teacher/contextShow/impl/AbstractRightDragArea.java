/*
 * Base for right areas that are not Views themselves. Their onDraw paints onto a canvas the
 * hosting view passes in. Each area keeps its rectangle, index, user, full-screen flag and shown
 * bitmap. Linking a left preview pushes that preview's current bitmap through updateShowImg, so
 * the area shows what the preview already holds. dispose is synchronized, recycles the bitmap and
 * clears the rectangle, user and preview.
 */
package com.edu.lyphone.teaPhone.teacher.contextShow.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.contextShow.iShow.IDragArea;
import com.edu.lyphone.teaPhone.teacher.contextShow.iShow.IRightDragArea;
import com.sysafen.edu.socket.info.EduUserInfo;

public abstract class AbstractRightDragArea implements IRightDragArea {
    protected int areaIndex;
    protected boolean isFullScreenStatus; //当前界面是否处于全屏状态
    protected View preview;
    protected boolean isNullStatus;
    protected Rect dispRect; //当前区域展现的区域
    protected EduUserInfo user; //当前区域绑定的用户
    protected Bitmap monitorImg; //用户截屏图片

    /**
     * background is static, so each construction replaces it for every instance with the latest bg
     * passed in. nullImg is static too and is not set here.
     */
    protected static Bitmap background; //背景图片
    protected static Bitmap nullImg; //空界面图片

    protected View parent;

    public AbstractRightDragArea(View parent, Bitmap bg) {
        this.parent = parent;
        background = bg;
    }

    @Override
    public synchronized void dispose() {
        if (monitorImg != null) {
            monitorImg.recycle();
            monitorImg = null;
        }
        dispRect = null;
        user = null;
        preview = null;
    }

    @Override
    public Rect getDispRect() {
        // A lazily created empty Rect means this does not return null, even after dispose cleared
        // the field. The caller gets the live field, so editing it changes this area's rectangle.
        if (dispRect == null) {
            dispRect = new Rect();
        }
        return dispRect;
    }

    @Override
    public void setDispRect(Rect area) {
        this.dispRect = area;
    }

    @Override
    public EduUserInfo getUser() {
        return user;
    }

    @Override
    public void setUser(EduUserInfo user) {
        this.user = user;
    }

    @Override
    public boolean isNullStatus() {
        return isNullStatus;
    }

    @Override
    public void setNullStatus(boolean isNull) {
        this.isNullStatus = isNull;
    }

    @Override
    public int getAreaIndex() {
        return areaIndex;
    }

    @Override
    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    @Override
    public View getLeftPreview() {
        return preview;
    }

    @Override
    public void setLeftPreview(View preview) {
        this.preview = preview;
        if (preview != null) {
            // The preview is cast to IDragArea, so a View that does not implement it throws
            // ClassCastException. A null preview only clears the link and keeps the current
            // bitmap.
            updateShowImg(((IDragArea) preview).getUpdateImg());
        }
    }

    @Override
    public boolean isFullScreenStatus() {
        return isFullScreenStatus;
    }

    @Override
    public void setFullScreenStatus(boolean isFullScreenStatus) {
        this.isFullScreenStatus = isFullScreenStatus;
    }

    @Override
    public boolean isReceivedData() {
        return monitorImg != null;
    }

    @Override
    public Bitmap getUpdateImg() {
        return monitorImg;
    }

    @Override
    public abstract void onDraw(Canvas canvas);

    @Override
    public abstract void refresh();

    @Override
    public abstract void updateShowImg(Bitmap img);
}
