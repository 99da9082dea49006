/*
 * Image view that zooms and pans its picture through its own matrix. On the first global layout
 * with a drawable, it centers the picture and fits it to the view, taking that fit as the minimum
 * scale, twice it as the middle and four times it as the maximum. Touch events go first to a
 * GestureDetector, and only events it leaves unconsumed feed pinch scaling, clamped to the scale
 * range, and dragging by the average finger position. While the picture is larger than the view,
 * it stops a parent ViewPager from paging.
 */
package com.edu.lyphone.teaPhone.tool;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import unnamed.ImageZoomGestureListener;

/**
 * 
 * 功能描述：自定义ImageView实现双击，以及双指捏合  和缩小
 */

public class ImageViewTool extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	private float minScale; // 缩小的最小值
	private float maxScale;// 放大的最大值
	private float midScale;// 中间缩放值
	private Matrix matrix = new Matrix();// 用于平移和缩放功能
	/**
	 * Set only once a drawable is present, so layouts before then keep retrying, and a drawable
	 * set later is not refitted.
	 */
	private boolean laidOut; // 控制只执行一次  在加载完界面时候执行一次
	private ScaleGestureDetector scaleDetector; // 缩放手势
	private GestureDetector gestureDetector; // 普通手势
	private int touchSlop; // 临界值  判断是否是拖拽图片
	private boolean dragging;// 是否拖拽图片
	private float lastFocusX;// 手指X轴位移
	private float lastFocusY;// 手指Y轴位移
	private int pointerCount; // 计算手指
	/**
	 * Set during a drag to whether the picture covers the view on that axis; ACTION_UP reads
	 * canMoveX to decide whether the pager may slide again.
	 */
	private boolean canMoveX;
	private boolean canMoveY;
	private OnChangeStartListener changeListener;
	/**
	 * Only written and read through the static accessors; nothing else in this class acts on it.
	 */
	private boolean interacting;
	
	/**
	 * 
	 * 功能描述：观察viewpager 是否可用
	 */
	public interface OnChangeStartListener {
		public void onChangeStart();
	}
	
	/**
	 * These static accessors expose private scale values, the matrix and centering to code outside
	 * the class.
	 */
	public static float getMinScale(ImageViewTool zoomImageView) {
		return zoomImageView.minScale;
	}
	
	public static float getMidScale(ImageViewTool zoomImageView) {
		return zoomImageView.midScale;
	}
	
	public static Matrix getMatrix(ImageViewTool zoomImageView) {
		return zoomImageView.matrix;
	}
	
	public static void setInteracting(ImageViewTool zoomImageView, boolean interacting) {
		zoomImageView.interacting = interacting;
	}
	
	public static boolean isInteracting(ImageViewTool zoomImageView) {
		return zoomImageView.interacting;
	}
	
	public void setOnChangeStartListener(OnChangeStartListener onChangeStartListener) {
		changeListener = onChangeStartListener;
	}
	
	public ImageViewTool(Context context) {
		this(context, null);
	}
	
	public ImageViewTool(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
	}
	
	public ImageViewTool(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    setScaleType(ScaleType.MATRIX);
	    setOnTouchListener(this);
	    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	    scaleDetector = new ScaleGestureDetector(context, this);
	    gestureDetector = new GestureDetector(context, new ImageZoomGestureListener(this));
	}
	
	@Override
	public void onGlobalLayout() {
		if (!laidOut) { 
	        int width = getWidth();// Control Width
	        int height = getHeight();// Control Height
	        Drawable drawable = getDrawable();// Picture object
	        if (drawable != null) {
	            int pictureHeight = drawable.getIntrinsicHeight();// picture Height
	            int pictureWidth = drawable.getIntrinsicWidth();// picture Width
	            float scale = 1.0F;// default scale
	            
	            // The scale fits the picture inside the view: a 1080x1920 view and a 2160x1000
	            // picture take the second branch, 1080/2160 = 0.5, so min, mid and max become 0.5,
	            // 1.0 and 2.0. A picture smaller on both sides is enlarged by the tighter ratio:
	            // 540x800 gives min(2.0, 2.4) = 2.0. If either side exactly equals the view's
	            // size, no branch applies and the scale stays 1.0.
	            if (pictureHeight > height && pictureWidth < width) {
	                scale = height * 1.0F / pictureHeight;
	            } else if (pictureWidth > width && pictureHeight < height) {
	                scale = width * 1.0F / pictureWidth;
	            }
	            if (pictureWidth > width && pictureHeight > height) {
	                scale = Math.min(width * 1.0F / pictureWidth, height * 1.0F / pictureHeight);
	            }
	            if (pictureWidth < width && pictureHeight < height) {
		            scale = Math.min(width * 1.0F / pictureWidth, height * 1.0F / pictureHeight);
	        	}
	            minScale = scale;
	            maxScale = minScale * 4;
	            midScale = minScale * 2;
	            // Integer division moves the picture's center onto the view's center, and scaling
	            // around the view's center afterwards keeps it there.
	            int dx = getWidth() / 2 - pictureWidth / 2;
	            int dy = getHeight() / 2 - pictureHeight / 2;
	            matrix.postTranslate(dx, dy);
	            matrix.postScale(minScale, minScale, width / 2, height / 2); // Scale_Layout
	            setImageMatrix(matrix);
	            laidOut = true;
	        }
	    }
	}
	
	@Override
	protected void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    // Registered on attach and removed on detach, so onGlobalLayout runs only while the view
	    // is in a window.
	    getViewTreeObserver().addOnGlobalLayoutListener(this);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
	    super.onDetachedFromWindow();
	    getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
	
	public float getScale() {
	    float[] values = new float[9];
	    matrix.getValues(values);
	    // Scaling in this class uses equal x and y factors, so the X entry stands for the current
	    // zoom.
	    return values[Matrix.MSCALE_X];
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
	    float scale = getScale();
	    float scaleFactor = detector.getScaleFactor();
	    if (getDrawable() == null) {
	    	return true;
	    }
	    // Zooming in is allowed only below maxScale and zooming out only above minScale, and the
	    // factor is clamped so the result lands on the limit: scale 3.5, max 4.0 and factor 1.2
	    // would give 4.2, so the factor becomes 4.0/3.5 ≈ 1.143.
	    if ((scale < maxScale && scaleFactor > 1.0F) || (scale > minScale && scaleFactor < 1.0F)) { // 位移到临界值时不可再移动
	        if (scale * scaleFactor < minScale) {
	        	scaleFactor = minScale / scale;
	        }
	        if (scale * scaleFactor > maxScale) {
	        	scaleFactor = maxScale / scale;
	        }
	        matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
	        // Scaling around the fingers can open gaps at the edges, so the matrix is recentered
	        // before it is applied.
	        centerImage();
	        setImageMatrix(matrix);
	    }
	    return true;
	}
	
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}
	
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {}
	
	/**
	 * Maps the drawable's intrinsic bounds through the matrix to get its on-screen rectangle; with
	 * no drawable the rectangle stays empty.
	 */
	private RectF getDisplayRect() {
	    Matrix m = matrix;
	    RectF rectF = new RectF();
	    Drawable drawable = getDrawable();
	    if (drawable != null) {
	        rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
	        m.mapRect(rectF);
	    }
	    return rectF;
	}
	
	public static void centerImageOf(ImageViewTool zoomImageView) {
		zoomImageView.centerImage();
	}
	
	/**
	 * On an axis where the picture covers the view, it is shifted so that no gap is left at either
	 * edge; on an axis where it is smaller, it is centered.
	 */
	private void centerImage() {
	    RectF rectF = getDisplayRect();
	    float deltaX = 0, deltaY = 0;
	    int width = getWidth();
	    int height = getHeight();
	    if (rectF.width() >= width) {
	        if (rectF.left > 0) {
	        	deltaX = -rectF.left;
	        }
	        if (rectF.right < width) {
	        	deltaX = width - rectF.right;
	        }
	    }
	    
	    if (rectF.height() >= height) {
	        if (rectF.top > 0) {
	        	deltaY = -rectF.top;
	        }
	        if (rectF.bottom < height) {
	        	deltaY = height - rectF.bottom;
	        }
	    }
	    
	    if (rectF.width() < width) {
	    	// This is the view center minus the picture center: width 1080 with left 100 and right
	    	// 700 gives 540 - 700 + 300 = 140, which moves the picture to 240..840.
	    	deltaX = width / 2f - rectF.right + rectF.width() / 2f;
	    }
	    
	    if (rectF.height() < height) {
	    	deltaY = height / 2f - rectF.bottom + rectF.height() / 2f;
	    }
	    Log.e("tag", "x =="+deltaX+"---y =="+deltaY);
	    matrix.postTranslate(deltaX, deltaY);
	}
	
	@Override
	public boolean onTouch(final View v, MotionEvent event) {
	    // Events the gesture detector consumes skip scaling and dragging entirely.
	    boolean result = gestureDetector.onTouchEvent(event);
	    
	    if (!result) {
	        scaleDetector.onTouchEvent(event);
	        
	        // calculate the average position of all fingers
	        float focusX = 0, focusY = 0;
	        int pointerCount = event.getPointerCount();
	        for (int i = 0; i < pointerCount; i++) {
	            focusX += event.getX(i);
	            focusY += event.getY(i);
	        }
	        
	        focusX = focusX / pointerCount;
	        focusY = focusY / pointerCount;
	        
	        // Adding or lifting a finger shifts the average point, so the drag base is reset and
	        // the slope must be crossed again, which avoids a jump.
	        if (this.pointerCount != pointerCount) {// reset the start point
	            dragging = false;
	            lastFocusX = focusX;
	            lastFocusY = focusY;
	        }
	        this.pointerCount = pointerCount;
	        RectF rect = getDisplayRect();
			// getAction is not masked, so down and up events from a second finger carry pointer
			// bits and fall to default.
			switch (event.getAction()) {
			
				case MotionEvent.ACTION_DOWN: {
					if (null != changeListener) {
						changeListener.onChangeStart();
					}
					// The 0.01 margin keeps float rounding from counting a fitted picture as
					// zoomed; when zoomed, the parent pager is stopped so the touch pans the
					// picture.
					if (rect.width() > getWidth() + 0.01 || rect.height() > getHeight() + 0.01) {
						if (getParent() instanceof ViewPager) {
							if (getParent() instanceof ViewPager) {
								if (getParent() instanceof ViewPagerSlide) {
									((ViewPagerSlide) getParent()).setSlide(false);
								} else {
									getParent().requestDisallowInterceptTouchEvent(true);
								}
							}
						}
					}
					break;
				}

				case MotionEvent.ACTION_UP: {
					this.pointerCount = 0;
					Log.e("move width", "pic width =" + rect.width()
							+ "**screen width =" + getWidth());
					
					if (rect.width() > getWidth() + 0.01
							|| rect.height() > getHeight() + 0.01) {
						if (getParent() instanceof ViewPager) {
							if (getParent() instanceof ViewPager) {
								if (getParent() instanceof ViewPagerSlide) {
									// After a zoomed drag, paging is turned back on only if the
									// picture's left edge is at or past the view's left, or its
									// right edge is at or inside the view's right, and the last
									// drag could move horizontally.
									if (rect.left >= 0 && canMoveX) {
										((ViewPagerSlide) getParent())
												.setSlide(true);
									} else if (rect.right <= this.getWidth()
											&& canMoveX) {
										((ViewPagerSlide) getParent())
												.setSlide(true);
									} else {
										((ViewPagerSlide) getParent())
												.setSlide(false);
									}
								}

								else {
									getParent().requestDisallowInterceptTouchEvent(true);
								}
							}
						}
					}

					else {
						// A picture that fits the view lets a ViewPagerSlide page again.
						if (getParent() instanceof ViewPager) {

							if (getParent() instanceof ViewPager) {
								if (getParent() instanceof ViewPagerSlide) {
									((ViewPagerSlide) getParent()).setSlide(true);
									
								}

								else {
									getParent().requestDisallowInterceptTouchEvent(true);
								}
							}
						}
					}
					break;
				}				
	            case MotionEvent.ACTION_MOVE: {
	            	if (rect.width() > getWidth() + 0.01 || rect.height() > getHeight() + 0.01) {
	    				if (getParent() instanceof ViewPager) {
	    					if (getParent() instanceof ViewPagerSlide) {
	    						((ViewPagerSlide) getParent()).setSlide(false);
	    					}
	    					else {
	    						getParent().requestDisallowInterceptTouchEvent(true);
	    					}
	    				}
	    			}
	            	
	                // Until dragging starts, the base is not moved, so distance is measured from
	                // where the gesture began: with slop 24, an offset of (15, 20) gives 25 and
	                // starts the drag.
	                float dx = focusX - lastFocusX;
	                float dy = focusY - lastFocusY;
	                
	                if (!dragging) {
	                	dragging = Math.sqrt((dx * dx) + (dy * dy)) > touchSlop;
	                }
	                
	                if (dragging && getDrawable() != null) {
	                    canMoveX = true;
	            		canMoveY = true;
	                    // An axis on which the picture is smaller than the view is not panned.
	                    if (rect.width() < getWidth()) {
	                    	canMoveX = false;
	                    	dx = 0;
	                    }
	                    
	                    if (rect.height() < getHeight()) {
	                    	canMoveY = false;
	                    	dy = 0;
	                    }
	                    
	                    matrix.postTranslate(dx, dy);
	                    RectF rectF = getDisplayRect();
	                    int width = getWidth();
	                    int height = getHeight();
	                    float deltaX = 0;
	                    float deltaY = 0;
	                    // Pulls back any edge that has moved off the view's border on a movable
	                    // axis, so the picture cannot be dragged past its edges.
	                    if (rectF.top > 0 && canMoveY) {
	                        deltaY = -rectF.top;
	                    }
	                    
	                    if (rectF.bottom < height && canMoveY) {
	                        deltaY = height - rectF.bottom;
	                    }
	                    
	                    if (rectF.left > 0 && canMoveX) {
	                        deltaX = -rectF.left;                	
	                    }
	                    
	                    if (rectF.right < width && canMoveX) {
	                        deltaX = width - rectF.right;
	                    }
	                    
	                    matrix.postTranslate(deltaX, deltaY);
	                    setImageMatrix(matrix);
	                }
					// Once dragging, the base is updated on every move, so dx and dy are per-event steps.
					if (dragging) {
						lastFocusX = focusX;
						lastFocusY = focusY;
					}
					break;
	            }
	            case MotionEvent.ACTION_CANCEL: {
	                // Reset so the next gesture starts with a fresh drag base.
	                this.pointerCount = 0;
	                break;
	            }
	            default:
	                break;
			}
	    }
	    // Every event is consumed, so this view receives the whole gesture.
	    return true;
	}
}
