/*
 * A clickable view that paints itself in layers: a press colour, a normal or selected background
 * image, a bottom line, a subclass hook, then an icon with or without a text label, or a label
 * alone, followed by a selection mark and focus lines. Touch events set the pressed flag which,
 * together with isSelect, picks the background and icon bitmaps onDraw uses. Images are held as
 * CImage objects; the resource-based setters recycle the old bitmap before replacing it and
 * dispose recycles them all. The resource constructor loads normal and selected icons plus the
 * selection mark, while the file constructor loads a downscaled normal icon and sets the
 * background padding.
 */
package com.edu.lyphone.teaPhone.teacher.ebeans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

/**
 * @desc 主要控件
 */

public class CIconButton extends View {


	/**
	 * Values for textAlign; LEFT is also the value selectIconOrientation is compared against.
	 */
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	// 禁用条目透明度
	private static int disabledAlpha = 100;
	/**
	 * In dp; the constructors convert it to pixels for textLeftSpace.
	 */
	private static int defaultSpace = 20;

	private String text, subText;

	// 正常背景图片
	private CImage backgroundNormal;
	// 选中背景图片
	private CImage backgroundSelected;
	// 背景颜色
	private int backgroundColor;
	// 文字颜色
	private int textColor;
	// 不可用时文字颜色
	private int disabledTextColor;
	// 是否需要检查文字长度长度
	private boolean checkTextLength;
	/**
	 * One of LEFT, CENTER or RIGHT; any other value is laid out like LEFT.
	 */
	private int textAlign;
	private int fontSize;
	/**
	 * Inset for the normal background image; only the file constructor sets it, so it is zero for
	 * resource icons.
	 */
	private int padding;

	// 正常的Icon
	private CImage normalIcon;

	// 选中时的Icon
	private CImage selectedIcon;

	// 选中标志
	protected boolean isSelect = false;
	// 选中标志图片所处的对齐方式 0：左，1：右;-1无效
	protected int selectIconOrientation = -1;
	// 选中图标
	protected CImage sIcon;
	private boolean hasBottomLine;

	// 文字高度
	private int textHeight = -1;
	// 文字左侧空白宽度
	private int textLeftSpace = defaultSpace;
	/**
	 * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; drives the press colour and the
	 * selected images.
	 */
	private boolean pressed;
	/**
	 * Replaces View focus for isFocused and adds orange top and bottom lines when set.
	 */
	boolean focusFlag;

	public void setCheckTextLength(boolean checkTextLength) {
		this.checkTextLength = checkTextLength;
	}

	/**
	 * Passing -1 for either id leaves that icon unset.
	 */
	public CIconButton(Context context, int normalID, int selectedID) {
		super(context);
		setIcon(normalID, selectedID);
		this.backgroundNormal = null;
		this.backgroundSelected = null;
		this.backgroundColor = -1;

		this.textAlign = CENTER;
		this.fontSize = TeacherUtility.dip2px(context, 18.0f);
		this.textColor = 0xff000000;
		// Keeps the RGB of textColor under alpha 100, e.g. black 0xff000000 becomes 0x64000000.
		this.disabledTextColor = disabledAlpha << 24 | textColor & 0x00FFFFFF;
		// 选中标志图片资源
		sIcon = new CImage(getContext(), R.drawable.select);
		this.textLeftSpace = TeacherUtility.dip2px(context, defaultSpace);
	}

	/**
	 * No selected icon or selection mark is loaded here, so the select mark is not drawn for these
	 * buttons.
	 */
	public CIconButton(Context context, String normalIcon) {
		super(context);

		this.backgroundNormal = null;
		this.backgroundSelected = null;
		this.backgroundColor = -1;

		this.textAlign = CENTER;
		this.fontSize = TeacherUtility.dip2px(context, 18.0f);
		this.textColor = 0xff000000;
		this.disabledTextColor = disabledAlpha << 24 | textColor & 0x00FFFFFF;
		this.padding = TeacherUtility.dip2px(context, 3.0f);
		this.normalIcon = loadIconFromFile(normalIcon);
		this.textLeftSpace = TeacherUtility.dip2px(context, defaultSpace);

	}

