/*
 * Draws a popup dialog panel behind its child views and shows it inside a PopupWindow.
 * dispatchDraw paints the background before the children, choosing one of three looks: a single
 * stretched image, a three-slice top/middle/bottom image set, or, when no image is set, a filled
 * rounded rectangle with a bordered triangular arrow along its top. Sizes start in dp and the
 * constructor converts them to pixels. setDlgSize, setArrowLocation and the setBackgroundImage
 * overloads change that state afterwards. show sizes the window from
 * getDialogWidth/getDialogHeight and slides the panel in, the back key asks the owning activity to
 * hide the dialog, and dispose recycles all five image fields.
 */
package com.edu.lyphone.teaPhone.teacher.ebeans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

public class CDialogLayout extends LinearLayout implements KeyEvent.Callback {
	/**
	 * Horizontal pixel position of the arrow; zero or less means centred, and dispatchDraw writes
	 * the centred value back here, so later draws reuse it.
	 */
	public int arrowLocation;

	protected int DIALOG_HEIGHT = 520;
	protected int DIALOG_WIDTH = 310;

	/**
	 * Pixel size used for drawing and for the PopupWindow; it holds the dp defaults only until the
	 * constructor converts them, and setDlgSize stores raw pixels.
	 */
	protected int WIDTH = DIALOG_WIDTH;
	protected int HEIGHT = DIALOG_HEIGHT;
	/**
	 * Top edge of the drawn rounded rectangle; the arrow rests on it when this is at least the
	 * arrow height.
	 */
	protected int titleHeight = 0;

	private CImage arrowImage;
	private boolean titled;

	private CImage topImage, middleImage, bottomImage, backgroundImage;
	public static final int FILL_COLOR = Color.rgb(250, 250, 250);
	public static final int DRAW_COLOR = Color.rgb(180, 180, 180);
	public static final int HIGHLIGHT_COLOR = Color.rgb(230, 230, 230);
	public static final int ROUND_X = 12;
	float borderWidth = 1.0f;
	/**
	 * When false, dispatchDraw skips the arrow and the line covering its base.
	 */
	private boolean drawArrow = true;

	private AbstractTeacherActivity activity = null;

	public CDialogLayout(Context context) {
		this(context, null);
	}

	/**
	 * The anchor is only read while drawing, where a CTeacherPopMenuLayout anchor supplies a
	 * stretch of left border to paint over.
	 */
	public CDialogLayout(Context context, View anchor) {
		super(context);

		if (context instanceof AbstractTeacherActivity)
			activity = (AbstractTeacherActivity) context;

		anchorView = anchor;
		// Field initializers, including the arrow sizes declared further down, run before this
		// body, so these assignments replace the dp defaults with pixel values.
		WIDTH = TeacherUtility.dip2px(getContext(), DIALOG_WIDTH);
		HEIGHT = TeacherUtility.dip2px(getContext(), DIALOG_HEIGHT);
		arrowWidth = TeacherUtility.dip2px(getContext(), 33.0f);
		arrowHeight = TeacherUtility.dip2px(getContext(), 19.0f);
		strokeWidth = TeacherUtility.dip2px(getContext(), 1.5f);
		borderWidth = TeacherUtility.dip2px(getContext(), 1.0f);
	}

	/**
	 * Both values are in pixels; no redraw is requested here.
	 */
	public void setDlgSize(int width, int height) {

		WIDTH = width;
		HEIGHT = height;
	}

