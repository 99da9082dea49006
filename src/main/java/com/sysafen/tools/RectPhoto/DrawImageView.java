/*
 * Draws a crop rectangle over the image and lets the user move or resize it by touch. The
 * rectangle's unclamped position and size live in cropX, cropY, cropWidth and cropHeight. onDraw
 * clamps them to RectPhoto.width and RectPhoto.height into cropRect, outlines that rectangle and
 * shades the area outside it. onTouch hit-tests against cropRect, so the view must be drawn before
 * it can take touches. On ACTION_DOWN a gesture picks a corner, an edge or the interior, and each
 * ACTION_MOVE passes the movement since the previous event to a runnable started on a new thread,
 * with this view as an argument.
 */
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

public class DrawImageView extends ImageView
  implements View.OnTouchListener
{
  /**
   * The clamped on-screen rectangle, rebuilt on every onDraw; it stays null until the first draw,
   * and onTouch reads its sides for every hit test.
   */
  public Rect cropRect;
  /**
   * cropX and cropY are the unclamped top-left corner and may go off screen; with the
   * constructor's 300 by 300 size, the first box spans x 250 to 550 and y 350 to 650.
   */
  public int cropX = 250;
  public int cropY = 350;
  public int cropWidth;
  public int cropHeight;
  Paint borderPaint = new Paint();
  Paint maskPaint;
  AttributeSet attributes;
  Context context;
  /**
   * Touch position of the previous DOWN or MOVE event; each MOVE subtracts it to get its delta and
   * then overwrites it.
   */
  float lastX;
  float lastY;
  /**
   * The active drag mode, set on ACTION_DOWN and cleared together on UP or CANCEL; while one is
   * set, later events stay in that branch even after the finger leaves its hit zone.
   */
  boolean isCornerDragging;
  boolean isEdgeDragging;
  boolean isInnerDragging;
  /**
   * On a DOWN in a corner zone, the matching flag is set and the other three cleared; when zones
   * overlap on a small rectangle, the later test wins, and bottom-left is tested last.
   */
  public boolean cornerBottomLeft;
  public boolean cornerBottomRight;
  public boolean cornerTopRight;
  public boolean cornerTopLeft;
  /**
   * Edge flags work like the corner flags: set on DOWN, with the bottom edge tested last.
   */
  public boolean edgeLeft;
  public boolean edgeTop;
  public boolean edgeRight;
  public boolean edgeBottom;
  private Handler handler;

  public DrawImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.borderPaint.setAntiAlias(true);
    this.borderPaint.setColor(-16776961);
    this.borderPaint.setStyle(Paint.Style.STROKE);
    this.borderPaint.setStrokeWidth(5.0F);
    // setAlpha after setColor replaces the colour's alpha, so the border is drawn at 100 of 255.
    this.borderPaint.setAlpha(100);
    this.maskPaint = new Paint();
    this.maskPaint.setAntiAlias(true);
    this.maskPaint.setColor(-7829368);
    this.maskPaint.setStyle(Paint.Style.FILL);
    // The mask is filled at alpha 180 of 255, so the image stays partly visible outside the crop
    // area.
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
    this.context = context;
    this.attributes = attrs;
    // The view is its own touch listener, so every touch sent to it passes through onTouch.
    setOnTouchListener(this);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // Left and top clamp to 0; right and bottom clamp to RectPhoto.width and RectPhoto.height. The crop
    // fields are left unchanged, so a clamped side is cut rather than shifted. Example: cropX -10,
    // cropY 350 and size 300 give Rect(0, 350, 290, 650) when both far ends are under the limits.
    int left = this.cropX;
    int top = this.cropY;
    int right = this.cropX + this.cropWidth;
    int bottom = this.cropY + this.cropHeight;
    // clamp the crop rectangle to the screen bounds
    if (left < 0)
      if (top < 0)
        if (right < RectPhoto.width)
          if (bottom < RectPhoto.height)
            this.cropRect = new Rect(0, 0, right, bottom);
          else
            this.cropRect = new Rect(0, 0, right, RectPhoto.height);
        else if (bottom < RectPhoto.height)
          this.cropRect = new Rect(0, 0, RectPhoto.width, bottom);
        else
          this.cropRect = new Rect(0, 0, RectPhoto.width, RectPhoto.height);
      else if (right < RectPhoto.width)
        if (bottom < RectPhoto.height)
          this.cropRect = new Rect(0, top, right, bottom);
        else
          this.cropRect = new Rect(0, top, right, RectPhoto.height);
      else if (bottom < RectPhoto.height)
        this.cropRect = new Rect(0, top, RectPhoto.width, bottom);
      else
        this.cropRect = new Rect(0, top, RectPhoto.width, RectPhoto.height);
    else if (top < 0)
      if (right < RectPhoto.width)
        if (bottom < RectPhoto.height)
          this.cropRect = new Rect(left, 0, right, bottom);
        else
          this.cropRect = new Rect(left, 0, right, RectPhoto.height);
      else if (bottom < RectPhoto.height)
        this.cropRect = new Rect(left, 0, RectPhoto.width, bottom);
      else
        this.cropRect = new Rect(left, 0, RectPhoto.width, RectPhoto.height);
    else if (right < RectPhoto.width)
      if (bottom < RectPhoto.height)
        this.cropRect = new Rect(left, top, right, bottom);
      else
        this.cropRect = new Rect(left, top, right, RectPhoto.height);
    else if (bottom < RectPhoto.height)
      this.cropRect = new Rect(left, top, RectPhoto.width, bottom);
    else
      this.cropRect = new Rect(left, top, RectPhoto.width, RectPhoto.height);
    // The border is drawn on the clamped rectangle. Then four mask bands cover the full width
    // above and below it and the strips to its left and right, leaving the inside unshaded.
    // Example on a 720 by 1280 screen with cropRect (250,350,550,650): bands are y 0..350, x
    // 0..250 and x 550..720 for y 350..650, and y 650..1280.
    canvas.drawRect(this.cropRect, this.borderPaint);
    // shade everything outside the crop rectangle
    canvas.drawRect(new Rect(0, 0, RectPhoto.width, this.cropRect.top), this.maskPaint);
    canvas.drawRect(new Rect(0, this.cropRect.top, this.cropRect.left, this.cropRect.bottom), this.maskPaint);
    canvas.drawRect(new Rect(this.cropRect.right, this.cropRect.top, RectPhoto.width, this.cropRect.bottom), this.maskPaint);
    canvas.drawRect(new Rect(0, this.cropRect.bottom, RectPhoto.width, RectPhoto.height), this.maskPaint);
  }

  /**
   * Branches in the order corner, edge, interior, so a point in a corner zone never counts as an
   * edge. Returns true for every handled event, and false only for a touch outside the rectangle's
   * 20 px margin when no drag mode is active.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    // corner handles: resize from a corner
    if (((event.getX() >= -20 + this.cropRect.left) && (event.getX() <= 20 + this.cropRect.left) && (event.getY() >= -20 + this.cropRect.top) && (event.getY() <= 20 + this.cropRect.top))
        || ((event.getX() <= 20 + this.cropRect.right) && (event.getX() >= -20 + this.cropRect.right) && (event.getY() >= -20 + this.cropRect.top) && (event.getY() <= 20 + this.cropRect.top))
        || ((event.getX() <= 20 + this.cropRect.right) && (event.getX() >= -20 + this.cropRect.right) && (event.getY() <= 20 + this.cropRect.bottom) && (event.getY() >= -20 + this.cropRect.bottom))
        || ((event.getX() >= -20 + this.cropRect.left) && (event.getX() <= 20 + this.cropRect.left) && (event.getY() <= 20 + this.cropRect.bottom) && (event.getY() >= -20 + this.cropRect.bottom))
        || (this.isCornerDragging))
    {
      // Corner zones are inclusive 40 by 40 squares centred on each corner. Example: with left 250
      // and top 350, a DOWN at (265,340) falls in x 230..270 and y 330..370 and selects the
      // top-left corner.
      if (event.getAction() == MotionEvent.ACTION_DOWN)
      {
        this.lastX = event.getX();
        this.lastY = event.getY();
        this.isCornerDragging = true;
        if ((event.getX() >= -20 + this.cropRect.left) && (event.getX() <= 20 + this.cropRect.left) && (event.getY() >= -20 + this.cropRect.top) && (event.getY() <= 20 + this.cropRect.top))
        {
          this.cornerTopLeft = true;
          this.cornerTopRight = false;
          this.cornerBottomRight = false;
          this.cornerBottomLeft = false;
        }
        if ((event.getX() <= 20 + this.cropRect.right) && (event.getX() >= -20 + this.cropRect.right) && (event.getY() >= -20 + this.cropRect.top) && (event.getY() <= 20 + this.cropRect.top))
        {
          this.cornerTopRight = true;
          this.cornerTopLeft = false;
          this.cornerBottomRight = false;
          this.cornerBottomLeft = false;
        }
        if ((event.getX() <= 20 + this.cropRect.right) && (event.getX() >= -20 + this.cropRect.right) && (event.getY() <= 20 + this.cropRect.bottom) && (event.getY() >= -20 + this.cropRect.bottom))
        {
          this.cornerBottomRight = true;
          this.cornerTopLeft = false;
          this.cornerTopRight = false;
          this.cornerBottomLeft = false;
        }
        if ((event.getX() >= -20 + this.cropRect.left) && (event.getX() <= 20 + this.cropRect.left) && (event.getY() <= 20 + this.cropRect.bottom) && (event.getY() >= -20 + this.cropRect.bottom))
        {
          this.cornerBottomLeft = true;
          this.cornerTopLeft = false;
          this.cornerTopRight = false;
          this.cornerBottomRight = false;
        }
      }
      if ((event.getAction() == MotionEvent.ACTION_MOVE) && (this.isCornerDragging))
      {
        float cornerDeltaX = event.getX() - this.lastX;
        float cornerDeltaY = event.getY() - this.lastY;
        // stop shrinking once the rectangle reaches its minimum size
        if (this.cornerTopLeft)
        {
          // cropX > right - 120 means the width, measured from the unclamped left to the clamped
          // right, is under 120 px. Example: cropX 440 and right 550 give 440 > 430, so dragging
          // the top-left corner right is zeroed, while a leftward drag still passes.
          if ((this.cropX > this.cropRect.right - 120) && (cornerDeltaX > 0.0F))
            cornerDeltaX = 0.0F;
          // The height test has the same form: cropY > bottom - 120 blocks only the vertical
          // direction that would shrink the rectangle for the active corner.
          if ((this.cropY > this.cropRect.bottom - 120) && (cornerDeltaY > 0.0F))
            cornerDeltaY = 0.0F;
        }
        else if (this.cornerTopRight)
        {
          if ((this.cropX > this.cropRect.right - 120) && (cornerDeltaX < 0.0F))
            cornerDeltaX = 0.0F;
          if ((this.cropY > this.cropRect.bottom - 120) && (cornerDeltaY > 0.0F))
            cornerDeltaY = 0.0F;
        }
        else if (this.cornerBottomRight)
        {
          if ((this.cropX > this.cropRect.right - 120) && (cornerDeltaX < 0.0F))
            cornerDeltaX = 0.0F;
          if ((this.cropY > this.cropRect.bottom - 120) && (cornerDeltaY < 0.0F))
            cornerDeltaY = 0.0F;
        }
        else if (this.cornerBottomLeft)
        {
          if ((this.cropX > this.cropRect.right - 120) && (cornerDeltaX > 0.0F))
            cornerDeltaX = 0.0F;
          if ((this.cropY > this.cropRect.bottom - 120) && (cornerDeltaY < 0.0F))
            cornerDeltaY = 0.0F;
        }
        // Each MOVE starts a new thread with the clamped deltas and the raw touch point. lastX and
        // lastY advance afterwards, so the next delta is measured from this event.
        CornerDragRunnable cornerDragRunnable = new CornerDragRunnable(this, this, cornerDeltaX, cornerDeltaY, event.getX(), event.getY());
        new Thread(cornerDragRunnable).start();
        this.lastX = event.getX();
        this.lastY = event.getY();
      }
      // UP or CANCEL clears all three modes, not only the corner one, so no mode carries into the
      // next gesture.
      if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
      {
        this.isCornerDragging = false;
        this.isEdgeDragging = false;
        this.isInnerDragging = false;
      }
    }
    // edge handles: resize one side
    else if (((event.getX() > 20 + this.cropRect.left) && (event.getX() < -20 + this.cropRect.right) && (event.getY() > -20 + this.cropRect.top) && (event.getY() < 20 + this.cropRect.top))
        || ((event.getX() > -20 + this.cropRect.left) && (event.getX() < 20 + this.cropRect.left) && (event.getY() > 20 + this.cropRect.top) && (event.getY() < -20 + this.cropRect.bottom))
        || ((event.getX() > -20 + this.cropRect.right) && (event.getX() < 20 + this.cropRect.right) && (event.getY() > 20 + this.cropRect.top) && (event.getY() < -20 + this.cropRect.bottom))
        || ((event.getX() > 20 + this.cropRect.left) && (event.getX() < -20 + this.cropRect.right) && (event.getY() > -20 + this.cropRect.bottom) && (event.getY() < 20 + this.cropRect.bottom))
        || (this.isEdgeDragging))
    {
      // Edge zones use strict bounds and leave out the 20 px near each corner. Example: with left
      // 250, right 550 and top 350, the top edge zone is x 271..529 by y 331..369 in whole pixels.
      if (event.getAction() == MotionEvent.ACTION_DOWN)
      {
        this.lastX = event.getX();
        this.lastY = event.getY();
        this.isEdgeDragging = true;
        if ((event.getX() > 20 + this.cropRect.left) && (event.getX() < -20 + this.cropRect.right) && (event.getY() > -20 + this.cropRect.top) && (event.getY() < 20 + this.cropRect.top))
        {
          this.edgeLeft = false;
          this.edgeTop = true;
          this.edgeRight = false;
          this.edgeBottom = false;
        }
        if ((event.getX() > -20 + this.cropRect.left) && (event.getX() < 20 + this.cropRect.left) && (event.getY() > 20 + this.cropRect.top) && (event.getY() < -20 + this.cropRect.bottom))
        {
          this.edgeLeft = true;
          this.edgeTop = false;
          this.edgeRight = false;
          this.edgeBottom = false;
        }
        if ((event.getX() > -20 + this.cropRect.right) && (event.getX() < 20 + this.cropRect.right) && (event.getY() > 20 + this.cropRect.top) && (event.getY() < -20 + this.cropRect.bottom))
        {
          this.edgeLeft = false;
          this.edgeTop = false;
          this.edgeRight = true;
          this.edgeBottom = false;
        }
        if ((event.getX() > 20 + this.cropRect.left) && (event.getX() < -20 + this.cropRect.right) && (event.getY() > -20 + this.cropRect.bottom) && (event.getY() < 20 + this.cropRect.bottom))
        {
          this.edgeLeft = false;
          this.edgeTop = false;
          this.edgeRight = false;
          this.edgeBottom = true;
        }
      }
      if ((event.getAction() == MotionEvent.ACTION_MOVE) && (this.isEdgeDragging))
      {
        float edgeDeltaX = event.getX() - this.lastX;
        float edgeDeltaY = event.getY() - this.lastY;
        if (this.edgeLeft)
        {
          // For left and right edges, a blocked shrink zeroes the vertical delta as well as the
          // horizontal one.
          if ((this.cropX > this.cropRect.right - 120) && (edgeDeltaX > 0.0F))
          {
            edgeDeltaY = 0.0F;
            edgeDeltaX = 0.0F;
          }
        }
        else if (this.edgeRight)
        {
          if ((this.cropX > this.cropRect.right - 120) && (edgeDeltaX < 0.0F))
          {
            edgeDeltaY = 0.0F;
            edgeDeltaX = 0.0F;
          }
        }
        else if (this.edgeTop)
        {
          // The top and bottom edges zero only the vertical delta, so any horizontal motion still
          // reaches the runnable.
          if ((this.cropY > this.cropRect.bottom - 120) && (edgeDeltaY > 0.0F))
          {
            edgeDeltaY = 0.0F;
          }
        }
        else if ((this.edgeBottom) && (this.cropY > this.cropRect.bottom - 120) && (edgeDeltaY < 0.0F))
          edgeDeltaY = 0.0F;
        // Both deltas and the touch point go to EdgeDragRunnable for every edge, on a new thread
        // for each MOVE.
        EdgeDragRunnable edgeDragRunnable = new EdgeDragRunnable(this, this, edgeDeltaX, edgeDeltaY, event.getX(), event.getY());
        new Thread(edgeDragRunnable).start();
        this.lastX = event.getX();
        this.lastY = event.getY();
      }
      if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
      {
        this.isCornerDragging = false;
        this.isEdgeDragging = false;
        this.isInnerDragging = false;
      }
    }
    // inside the rectangle: move it as a whole
    else
    {
      // Beyond the 20 px margin, onTouch returns false, so the event falls through to the view's
      // own touch handling; an inner drag already under way skips this test and keeps moving.
      if (((event.getX() < this.cropRect.left - 20) || (event.getX() > 20 + this.cropRect.right) || (event.getY() < this.cropRect.top - 20) || (event.getY() > 20 + this.cropRect.bottom)) && (!this.isInnerDragging))
        return false;
      if (event.getAction() == MotionEvent.ACTION_DOWN)
      {
        this.isInnerDragging = true;
        this.lastX = event.getX();
        this.lastY = event.getY();
      }
      if ((event.getAction() == MotionEvent.ACTION_MOVE) && (this.isInnerDragging))
      {
        float moveDeltaX = event.getX() - this.lastX;
        float moveDeltaY = event.getY() - this.lastY;
        this.lastX = event.getX();
        this.lastY = event.getY();
        // The deltas are truncated to int here, but lastX and lastY keep the float position, so
        // motion under 1 px per event is lost. Example: a 0.7 px move sends 0.
        InnerDragRunnable innerDragRunnable = new InnerDragRunnable(this, this, (int)moveDeltaX, (int)moveDeltaY);
        new Thread(innerDragRunnable).start();
      }
      if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
      {
        this.isCornerDragging = false;
        this.isEdgeDragging = false;
        this.isInnerDragging = false;
      }
    }
    return true;
  }

  /**
   * Static accessor for the private handler; it takes the view as a parameter and returns the
   * ViewHandler built in the constructor.
   */
  public static Handler getHandler(DrawImageView view)
  {
    return view.handler;
  }
}