	/**
	 * @desc 设置图标背景
	 */
	public void setBackgroundPicture(int normal, int selected) {
		// An id of -1 keeps the current image; otherwise the old bitmap is recycled before the new
		// one is loaded.
		if (normal != -1) {
			if (backgroundNormal != null)
				backgroundNormal.recycle();

			backgroundNormal = new CImage(getContext(), normal);
		}
		if (selected != -1) {
			if (backgroundSelected != null)
				backgroundSelected.recycle();

			backgroundSelected = new CImage(getContext(), selected);
		}
		invalidate();
	}

	/**
	 * @desc 设置图标
	 */
	public void setIcon(int normalID, int selectedID) {
		// Same -1 rule as setBackgroundPicture, applied to the normal and selected icons.
		if (normalID != -1) {
			if (normalIcon != null)
				normalIcon.recycle();

			normalIcon = new CImage(getContext(), normalID);
		}
		if (selectedID != -1) {
			if (selectedIcon != null)
				selectedIcon.recycle();

			selectedIcon = new CImage(getContext(), selectedID);
		}
		invalidate();
	}

	public void setIcon(String normalIcon) {
		if (normalIcon.length() > 0) {
			this.normalIcon = loadIconFromFile(normalIcon);
		}
	}

	/**
	 * @desc 从文件中读取图标
	 */
	private static CImage loadIconFromFile(String imgName) {
		// The first pass reads only the dimensions so the real decode can be downsampled.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgName, options);

		int imgWidth = options.outWidth;
		int imgHeight = options.outHeight;

		options = new BitmapFactory.Options();

		// The larger integer ratio to 60 px becomes the sample size, e.g. 200x130 gives max(3, 2)
		// = 3; images of 60 px or less in both directions decode at full size.
		int imgSize = 60;
		if (imgWidth > imgSize || imgHeight > imgSize) {
			int scaleX = imgWidth / imgSize;
			int scaleY = imgHeight / imgSize;
			int scale = Math.max(scaleX, scaleY);
			options.inSampleSize = scale;
		}

		Bitmap bm = BitmapFactory.decodeFile(imgName, options);
		return new CImage(bm);
	}

	/**
	 * Paint starts at alpha 100 when disabled, so every bitmap drawn with it is faded.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		int w, h;
		float btw, bth;
		int startX;
		float startY;
		Rect srcRect, destRect;
		int width = getWidth();
		int height = getHeight();
		Bitmap bitmap;
		Paint paint = new Paint();
		Paint.FontMetrics fm;

		if (isEnabled() == false)
			paint.setAlpha(disabledAlpha);
		paint.setAntiAlias(true);
		/* 背景颜色 */
		if (backgroundColor != -1 && this.pressed) {
			// The press colour shows only while pressed; -1 means no colour.
			paint.setColor(backgroundColor);
			canvas.drawRect(0, 0, width, height, paint);
		}
		/* 背景图片 */
		if (backgroundNormal != null || this.pressed && backgroundSelected != null) {
			// 点击状态
			if ((this.pressed || isSelect) && backgroundSelected != null) {
				// The selected background is used while pressed or marked selected; the enclosing
				// test also admits a press with only a selected image.
				bitmap = backgroundSelected.getBitmap();
				w = bitmap.getWidth();
				h = bitmap.getHeight();
				srcRect = new Rect(0, 0, w, h);
				destRect = new Rect(0, 0, width, height);
				canvas.drawBitmap(bitmap, srcRect, destRect, paint);
			} else {
				bitmap = backgroundNormal.getBitmap();
				w = bitmap.getWidth();
				h = bitmap.getHeight();
				srcRect = new Rect(0, 0, w, h);
				// Inset by padding at left and top but by twice it at right and bottom, e.g.
				// padding 3 in a 100 px wide view spans x 3 to 94.
				destRect = new Rect(0 + padding, 0 + padding, width - padding * 2, height - padding * 2);
				canvas.drawBitmap(bitmap, srcRect, destRect, paint);
			}
		}
		/* 底边线 */
		if (hasBottomLine) {
			// Drawn on the last pixel row with anti-aliasing off, then switched back on for later
			// drawing.
			paint.setColor(Color.rgb(220, 220, 220));
			paint.setAntiAlias(false);
			canvas.drawLine(0, height - 1, width, height - 1, paint);
			paint.setAntiAlias(true);
		}
		/* 进入子控件绘图 */

		if (isEnabled() == false) {
			paint.setColor(Color.GRAY);
			paint.setAlpha(disabledAlpha);
		}
		// Subclasses draw here, above the backgrounds and below the icon and text.
		onDrawChild(canvas);

