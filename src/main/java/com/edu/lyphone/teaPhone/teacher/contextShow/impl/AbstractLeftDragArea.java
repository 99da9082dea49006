/*
 * An ImageView base for left drag areas that stores the bound user, a null-status flag and a
 * monitor bitmap. Subclasses supply refresh and updateShowImg. The base reports data as received
 * once monitorImg is non-null. dispose recycles that bitmap and drops the user, after which
 * isReceivedData returns false.
 */
package com.edu.lyphone.teaPhone.teacher.contextShow.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.edu.lyphone.teaPhone.teacher.contextShow.iShow.IDragArea;
import com.sysafen.edu.socket.info.EduUserInfo;

public abstract class AbstractLeftDragArea extends ImageView implements IDragArea {
    protected boolean isNullStaus;
    protected EduUserInfo user;//绑定用户
    protected Bitmap monitorImg;//绑定监播图片

    /**
     * These three bitmaps are static, so one copy is shared by every area of every subclass.
     * Nothing in this class sets or recycles them.
     */
    protected static Bitmap blankImg;
    protected static Bitmap nullImg;
    protected static Bitmap broadcastImg;

    public AbstractLeftDragArea(Context context) {
        super(context);
    }

    public AbstractLeftDragArea(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr applies no default style attribute.
        super(context, attrs, 0);
    }

    public AbstractLeftDragArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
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
    public void setNullStatus(boolean isNullStaus) {
        this.isNullStaus = isNullStaus;
    }

    @Override
    public boolean isNullStatus() {
        return isNullStaus;
    }

    @Override
    public void dispose() {
        user = null;
        if (monitorImg != null) {
            monitorImg.recycle();
            monitorImg = null;
        }
    }

    @Override
    public abstract void refresh();

    @Override
    public abstract void updateShowImg(Bitmap img);

    @Override
    public boolean isReceivedData() {
        return monitorImg != null;
    }

    @Override
    public Bitmap getUpdateImg() {
        return monitorImg;
    }
}
