/*
 * An ImageView that draws numbered right areas in its own onDraw and registers itself as its own
 * touch and drag listener. Subclasses define layouts through getAreas, getDragInArea and
 * getMaxChildCount. monitorAreaMap holds the live areas keyed by index, and curDragMA is the area
 * being dragged. onDraw picks an inset background, all areas, or only the dragged one, then paints
 * a one-shot hint frame.
 */
package com.edu.lyphone.teaPhone.teacher.contextShow.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.contextShow.iShow.IRightDragArea;
import com.edu.lyphone.teaPhone.teacher.contextShow.iShow.IRightShowView;
import com.sysafen.edu.socket.info.EduUserInfo;

import java.util.HashMap;
import java.util.List;

import ui.BaseActivity;

public abstract class AbstractRightShowView extends ImageView implements View.OnDragListener, View.OnTouchListener,
        IRightShowView {
    protected Bitmap background;//背景图片
    private boolean fullScreen;
    protected HashMap<Integer, List<Rect>> areaMap;//不同显示界面的坐标区域 地图。 key：显示界面个数，无边距用于显示。value：每一个界面的坐标
    protected HashMap<Integer, IRightDragArea> monitorAreaMap;//当前所有界面地图。key：界面序号，value：对界面信息的描述
    /**
     * These drag flags are static, so their values are shared by every instance of every subclass.
     */
    protected static boolean isDraging;//屏幕是否正在被拖动
    protected static boolean isDragExit;//拖动是否退出
    protected IRightDragArea curDragMA;//用于拖动的当前界面
    protected EduUserInfo curDragUser;//当前拖动的用户
    //提示文字内容
    private static String hintTextFirst = "";
    private static String hintTextSecond = "";
    protected boolean isFSSwitch;

    private boolean showHint;//是否显示提示
    private Rect hintRect;//提示框
    private int hintAlpha;//提示框透明度
    private Paint hintPaint;
    private boolean useFirstHint;
    private BaseActivity activity;

    protected int viewType;

    public AbstractRightShowView(Context context) {
        super(context);
        initView(context);

    }

    public AbstractRightShowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public AbstractRightShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        monitorAreaMap = new HashMap<Integer, IRightDragArea>();
        setOnTouchListener(this);
        setOnDragListener(this);
        //设置拖动提示
        hintTextFirst = getResources().getString(R.string.replace_str);
        hintTextSecond = getResources().getString(R.string.add_new_str);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public abstract int getMaxChildCount();

    @Override
    public abstract List<Rect> getAreas(int num);

    @Override
    public abstract Point getDragInArea(int x, int y, int num);

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (monitorAreaMap != null) {
            int size = monitorAreaMap.size();
            if (size == 0) {
                // With no areas, the background is scaled into the view, inset by SPACE_PREC on
                // each side. A 1000 by 600 view gives margins of 25 and 15 and a destination of
                // (25,15)-(975,585). background must already be set.
                Rect sr = new Rect(0, 0, background.getWidth(), background.getHeight());
                int viewWidth = getWidth();
                int viewHeight = getHeight();
                int sp = (int) (viewWidth * IRightDragArea.SPACE_PREC);
                int spy = (int) (viewHeight * IRightDragArea.SPACE_PREC);
                Rect dr = new Rect(sp, spy, viewWidth - sp, viewHeight - spy);
                canvas.drawBitmap(background, sr, dr, null);
            } else {
                if (!fullScreen) { //不是全屏的状态
                    // While dragging, one extra index is visited, so an area stored at the next
                    // free slot is drawn too. With 3 areas, indexes 0 to 3 are drawn, and missing
                    // indexes are skipped by the null check.
                    if (isDraging) {
                        size++;
                    }
                    for (int i = 0; i < size; i++) {
                        IRightDragArea va = monitorAreaMap.get(i);
                        if (va != null) {
                            va.onDraw(canvas);
                        }
                    }
                    if (curDragMA != null) {
                        curDragMA.onDraw(canvas);
                    }
                } else {
                    if (curDragMA != null) {
                        curDragMA.onDraw(canvas);
                        // In full screen only the dragged area is drawn, and the return skips the
                        // hint. With no dragged area, only the hint can appear.
                        return;
                    }
                }
            }
            if (showHint) {
                if (hintRect != null) {
                    if (hintPaint == null) {
                        hintPaint = new Paint();
                        hintPaint.setStyle(Paint.Style.STROKE);
                    }
                    // Alpha rises by 5 per draw and wraps after passing 255: 255 still draws,
                    // becomes 260, then resets to 0. Shifted into the top byte over gray 0x777777,
                    // it forms an ARGB color.
                    if (hintAlpha > 255) {
                        hintAlpha = 0;
                    }
                    hintPaint.setColor((hintAlpha << 24) | 0x777777);
                    hintAlpha += 5;
                    hintPaint.setStrokeWidth(5);
                    hintPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(hintRect, hintPaint);//绘制外框
                    //绘制提示框文字
                    int x = hintRect.left + 30;
                    int y = hintRect.top + 50;
                    hintPaint.setStrokeWidth(2);
                    hintPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    hintPaint.setTextSize(35);
                    if (useFirstHint) {
                        canvas.drawText(hintTextFirst, x, y, hintPaint);
                    } else {
                        canvas.drawText(hintTextSecond, x, y, hintPaint);
                    }
                }
                //只显示一次
                showHint = false;
                hintRect = null;
            }
        }
    }


    @Override
    public void dispose() {
        // The areas in monitorAreaMap are only removed from the map, not disposed, while curDragMA
        // is disposed.
        if (monitorAreaMap != null) {
            monitorAreaMap.clear();
            monitorAreaMap = null;
        }
        if (background != null) {
            background.recycle();
            background = null;
        }
        if (curDragMA != null) {
            curDragMA.dispose();
            curDragMA = null;
        }
        if (areaMap != null) {
            areaMap.clear();
            areaMap = null;
        }
        curDragUser = null;
    }

    public IRightDragArea getCurDragMA() {
        return curDragMA;
    }

    public void setCurDragMA(IRightDragArea dragMA) {
        this.curDragMA = dragMA;
    }

    protected void setFullScreen(boolean isFullScreen) {
        this.fullScreen = isFullScreen;
    }
}