	/**
	 * Every background is drawn into a box 10 dp narrower and shorter than the dialog size, e.g. a
	 * 310 dp dialog gets a 300 dp wide panel; super.dispatchDraw runs last so children sit on top.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		Rect srcRect, destRect;
		int width, height;
		int topY, middleY, bottomY;
		int middleHeight;

		int dw = TeacherUtility.dip2px(getContext(), 10.0f);
		int w = getDialogWidth() - dw;
		int h = getDialogHeight() - dw;
		Paint paint = new Paint();

		// A single background image takes precedence over the three-slice set; this branch needs
		// middle and bottom images too, which the setBackgroundImage overloads load together with
		// the top one.
		if (backgroundImage == null && topImage != null) {
			// top
			topY = 0;
			// A titled set pushes the top slice down 17 px; an arrow image instead places it 2 px
			// above the arrow's bottom edge.
			if (titled)
				topY = 17;
			if (arrowImage != null)
				topY = arrowImage.getHeight() - 2;

			width = topImage.getWidth();
			height = topImage.getHeight();
			srcRect = new Rect(0, 0, topImage.getBitmap().getWidth(), topImage
					.getBitmap().getHeight());
			destRect = new Rect(0, topY, w, topY + height);
			canvas.drawBitmap(topImage.getBitmap(), srcRect, destRect, paint);
			topY += height;
			// arrow
			if (arrowImage != null && drawArrow) {
				int arrowImageWidth = arrowImage.getWidth();
				int arrowImageHeight = arrowImage.getHeight();
				srcRect = new Rect(0, 0, arrowImage.getBitmap().getWidth(),
						arrowImage.getBitmap().getHeight());
				if (arrowLocation <= 0)
					arrowLocation = w / 2 - arrowImageWidth / 2;
				destRect = new Rect(arrowLocation, 0, arrowLocation
						+ arrowImageWidth, arrowImageHeight);
				canvas.drawBitmap(arrowImage.getBitmap(), srcRect, destRect,
						paint);
			}
			// middle
			width = middleImage.getWidth();
			// The middle slice stretches over whatever height the top and bottom slices leave.
			middleHeight = h - topY - bottomImage.getHeight();
			srcRect = new Rect(0, 0, middleImage.getBitmap().getWidth(),
					middleImage.getBitmap().getHeight());
			destRect = new Rect(0, topY, w, topY + middleHeight);
			canvas.drawBitmap(middleImage.getBitmap(), srcRect, destRect, paint);
			middleY = topY + middleHeight;
			// bottom
			width = bottomImage.getWidth();
			height = bottomImage.getHeight();
			srcRect = new Rect(0, 0, bottomImage.getBitmap().getWidth(),
					bottomImage.getBitmap().getHeight());
			destRect = new Rect(0, middleY, w, middleY + height);
			canvas.drawBitmap(bottomImage.getBitmap(), srcRect, destRect, paint);
		} else if (backgroundImage == null) {
			// With no images the panel is drawn: a fill pass, then an anti-aliased border pass
			// over the same rounded rectangle, corner radius ROUND_X in dp.
			float y0 = (float) titleHeight;
			float y1 = h;
			float x0 = 0, x1 = w - x0;
			float x = TeacherUtility.dip2px(getContext(), (float) ROUND_X), y = x;
			RectF rectF = new RectF(x0, y0, x1, y1);
			Paint p = new Paint();
			p.setColor(FILL_COLOR);
			canvas.drawRoundRect(rectF, x, y, p);
			Paint border = new Paint();
			border.setColor(DRAW_COLOR);
			border.setStyle(Paint.Style.STROKE);
			border.setStrokeWidth(borderWidth);
			border.setAntiAlias(true);
			canvas.drawRoundRect(rectF, x, y, border);

			// Centres the arrow's middle on the panel; the image branch instead subtracts half the
			// arrow image width because it positions the left edge.
			if (arrowLocation <= 0)
				arrowLocation = w / 2;

			float arrowX = arrowLocation - arrowWidth / 2f;
			float arrowY = 0;
			// The tip is at arrowY and the base arrowHeight below it; e.g. titleHeight 30 and
			// arrowHeight 19 give a tip at 11 and a base at 30 on the rectangle top, while a
			// shorter title leaves the tip at 0.
			if (arrowHeight <= titleHeight)
				arrowY = titleHeight - arrowHeight;

			Path path = new Path();
			if (arrowHeight <= titleHeight) {
				path.moveTo(arrowX, arrowHeight + arrowY);
				path.lineTo(arrowWidth / 2f + arrowX, arrowY);
				path.lineTo(arrowWidth + arrowX, arrowHeight + arrowY);
			} else {
				path.moveTo(arrowX, arrowHeight + arrowY);
				path.lineTo(arrowWidth / 2f + arrowX, arrowY);
				path.lineTo(arrowWidth + arrowX, arrowHeight + arrowY);
			}
			if (drawArrow) {
				canvas.drawPath(path, p);
				canvas.drawPath(path, border);
			}

			// cover the border under the arrow base with the fill color
			p.setStrokeWidth(strokeWidth);
			if (drawArrow)
				canvas.drawLine(arrowX, arrowHeight + arrowY, arrowX
						+ arrowWidth, arrowHeight + arrowY, p);

			// Two y values from a CTeacherPopMenuLayout anchor bound a fill-coloured line drawn
			// over the left border at x 0.
			if (anchorView != null) {
				if (anchorView instanceof CTeacherPopMenuLayout) {
					float[] f = ((CTeacherPopMenuLayout) anchorView)
							.getPopMenuLayoutArrowLocationLine();
					if (f != null && f.length > 1) {
						canvas.drawLine(0, f[0], 0, f[1], p);
					}
				}
			}
		} else if (backgroundImage != null) {
			// The single image is stretched over the whole panel box; no arrow is drawn in this
			// mode.
			srcRect = new Rect(0, 0, backgroundImage.getBitmap().getWidth(),
					backgroundImage.getBitmap().getHeight());
			destRect = new Rect(0, 0, w, h);
			canvas.drawBitmap(backgroundImage.getBitmap(), srcRect, destRect,
					paint);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Selects the three-slice look without the title offset; these slices are used only while no
	 * single background image is set.
	 */
	public void setBackgroundImage(int topID, int middleID, int bottomID) {
		titled = false;
		topImage = new CImage(getContext(), topID);
		middleImage = new CImage(getContext(), middleID);
		bottomImage = new CImage(getContext(), bottomID);
		invalidate();
	}

