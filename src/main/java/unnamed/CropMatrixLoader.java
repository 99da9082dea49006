package unnamed;

import android.graphics.Matrix;

import simplecropimage.CropImage;

/**
 * Reads the image matrix first, then queues the highlight setup.
 */
public final class CropMatrixLoader implements Runnable {
	
	public CropMatrixLoader(CropImage cropimage) {
		this.cropImage = cropimage;
	}
	
	public final void run() {
		// The matrix must be stored before the post, because the initializer reads it.
		this.imageMatrix = CropImage.getImageView(cropImage).getImageMatrix();
		CropImage.getHandler(cropImage).post(new CropHighlightInitializer(this));
	}
	
	Matrix imageMatrix;
	final CropImage cropImage;
}
