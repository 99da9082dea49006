package unnamed;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alnotro.android.zoomer.R;

import simplecropimage.CropImage;

/**
 * Builds the crop box, centred on the image, and installs it as the only highlight.
 */
final class CropHighlightInitializer implements Runnable {

	CropHighlightInitializer(CropMatrixLoader cropmatrixloader) {
		loader = cropmatrixloader;
	}

	public final void run() {
		CropMatrixLoader cropmatrixloader = this.loader;
		CropHighlight highlight = new CropHighlight(CropImage.getImageView(cropmatrixloader.cropImage));
		int imageWidth = CropImage.getBitmap(cropmatrixloader.cropImage)
				.getWidth();
		int imageHeight = CropImage.getBitmap(cropmatrixloader.cropImage)
				.getHeight();
		Rect rect = new Rect(0, 0, imageWidth, imageHeight);
		// The box starts at four fifths of the shorter side. For a 1000x600 image this is 480.
		int boxWidth = 4 * Math.min(imageWidth, imageHeight) / 5;
		int boxHeight;
		// If either value is zero, the box stays a square of boxWidth by boxWidth.
		if (CropImage.getAspectX(cropmatrixloader.cropImage) == 0
				|| CropImage.getAspectY(cropmatrixloader.cropImage) == 0) {
			boxHeight = boxWidth;
		} else if (CropImage.getAspectX(cropmatrixloader.cropImage) > CropImage.getAspectY(cropmatrixloader.cropImage)) {
			boxHeight = boxWidth * CropImage.getAspectY(cropmatrixloader.cropImage)
					/ CropImage.getAspectX(cropmatrixloader.cropImage);
		} else {
			boxHeight = boxWidth;
			boxWidth = boxWidth * CropImage.getAspectX(cropmatrixloader.cropImage)
					/ CropImage.getAspectY(cropmatrixloader.cropImage);
		}
		// This centres the box. For the example: left = (1000-480)/2 = 260, top = (600-320)/2 =
		// 140.
		int left = (imageWidth - boxWidth) / 2;
		int top = (imageHeight - boxHeight) / 2;
		RectF cropBox = new RectF(left, top, left + boxWidth, top + boxHeight);
		Matrix matrix = this.loader.imageMatrix;
		boolean circle = CropImage.isCircleCrop(cropmatrixloader.cropImage);
		boolean hasAspect;
		if (CropImage.getAspectX(cropmatrixloader.cropImage) != 0
				&& CropImage.getAspectY(cropmatrixloader.cropImage) != 0) {
			hasAspect = true;
		} else {
			hasAspect = false;
		}
		// The aspect is fixed for a circle or when both values are nonzero.
		boolean fixedAspect;
		if (circle) {
			fixedAspect = true;
		} else {
			fixedAspect = hasAspect;
		}
		// The matrix and box must be set before computeDisplayRect, which maps cropRectF through
		// drawMatrix.
		highlight.drawMatrix = new Matrix(matrix);
		highlight.cropRectF = cropBox;
		highlight.imageRect = new RectF(rect);
		highlight.fixedAspect = fixedAspect;
		highlight.circle = circle;
		highlight.aspectRatio = highlight.cropRectF.width()
				/ highlight.cropRectF.height();
		highlight.cropRect = highlight.computeDisplayRect();
		highlight.dimPaint.setARGB(125, 50, 50, 50);
		highlight.dimPaintOuter.setARGB(125, 50, 50, 50);
		highlight.strokePaint.setStrokeWidth(3F);
		highlight.strokePaint.setStyle(Paint.Style.STROKE);
		highlight.strokePaint.setAntiAlias(true);
		highlight.mode = CropMode.None;
		Resources resources = highlight.view.getResources();
		highlight.widthHandle = resources
				.getDrawable(R.drawable.camera_crop_width);
		highlight.heightHandle = resources
				.getDrawable(R.drawable.camera_crop_height);
		highlight.indicatorDrawable = resources
				.getDrawable(R.drawable.indicator_autocrop);
		// Clearing first keeps one highlight per initialization.
		CropImage.getImageView(cropmatrixloader.cropImage).mHighlightViews.clear();
		CropImage.getImageView(cropmatrixloader.cropImage).add(highlight);
		CropImage.getImageView(cropmatrixloader.cropImage).invalidate();
		// Only a single highlight is selected automatically.
		if (CropImage.getImageView(cropmatrixloader.cropImage).mHighlightViews.size() == 1) {
			cropmatrixloader.cropImage.mCrop = CropImage.getImageView(
					cropmatrixloader.cropImage).mHighlightViews.get(0);
			cropmatrixloader.cropImage.mCrop.selected = true;
		}
	}

	final CropMatrixLoader loader;
}