	/**
	 * Like the three-slice overload, but sets titled, which shifts the top slice down.
	 */
	public void setBackgroundImage(int titleID, int topID, int middleID,
			int bottomID) {
		titled = true;
		topImage = new CImage(getContext(), topID);
		middleImage = new CImage(getContext(), middleID);
		bottomImage = new CImage(getContext(), bottomID);
		invalidate();
	}

	/**
	 * The panel is placed at absolute x,y, then slides down over 200 ms from 50 px less than its
	 * full height above, e.g. a 1000 px dialog starts 950 px up.
	 */
	public void show(PopupWindow window, int x, int y) {
		window.setContentView(this);
		window.setWidth(getDialogWidth());
		window.setHeight(getDialogHeight());
		window.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
		Animation anim = new TranslateAnimation(0, 0,
				(-getDialogHeight() + 50), 0);
		anim.setDuration(200);
		startAnimation(anim);
	}

	public void setBackgroundImage(int res) {
		backgroundImage = new CImage(getContext(), res);
		invalidate();
	}

	/**
	 * Pixel position; zero or less recentres the arrow on the next draw.
	 */
	public void setArrowLocation(int location) {
		arrowLocation = location;
		invalidate();
	}

	/**
	 * Afterwards every image field is null, so a later draw falls back to the drawn
	 * rounded-rectangle look.
	 */
	public void dispose() {
		if (arrowImage != null) {
			arrowImage.recycle();
			arrowImage = null;
		}
		if (topImage != null) {
			topImage.recycle();
			topImage = null;
		}
		if (middleImage != null) {
			middleImage.recycle();
			middleImage = null;
		}
		if (bottomImage != null) {
			bottomImage.recycle();
			bottomImage = null;
		}
		if (backgroundImage != null) {
			backgroundImage.recycle();
			backgroundImage = null;
		}
	}

	public int getDialogWidth() {
		return WIDTH;
	}

	public int getDialogHeight() {
		return HEIGHT;
	}

	/**
	 * Only the back key is consumed, and it is consumed even when no activity is attached.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
			flag = true;
			break;
		}
		return flag;
	}

	public void onBackPressed() {
		if (activity != null)
			activity.dialogHide();
	}

	/**
	 * Defaults only; the constructor overwrites all three with pixel values.
	 */
	private float arrowWidth = 33, arrowHeight = 19, strokeWidth = 1.5f;
	private View anchorView;

	public void setDrawArrow(boolean drawArrow) {
		this.drawArrow = drawArrow;
	}
}