		/* 图标 */
		if (normalIcon != null) {
			// The selected icon replaces the normal one only when there is no text; with text it
			// is drawn separately at the right edge.
			if ((this.pressed || isSelect) && selectedIcon != null && (this.text == null || this.text.length() == 0))
				bitmap = selectedIcon.getBitmap();
			else
				bitmap = normalIcon.getBitmap();
			if (bitmap != null) {
				w = bitmap.getWidth();
				h = bitmap.getHeight();

				// With text, an icon taller than the view is scaled to the view height keeping its
				// aspect, e.g. 80x100 in a 50 px view draws 40x50; with no text the icon is
				// stretched inside a 3 px inset only when wider and taller than the view, else
				// centred at natural size.
				if (this.text != null && this.text.toString().length() != 0) {
					// 先绘制图标
					if (h > height)
						canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
								new Rect(0, 0, bitmap.getWidth() * height / h, height), paint);
					else
						canvas.drawBitmap(bitmap, getPaddingLeft(), (height - h) / 2, paint);
					// 再绘制文字
					paint.setTextSize(fontSize);
					fm = paint.getFontMetrics();
					// Metrics are taken after the text size is set to fontSize.
					btw = fm.descent - fm.ascent;
					bth = fm.bottom - fm.top;

					// 如果控件不可用，就显示灰色的字
					if (isEnabled()) {
						paint.setColor(this.textColor);
					} else {
						paint.setColor(this.disabledTextColor);
					}

					paint.setTextSize(fontSize);
					paint.setFakeBoldText(true);
					// Text starts after the icon's natural width plus textLeftSpace.
					startX = getPaddingLeft() + textLeftSpace + w;
					startY = btw + (height - bth) / 2f;
					canvas.drawText(this.text, startX, startY, paint);
					// 绘制选中图标
					if (selectedIcon != null) {
						int tw = selectedIcon.getBitmap().getWidth();
						int th = selectedIcon.getBitmap().getHeight();
						canvas.drawBitmap(selectedIcon.getBitmap(), width - getPaddingRight() - tw, (height - th) / 2,
								paint);
					}
				} else {
					// 如果仅有图标，居中画图
					if (h > height && w > width)
						canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(3, 3,
								width - 3, height - 3), paint);
					else
						canvas.drawBitmap(bitmap, width / 2 - w / 2, (height - h) / 2, paint);
				}
			}
			// 否则绘制文字
		} else if (this.text != null && this.text.length() > 0) {
			// 如果控件不可用，就显示灰色的字
			if (isEnabled()) {
				paint.setColor(this.textColor);
			} else {
				paint.setColor(this.disabledTextColor);
			}
			// Without an icon the label alone is placed by textAlign and, for CENTER with
			// checkTextLength, shortened with an ellipsis.
			paint.setTextSize(fontSize);

			fm = paint.getFontMetrics();
			String shortText = this.text;
			switch (textAlign) {
			case LEFT:

				startX = getPaddingLeft() + textLeftSpace;
				break;
			case CENTER:
				startX = (width - (int) paint.measureText(shortText) - getPaddingLeft() - getPaddingRight()) / 2;
				// Example: width 100, no padding, usable 80, "..." 15 px and 10 px per char: chars
				// are added while the total is under 80, stopping at 85 with 7 chars, so the 85 px
				// result starts at x 7; the last char is always dropped.
				if (startX < 0 && checkTextLength) {
					int lengthCanUse = width - getPaddingLeft() - getPaddingRight() - 20;
					float lengthCount = getPaddingLeft();
					lengthCount = paint.measureText(new char[] { '.', '.', '.' }, 0, 3);
					char c[] = shortText.toCharArray();
					int i = 0;
					int max = c.length - 1;
					while (lengthCount < lengthCanUse && i < max) {
						lengthCount += paint.measureText(c, i, 1);
						i++;
					}
					shortText = shortText.substring(0, i);
					shortText = shortText + "...";
					startX = (width - (int) paint.measureText(shortText)) / 2;
				}
				break;
			case RIGHT:
				startX = width - (int) paint.measureText(shortText) - getPaddingRight();
				break;
			default:
				startX = getPaddingLeft() + textLeftSpace;
				break;
			}

			// 绘制文字
			btw = fm.descent / 2f - fm.ascent;
			bth = fm.bottom - fm.top;
			// A positive textHeight replaces the view height for vertical centring; the default -1
			// keeps the view height.
			h = this.textHeight > 0 ? this.textHeight : height;

			startY = btw + (h - bth) / 2f;
			canvas.drawText(shortText, startX, startY, paint);
			// 绘制选中图标
			if (selectedIcon != null) {
				// The selected icon sits against the right padding, vertically centred.
				startX = selectedIcon.getWidth();
				startY = (height - selectedIcon.getHeight()) / 2;
				canvas.drawBitmap(selectedIcon.getBitmap(), width - getPaddingRight() - startX, startY, paint);
			}

		}

		// The mark goes at half the left padding for LEFT, otherwise 10 px inside the right
		// padding.
		if (selectIconOrientation != -1 && sIcon != null && isSelect) {
			startX = sIcon.getWidth();
			startY = (height - sIcon.getHeight()) / 2;
			if (selectIconOrientation == LEFT) {
				canvas.drawBitmap(sIcon.getBitmap(), getPaddingLeft() / 2, startY, paint);
			} else {
				canvas.drawBitmap(sIcon.getBitmap(), width - getPaddingRight() - startX - 10, startY, paint);
			}
		}

		/* 绘制框 */
		if (focusFlag) {
			// Two 2 px orange lines along the top and bottom edges.
			paint.setStrokeWidth(2);
			paint.setColor(Color.rgb(255, 138, 0));
			canvas.drawLine(0, 0, width, 2, paint);
			canvas.drawLine(0, height - 2, width, height, paint);
		}
	}

	/** 设置绘制子类， */
	public void onDrawChild(Canvas canvas) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = false;

		// Only an enabled, clickable button tracks pressed; every event still goes to View.
		if (isEnabled() && isClickable() == true) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.pressed = true;
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.pressed = false;
				invalidate();
			default:
				break;
			}
			ret = super.onTouchEvent(event);
		} else
			ret = super.onTouchEvent(event);
		return ret;
	}

	/**
	 * @desc 设置icon和文字对齐方式
	 */
	public void setOrientation(int align) {
		this.textAlign = align;
	}

	/**
	 * LEFT puts the mark on the left, -1 disables it, any other value puts it on the right.
	 */
	public void SetSelectIconOrientation(int align) {
		this.selectIconOrientation = align;
	}

	/**
	 * Stores the colour instead of setting a View background; it is painted only while pressed.
	 */
	@Override
	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setText(String text, String subText) {
		this.text = text;
		this.subText = subText;
		invalidate();
	}

	/**
	 * Return the label of item
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * Recomputes the faded disabled colour from the new RGB.
	 */
	public void setTextColor(int color) {
		this.textColor = color;
		this.disabledTextColor = disabledAlpha << 24 | textColor & 0x00FFFFFF;
	}

	/**
	 * Pixel size, applied on the next redraw.
	 */
	public void setFontSize(int size) {
		this.fontSize = size;
	}

	public int getFontSize() {
		return this.fontSize;
	}

	/**
	 * @desc 设置是否有底边线
	 */
	public void setHaveLine(boolean flag) {
		this.hasBottomLine = flag;
	}

	/**
	 * @desc 显示默认选中标志
	 */
	public void setSelectFlag(boolean flag) {
		this.isSelect = flag;
		invalidate();
	}

	public boolean isSelect() {
		return this.isSelect;
	}

	/**
	 * @desc 设置文字高度
	 */
	public void setTextHeigh(int height) {
		// Pixel height used instead of the view height to centre text-only labels.
		this.textHeight = height;
	}

	/**
	 * @desc 设置文字距左侧长度
	 */
	public void setTextLeftSpace(int width) {
		this.textLeftSpace = width;
	}

	/**
	 * Recycles every bitmap and nulls its field, so onDraw then skips the icons and backgrounds.
	 */
	public void dispose() {
		if (normalIcon != null) {
			normalIcon.recycle();
			normalIcon = null;
		}
		if (selectedIcon != null) {
			selectedIcon.recycle();
			selectedIcon = null;
		}
		if (sIcon != null) {
			sIcon.recycle();
			sIcon = null;
		}
		if (backgroundNormal != null) {
			backgroundNormal.recycle();
			backgroundNormal = null;
		}
		if (backgroundSelected != null) {
			backgroundSelected.recycle();
			backgroundSelected = null;
		}
	}

	public void setFocusFlag(boolean f) {
		this.focusFlag = f;
	}

	/**
	 * Reports focusFlag rather than the View's real focus state.
	 */
	@Override
	public boolean isFocused() {
		return this.focusFlag;
	}
}
