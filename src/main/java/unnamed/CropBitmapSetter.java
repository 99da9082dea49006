package unnamed;

import android.graphics.Bitmap;

import simplecropimage.CropImage;

/**
 * Defers a single bitmap update so it can be posted.
 */
public final class CropBitmapSetter implements Runnable {
	
	public CropBitmapSetter(CropImage cropimage, Bitmap bitmap1) {
		cropImage = cropimage;
		bitmap = bitmap1;
	}
	
	public final void run() {
		CropImage.saveOutput(cropImage, bitmap);
	}
	
	final CropImage cropImage;
	private final Bitmap bitmap;
}
