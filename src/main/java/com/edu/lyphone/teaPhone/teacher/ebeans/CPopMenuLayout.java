/*
 * Shows a pop-up menu panel with a left-pointing arrow beside it, hosted in a PopupWindow. The
 * constructor converts the default dp sizes to pixels and builds a row of two children: a narrow
 * MenuArrowLayout column that paints the arrow, and a CDialogLayout that holds the menu content
 * with its own arrow turned off. Callers size the panel with setMenuSize, fill getMenuContainer,
 * then call show, which uses WIDTH and HEIGHT as the window size and slides the panel in from the
 * left. The back key hides the dialog through the owning activity when the context is one.
 */
package com.edu.lyphone.teaPhone.teacher.ebeans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

public class CPopMenuLayout extends LinearLayout implements KeyEvent.Callback {
    /**
     * These defaults are in dp; the constructor replaces the instance copies with pixel values.
     */
    protected static int DEFAULT_DLG_W = 310;
    protected static int DEFAULT_DLG_H = 200;
    protected static int DEFAULT_ARROW_W = 19;
    protected static int DEFAULT_ARROW_H = 33;
    int arrowWidth = DEFAULT_ARROW_W;
    int arrowHeight = DEFAULT_ARROW_H;
    protected MenuArrowLayout arrowLayout;
    /**
     * WIDTH and HEIGHT are the PopupWindow size returned by getDialogWidth and getDialogHeight;
     * subclasses and setMenuSize overwrite them.
     */
    protected int WIDTH = DEFAULT_DLG_W;
    protected int HEIGHT = DEFAULT_DLG_H;
    float strokeWidth = 1f;
    float lineWidth = 1.5f;

    private CDialogLayout dialogLayout;
    private AbstractTeacherActivity activity;
    private LinearLayout rowLayout;

