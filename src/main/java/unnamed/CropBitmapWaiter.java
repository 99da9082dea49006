package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

import simplecropimage.CropImage;

/**
 * Hands the bitmap to the posted updater and blocks until it has run.
 */
public final class CropBitmapWaiter implements Runnable {

	public CropBitmapWaiter(CropImage cropimage) {
		cropImage = cropimage;
	}

	public final void run() {
		CountDownLatch countdownlatch;
		Bitmap bitmap;
		countdownlatch = new CountDownLatch(1);
		bitmap = CropImage.getBitmap(cropImage);
		// If this runs on the thread that serves this post, await never returns.
		CropImage.getHandler(cropImage).post(new CropBitmapUpdater(this, bitmap, countdownlatch));
		try {
			countdownlatch.await();
			return;
		} catch (InterruptedException interruptedexception) {
			// An interrupt is rethrown unchecked.
			throw new RuntimeException(interruptedexception);
		}
	}
	
	final CropImage cropImage;
}
