package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

import simplecropimage.CropImage;

/**
 * Swaps in a new bitmap and then releases the waiting thread.
 */
final class CropBitmapUpdater implements Runnable {

	CropBitmapUpdater(CropBitmapWaiter waiter, Bitmap bitmap,CountDownLatch countdownlatch) {
		this.owner = waiter;
		this.bitmap = bitmap;
		this.latch = countdownlatch;
	}

	public final void run() {
		// Nothing is replaced when the bitmap is null or already current.
		if (bitmap != CropImage.getBitmap(owner.cropImage)
				&& bitmap != null) {
			CropImage.getImageView(owner.cropImage).setImageBitmapResetBase(bitmap);
			// The old bitmap is recycled after the new one is passed on and before the field is
			// overwritten.
			CropImage.getBitmap(owner.cropImage).recycle();
			CropImage.setBitmap(owner.cropImage, bitmap);
		}
		if (CropImage.getImageView(owner.cropImage).getScale() == 1F) {
			CropImage.getImageView(owner.cropImage).center();
		}
		// This counts down on every path, so the waiter always resumes.
		latch.countDown();
	}

	final CropBitmapWaiter owner;
	private final Bitmap bitmap;
	private final CountDownLatch latch;
}
