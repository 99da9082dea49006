package unnamed;

import android.widget.ImageView;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.Compat;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.PhotoViewAttacher;

/**
 * Zooms toward targetScale about the focal point, one 7% step per animation frame.
 */
public final class PhotoViewZoomAnimator implements Runnable {
    final PhotoViewAttacher attacher;
    private final float focalX;
    private final float focalY;
    private final float scaleStep;
    private final float targetScale;

    public PhotoViewZoomAnimator(PhotoViewAttacher photoViewAttacher, float startScale, float targetScale, float focalX, float focalY) {
        this.attacher = photoViewAttacher;
        this.targetScale = targetScale;
        this.focalX = focalX;
        this.focalY = focalY;
        // Direction is fixed once: growing uses 1.07, otherwise 0.93. Equal scales take the
        // shrinking step.
        if (startScale < targetScale) {
            this.scaleStep = 1.07f;
        } else {
            this.scaleStep = 0.93f;
        }
    }

    @Override
    public final void run() {
        ImageView imageView = this.attacher.getImageView();
        // Stops without further frames once the image view is gone.
        if (imageView != null) {
            PhotoViewAttacher.getScaleMatrix(this.attacher).postScale(this.scaleStep, this.scaleStep, this.focalX, this.focalY);
            PhotoViewAttacher.applyMatrix(this.attacher);
            float scale = this.attacher.getScale();
            // Reposts until the scale passes the target. For example, 1.0 to 2.0 takes 11 frames
            // (1.07^11 ≈ 2.10).
            if ((this.scaleStep > 1.0f && scale < this.targetScale) || (this.scaleStep < 1.0f && this.targetScale < scale)) {
                Compat.postOnAnimation(imageView, this);
                return;
            }
            // Final correction so the scale lands exactly on the target
            scale = this.targetScale / scale;
            PhotoViewAttacher.getScaleMatrix(this.attacher).postScale(scale, scale, this.focalX, this.focalY);
            PhotoViewAttacher.applyMatrix(this.attacher);
        }
    }
}
