package com.sysafen.tools.RectPhoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import unnamed.CornerDragRunnable;
import unnamed.EdgeDragRunnable;
import unnamed.InnerDragRunnable;
import unnamed.ViewHandler;

/**
 * ImageView that draws a movable, resizable crop rectangle, shades everything around it and
 * handles its own touches.
 */
public class DrawImageView extends ImageView
  implements View.OnTouchListener
{
  public Rect cropRect;
  /**
   * cropX, cropY, cropWidth and cropHeight hold the unclamped rectangle. cropRect is the clamped
   * copy rebuilt on every onDraw, and all touch hit tests read cropRect.
   */
  public int cropX = 250;
  public int cropY = 350;
  public int cropWidth;
  public int cropHeight;
  Paint borderPaint = new Paint();
  Paint maskPaint;
  AttributeSet attributes;
  Context context;
  float lastX;
  float lastY;
  boolean isCornerDragging;
  boolean isEdgeDragging;
  boolean isInnerDragging;
  public boolean cornerBottomLeft;
  public boolean cornerBottomRight;
  public boolean cornerTopRight;
  public boolean cornerTopLeft;
  public boolean edgeLeft;
  public boolean edgeTop;
  public boolean edgeRight;
  public boolean edgeBottom;
  private Handler handler;

  public DrawImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.borderPaint.setAntiAlias(true);
    this.borderPaint.setColor(-16776961);
    this.borderPaint.setStyle(Paint.Style.STROKE);
    this.borderPaint.setStrokeWidth(5.0F);
    this.borderPaint.setAlpha(100);
    this.maskPaint = new Paint();
    this.maskPaint.setAntiAlias(true);
    this.maskPaint.setColor(-7829368);
    this.maskPaint.setStyle(Paint.Style.FILL);
    this.maskPaint.setAlpha(180);
    this.cropWidth = 300;
    this.cropHeight = 300;
    this.cornerBottomLeft = false;
    this.cornerBottomRight = false;
    this.cornerTopRight = false;
    this.cornerTopLeft = false;
    this.edgeLeft = false;
    this.edgeTop = false;
    this.edgeRight = false;
    this.edgeBottom = false;
    this.isCornerDragging = false;
    this.isEdgeDragging = false;
    this.isInnerDragging = false;

    this.handler = new ViewHandler(this);
    this.context = paramContext;
    this.attributes = paramAttributeSet;
    setOnTouchListener(this);
  }

  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    // Left and top clamp to 0; right and bottom clamp to RectPhoto.width and RectPhoto.height. The crop
    // fields are left unchanged, so a clamped side is cut rather than shifted. Example: cropX -10,
    // cropY 350 and size 300 give Rect(0, 350, 290, 650) when both far ends are under the limits.
    int i = this.cropX;
    int j = this.cropY;
    int k = this.cropX + this.cropWidth;
    int m = this.cropY + this.cropHeight;
    // clamp the crop rectangle to the screen bounds
    if (i < 0)
      if (j < 0)
        if (k < RectPhoto.width)
          if (m < RectPhoto.height)
            this.cropRect = new Rect(0, 0, k, m);
          else
            this.cropRect = new Rect(0, 0, k, RectPhoto.height);
        else if (m < RectPhoto.height)
          this.cropRect = new Rect(0, 0, RectPhoto.width, m);
        else
          this.cropRect = new Rect(0, 0, RectPhoto.width, RectPhoto.height);
      else if (k < RectPhoto.width)
        if (m < RectPhoto.height)
          this.cropRect = new Rect(0, j, k, m);
        else
          this.cropRect = new Rect(0, j, k, RectPhoto.height);
      else if (m < RectPhoto.height)
        this.cropRect = new Rect(0, j, RectPhoto.width, m);
      else
        this.cropRect = new Rect(0, j, RectPhoto.width, RectPhoto.height);
    else if (j < 0)
      if (k < RectPhoto.width)
        if (m < RectPhoto.height)
          this.cropRect = new Rect(i, 0, k, m);
        else
          this.cropRect = new Rect(i, 0, k, RectPhoto.height);
      else if (m < RectPhoto.height)
        this.cropRect = new Rect(i, 0, RectPhoto.width, m);
      else
        this.cropRect = new Rect(i, 0, RectPhoto.width, RectPhoto.height);
    else if (k < RectPhoto.width)
      if (m < RectPhoto.height)
        this.cropRect = new Rect(i, j, k, m);
      else
        this.cropRect = new Rect(i, j, k, RectPhoto.height);
    else if (m < RectPhoto.height)
      this.cropRect = new Rect(i, j, RectPhoto.width, m);
    else
      this.cropRect = new Rect(i, j, RectPhoto.width, RectPhoto.height);
    paramCanvas.drawRect(this.cropRect, this.borderPaint);
    // shade everything outside the crop rectangle
    paramCanvas.drawRect(new Rect(0, 0, RectPhoto.width, this.cropRect.top), this.maskPaint);
    paramCanvas.drawRect(new Rect(0, this.cropRect.top, this.cropRect.left, this.cropRect.bottom), this.maskPaint);
    paramCanvas.drawRect(new Rect(this.cropRect.right, this.cropRect.top, RectPhoto.width, this.cropRect.bottom), this.maskPaint);
    paramCanvas.drawRect(new Rect(0, this.cropRect.bottom, RectPhoto.width, RectPhoto.height), this.maskPaint);
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // corner handles: resize from a corner
    if (((paramMotionEvent.getX() >= -20 + this.cropRect.left) && (paramMotionEvent.getX() <= 20 + this.cropRect.left) && (paramMotionEvent.getY() >= -20 + this.cropRect.top) && (paramMotionEvent.getY() <= 20 + this.cropRect.top))
        || ((paramMotionEvent.getX() <= 20 + this.cropRect.right) && (paramMotionEvent.getX() >= -20 + this.cropRect.right) && (paramMotionEvent.getY() >= -20 + this.cropRect.top) && (paramMotionEvent.getY() <= 20 + this.cropRect.top))
        || ((paramMotionEvent.getX() <= 20 + this.cropRect.right) && (paramMotionEvent.getX() >= -20 + this.cropRect.right) && (paramMotionEvent.getY() <= 20 + this.cropRect.bottom) && (paramMotionEvent.getY() >= -20 + this.cropRect.bottom))
        || ((paramMotionEvent.getX() >= -20 + this.cropRect.left) && (paramMotionEvent.getX() <= 20 + this.cropRect.left) && (paramMotionEvent.getY() <= 20 + this.cropRect.bottom) && (paramMotionEvent.getY() >= -20 + this.cropRect.bottom))
        || (this.isCornerDragging))
    {
      // Actions 0, 2 and 1 are MotionEvent down, move and up. Where corner zones overlap, the last
      // matching test wins, so bottom-left takes precedence.
      if (paramMotionEvent.getAction() == 0)
      {
        this.lastX = paramMotionEvent.getX();
        this.lastY = paramMotionEvent.getY();
        this.isCornerDragging = true;
        if ((paramMotionEvent.getX() >= -20 + this.cropRect.left) && (paramMotionEvent.getX() <= 20 + this.cropRect.left) && (paramMotionEvent.getY() >= -20 + this.cropRect.top) && (paramMotionEvent.getY() <= 20 + this.cropRect.top))
        {
          this.cornerTopLeft = true;
          this.cornerTopRight = false;
          this.cornerBottomRight = false;
          this.cornerBottomLeft = false;
        }
        if ((paramMotionEvent.getX() <= 20 + this.cropRect.right) && (paramMotionEvent.getX() >= -20 + this.cropRect.right) && (paramMotionEvent.getY() >= -20 + this.cropRect.top) && (paramMotionEvent.getY() <= 20 + this.cropRect.top))
        {
          this.cornerTopRight = true;
          this.cornerTopLeft = false;
          this.cornerBottomRight = false;
          this.cornerBottomLeft = false;
        }
        if ((paramMotionEvent.getX() <= 20 + this.cropRect.right) && (paramMotionEvent.getX() >= -20 + this.cropRect.right) && (paramMotionEvent.getY() <= 20 + this.cropRect.bottom) && (paramMotionEvent.getY() >= -20 + this.cropRect.bottom))
        {
          this.cornerBottomRight = true;
          this.cornerTopLeft = false;
          this.cornerTopRight = false;
          this.cornerBottomLeft = false;
        }
        if ((paramMotionEvent.getX() >= -20 + this.cropRect.left) && (paramMotionEvent.getX() <= 20 + this.cropRect.left) && (paramMotionEvent.getY() <= 20 + this.cropRect.bottom) && (paramMotionEvent.getY() >= -20 + this.cropRect.bottom))
        {
          this.cornerBottomLeft = true;
          this.cornerTopLeft = false;
          this.cornerTopRight = false;
          this.cornerBottomRight = false;
        }
      }
      if ((paramMotionEvent.getAction() == 2) && (this.isCornerDragging))
      {
        float f4 = paramMotionEvent.getX() - this.lastX;
        float f5 = paramMotionEvent.getY() - this.lastY;
        // stop shrinking once the rectangle reaches its minimum size
        if (this.cornerTopLeft)
        {
          // Before clamping, right equals cropX + cropWidth, so this test means the width is under
          // 120. Only the delta that would narrow it further is zeroed, and growing still works.
          // Height is checked the same way, using cropY and bottom.
          if ((this.cropX > this.cropRect.right - 120) && (f4 > 0.0F))
            f4 = 0.0F;
          if ((this.cropY > this.cropRect.bottom - 120) && (f5 > 0.0F))
            f5 = 0.0F;
        }
        else if (this.cornerTopRight)
        {
          if ((this.cropX > this.cropRect.right - 120) && (f4 < 0.0F))
            f4 = 0.0F;
          if ((this.cropY > this.cropRect.bottom - 120) && (f5 > 0.0F))
            f5 = 0.0F;
        }
        else if (this.cornerBottomRight)
        {
          if ((this.cropX > this.cropRect.right - 120) && (f4 < 0.0F))
            f4 = 0.0F;
          if ((this.cropY > this.cropRect.bottom - 120) && (f5 < 0.0F))
            f5 = 0.0F;
        }
        else if (this.cornerBottomLeft)
        {
          if ((this.cropX > this.cropRect.right - 120) && (f4 > 0.0F))
            f4 = 0.0F;
          if ((this.cropY > this.cropRect.bottom - 120) && (f5 < 0.0F))
            f5 = 0.0F;
        }
        // Every move event starts a new thread carrying this step's delta and the touch point.
        // lastX and lastY then advance, so the next delta is measured from this event.
        CornerDragRunnable cornerDragRunnable = new CornerDragRunnable(this, this, f4, f5, paramMotionEvent.getX(), paramMotionEvent.getY());
        new Thread(cornerDragRunnable).start();
        this.lastX = paramMotionEvent.getX();
        this.lastY = paramMotionEvent.getY();
      }
      if ((paramMotionEvent.getAction() == 1) || (paramMotionEvent.getAction() == 3))
      {
        this.isCornerDragging = false;
        this.isEdgeDragging = false;
        this.isInnerDragging = false;
      }
    }
    // edge handles: resize one side
    else if (((paramMotionEvent.getX() > 20 + this.cropRect.left) && (paramMotionEvent.getX() < -20 + this.cropRect.right) && (paramMotionEvent.getY() > -20 + this.cropRect.top) && (paramMotionEvent.getY() < 20 + this.cropRect.top))
        || ((paramMotionEvent.getX() > -20 + this.cropRect.left) && (paramMotionEvent.getX() < 20 + this.cropRect.left) && (paramMotionEvent.getY() > 20 + this.cropRect.top) && (paramMotionEvent.getY() < -20 + this.cropRect.bottom))
        || ((paramMotionEvent.getX() > -20 + this.cropRect.right) && (paramMotionEvent.getX() < 20 + this.cropRect.right) && (paramMotionEvent.getY() > 20 + this.cropRect.top) && (paramMotionEvent.getY() < -20 + this.cropRect.bottom))
        || ((paramMotionEvent.getX() > 20 + this.cropRect.left) && (paramMotionEvent.getX() < -20 + this.cropRect.right) && (paramMotionEvent.getY() > -20 + this.cropRect.bottom) && (paramMotionEvent.getY() < 20 + this.cropRect.bottom))
        || (this.isEdgeDragging))
    {
      // Each edge zone is a 40 px strip along one side that leaves out the 20 px next to each
      // corner, which the corner branch has already claimed. As with corners, the drag flag keeps
      // later events here after the finger leaves the strip.
      if (paramMotionEvent.getAction() == 0)
      {
        this.lastX = paramMotionEvent.getX();
        this.lastY = paramMotionEvent.getY();
        this.isEdgeDragging = true;
        if ((paramMotionEvent.getX() > 20 + this.cropRect.left) && (paramMotionEvent.getX() < -20 + this.cropRect.right) && (paramMotionEvent.getY() > -20 + this.cropRect.top) && (paramMotionEvent.getY() < 20 + this.cropRect.top))
        {
          this.edgeLeft = false;
          this.edgeTop = true;
          this.edgeRight = false;
          this.edgeBottom = false;
        }
        if ((paramMotionEvent.getX() > -20 + this.cropRect.left) && (paramMotionEvent.getX() < 20 + this.cropRect.left) && (paramMotionEvent.getY() > 20 + this.cropRect.top) && (paramMotionEvent.getY() < -20 + this.cropRect.bottom))
        {
          this.edgeLeft = true;
          this.edgeTop = false;
          this.edgeRight = false;
          this.edgeBottom = false;
        }
        if ((paramMotionEvent.getX() > -20 + this.cropRect.right) && (paramMotionEvent.getX() < 20 + this.cropRect.right) && (paramMotionEvent.getY() > 20 + this.cropRect.top) && (paramMotionEvent.getY() < -20 + this.cropRect.bottom))
        {
          this.edgeLeft = false;
          this.edgeTop = false;
          this.edgeRight = true;
          this.edgeBottom = false;
        }
        if ((paramMotionEvent.getX() > 20 + this.cropRect.left) && (paramMotionEvent.getX() < -20 + this.cropRect.right) && (paramMotionEvent.getY() > -20 + this.cropRect.bottom) && (paramMotionEvent.getY() < 20 + this.cropRect.bottom))
        {
          this.edgeLeft = false;
          this.edgeTop = false;
          this.edgeRight = false;
          this.edgeBottom = true;
        }
      }
      if ((paramMotionEvent.getAction() == 2) && (this.isEdgeDragging))
      {
        float f6 = paramMotionEvent.getX() - this.lastX;
        float f8 = paramMotionEvent.getY() - this.lastY;
        if (this.edgeLeft)
        {
          // For the left and right edges a blocked shrink zeroes both deltas; for top and bottom
          // only the vertical delta is zeroed.
          if ((this.cropX > this.cropRect.right - 120) && (f6 > 0.0F))
          {
            f8 = 0.0F;
            f6 = 0.0F;
          }
        }
        else if (this.edgeRight)
        {
          if ((this.cropX > this.cropRect.right - 120) && (f6 < 0.0F))
          {
            f8 = 0.0F;
            f6 = 0.0F;
          }
        }
        else if (this.edgeTop)
        {
          if ((this.cropY > this.cropRect.bottom - 120) && (f8 > 0.0F))
          {
            f8 = 0.0F;
          }
        }
        else if ((this.edgeBottom) && (this.cropY > this.cropRect.bottom - 120) && (f8 < 0.0F))
          f8 = 0.0F;
        EdgeDragRunnable edgeDragRunnable = new EdgeDragRunnable(this, this, f6, f8, paramMotionEvent.getX(), paramMotionEvent.getY());
        new Thread(edgeDragRunnable).start();
        this.lastX = paramMotionEvent.getX();
        this.lastY = paramMotionEvent.getY();
      }
      if ((paramMotionEvent.getAction() == 1) || (paramMotionEvent.getAction() == 3))
      {
        this.isCornerDragging = false;
        this.isEdgeDragging = false;
        this.isInnerDragging = false;
      }
    }
    // inside the rectangle: move it as a whole
    else
    {
      // A touch more than 20 px outside cropRect, with no inner drag under way, returns false so
      // the event is not consumed.
      if (((paramMotionEvent.getX() < this.cropRect.left - 20) || (paramMotionEvent.getX() > 20 + this.cropRect.right) || (paramMotionEvent.getY() < this.cropRect.top - 20) || (paramMotionEvent.getY() > 20 + this.cropRect.bottom)) && (!this.isInnerDragging))
        return false;
      if (paramMotionEvent.getAction() == 0)
      {
        this.isInnerDragging = true;
        this.lastX = paramMotionEvent.getX();
        this.lastY = paramMotionEvent.getY();
      }
      if ((paramMotionEvent.getAction() == 2) && (this.isInnerDragging))
      {
        float f2 = paramMotionEvent.getX() - this.lastX;
        float f3 = paramMotionEvent.getY() - this.lastY;
        this.lastX = paramMotionEvent.getX();
        this.lastY = paramMotionEvent.getY();
        // The deltas are truncated to int here, while the corner and edge drags pass floats.
        InnerDragRunnable innerDragRunnable = new InnerDragRunnable(this, this, (int)f2, (int)f3);
        new Thread(innerDragRunnable).start();
      }
      if ((paramMotionEvent.getAction() == 1) || (paramMotionEvent.getAction() == 3))
      {
        this.isCornerDragging = false;
        this.isEdgeDragging = false;
        this.isInnerDragging = false;
      }
    }
    // Every event not rejected above is consumed, including ones that start no drag.
    return true;
  }

  /**
   * Static accessor for the handler created in the constructor.
   */
  public static Handler getHandler(DrawImageView paramDrawImageView)
  {
    return paramDrawImageView.handler;
  }
}
