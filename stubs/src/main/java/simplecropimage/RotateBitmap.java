// Stand-in for the simple-crop-image library's RotateBitmap (no registry serves it): the bitmap an
// ImageViewTouchBase shows; the crop screen shows pictures unrotated, so only the bitmap and its size are kept.
package simplecropimage;

import android.graphics.Bitmap;

/**
 * 视图显示的图片 (不旋转)。
 */
public class RotateBitmap {

	private final Bitmap mBitmap;

	public RotateBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public int getWidth() {
		return mBitmap.getWidth();
	}

	public int getHeight() {
		return mBitmap.getHeight();
	}
}
