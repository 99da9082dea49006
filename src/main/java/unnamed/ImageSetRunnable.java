package unnamed;

import simplecropimage.ImageViewTouchBase;
import simplecropimage.RotateBitmap;

/**
 * Defers setting a rotated bitmap on the view so the call can be posted.
 */
public final class ImageSetRunnable implements Runnable {
	
	public ImageSetRunnable(ImageViewTouchBase imageviewtouchbase, RotateBitmap rotatebitmap,
			boolean flag) {
		this.view = imageviewtouchbase;
		this.bitmap = rotatebitmap;
		this.animate = flag;
	}
	
	public final void run() {
		// The animate flag is passed through unchanged.
		this.view.setImageRotateBitmapResetBase(this.bitmap, this.animate);
	}
	
	private final boolean animate;
	final ImageViewTouchBase view;
	private final RotateBitmap bitmap;
}