    public CPopMenuLayout(Context ctx) {
        super(ctx);

        setOrientation(LinearLayout.HORIZONTAL);

        WIDTH = TeacherUtility.dip2px(getContext(), DEFAULT_DLG_W);
        HEIGHT = TeacherUtility.dip2px(getContext(), DEFAULT_DLG_H);
        arrowWidth = TeacherUtility.dip2px(getContext(), DEFAULT_ARROW_W);
        arrowHeight = TeacherUtility.dip2px(getContext(), DEFAULT_ARROW_H);

        lineWidth = TeacherUtility.dip2px(getContext(), 1.5f);
        strokeWidth = TeacherUtility.dip2px(getContext(), 1.0f);

        // For any other context, activity stays null and onBackPressed does nothing.
        if (ctx instanceof AbstractTeacherActivity)
            activity = (AbstractTeacherActivity) ctx;

        rowLayout = new LinearLayout(ctx);
        addView(rowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // The 12 dp offset is the arrow's distance from the top, and it matches the 12 dp that
        // show subtracts from y.
        arrowLayout = new MenuArrowLayout(this, ctx, TeacherUtility.dip2px(getContext(), 12));
        rowLayout.addView(arrowLayout, new LinearLayout.LayoutParams(arrowWidth, LinearLayout.LayoutParams.MATCH_PARENT));

        dialogLayout = new CDialogLayout(ctx, this);
        // The dialog's own arrow is off because the MenuArrowLayout column draws it instead.
        dialogLayout.setDrawArrow(false);

        rowLayout.addView(dialogLayout,
                new LinearLayout.LayoutParams(WIDTH + arrowWidth, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public static class MenuArrowLayout extends LinearLayout {
        final CPopMenuLayout parentLayout;
        int arrowOffset = 5;
        private boolean arrowEnabled = true;
        private CImage arrowImage;
        private float[] arrowLine = null;

        public MenuArrowLayout(CPopMenuLayout parentLayout, Context ctx, int _arrowOffset) {
            super(ctx);
            this.parentLayout = parentLayout;
            this.arrowOffset = _arrowOffset;
            arrowImage = new CImage(getContext(), R.drawable.dialog_h_arrow);
        }

        public void setDrawArrow(boolean bEnabled) {
            arrowEnabled = bEnabled;
        }

        /**
         * Traces a triangle with its tip at x = 0 and its base on x = arrowWidth; with the
         * defaults the points are (19, 12), (0, 28.5) and (19, 45) in dp. It fills and strokes the
         * triangle, then draws a light 1.5 dp line over the base so the edge that joins the dialog
         * does not show the stroke.
         */
        public void drawArrow(Canvas canvas) {
            if (arrowEnabled) {
                // A zero or negative offset falls back to 5 pixels.
                if (arrowOffset <= 0)
                    arrowOffset = 5;
                float startY = arrowOffset;

                float arrowWidth = parentLayout.arrowWidth;
                float arrowHeight = parentLayout.arrowHeight;

                Path path = new Path();
                Paint fillPaint = new Paint();
                path.moveTo(0 + arrowWidth, startY);
                path.lineTo(0, startY + arrowHeight / 2);
                path.lineTo(0 + arrowWidth, startY + arrowHeight);
                fillPaint.setColor(CDialogLayout.FILL_COLOR);
                Paint strokePaint = new Paint();
                strokePaint.setColor(CDialogLayout.DRAW_COLOR);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(parentLayout.strokeWidth);
                strokePaint.setAntiAlias(true);
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, strokePaint);

                // Records the arrow's vertical span for getArrowLocationLine; it stays null until
                // the first draw, and while the arrow is disabled.
                arrowLine = new float[]{startY, startY + arrowHeight};
                fillPaint.setColor(Color.rgb(250, 250, 250));
                fillPaint.setStrokeWidth(parentLayout.lineWidth);
                canvas.drawLine(0 + arrowWidth, arrowLine[0], 0
                        + arrowWidth, arrowLine[1], fillPaint);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Drawing before super places the arrow under any child views.
            drawArrow(canvas);
            super.dispatchDraw(canvas);
        }

        public float[] getArrowLocationLine() {
            return arrowLine;
        }
    }

    /**
     * The width passed in excludes the arrow column: the dialog gets that width alone, while WIDTH
     * adds the arrow back. For example, 300 px plus a 19 px arrow gives a 319 px window.
     */
    public void setMenuSize(int width, int height) {
        WIDTH = arrowWidth + width;
        HEIGHT = height;

        dialogLayout.setDlgSize(width, height);
    }

    public ViewGroup getMenuContainer() {
        return dialogLayout;
    }

    /**
     * Only the back key is consumed; any other key returns false so it passes on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bReturn = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                bReturn = true;
                onBackPressed();
                break;
        }

        return bReturn;
    }


    public void onBackPressed() {
        if (activity != null)
            activity.dialogHide();
    }

    public void show(PopupWindow popMenu, int x, int y) {
        popMenu.setContentView(this);
        popMenu.setWidth(getDialogWidth());
        popMenu.setHeight(getDialogHeight());

        // Shifting up by 12 dp lines the top of the arrow, which is drawn 12 dp down, up with y.
        popMenu.showAtLocation(this, Gravity.NO_GRAVITY, x, y - TeacherUtility.dip2px(getContext(), 12));

        // Starts the panel to the left of its place by the window width less 50 px, then slides it
        // to 0 over 200 ms; the offsets are in pixels.
        Animation animation = new TranslateAnimation(-getDialogWidth() + 50, 0, 0, 0);
        animation.setDuration(200);
        startAnimation(animation);
    }

    public void setBackgroundImage(int resTopId, int resLineId, int resBottomId) {
        dialogLayout.setBackgroundImage(resTopId, resLineId, resBottomId);
    }

    public int getDialogWidth() {
        return WIDTH;
    }

    public int getDialogHeight() {
        return HEIGHT;
    }

    /**
     * After dispose, dialogLayout is null, so setMenuSize and setBackgroundImage must not be
     * called, and getMenuContainer returns null.
     */
    public void dispose() {
        if (dialogLayout != null) {
            dialogLayout.dispose();
            dialogLayout = null;
        }
    }
}
