/*
 * A self-reposting zoom step for ImageViewTool. Each run scales the tool's matrix by a fixed
 * factor about a pivot, recentres it and applies it. It then posts itself again after 16 ms until
 * the target scale is reached or passed. The last step snaps exactly to the target and clears the
 * tool's interacting flag.
 */
package unnamed;

import com.edu.lyphone.teaPhone.tool.ImageViewTool;

// 缩放动画使用的runnable类
public final class ImageZoomAnimator implements Runnable {

    final ImageViewTool tool;

    private float targetScale;
    private final float zoomIn = 1.07f;
    private final float zoomOut = 0.93f;
    private float factor;
    private float pivotX;
    private float pivotY;

    public ImageZoomAnimator(ImageViewTool tool, float targetScale, float pivotX, float pivotY) {
        this.tool = tool;

        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // The direction is fixed once, here: the factor is 1.07 when the current scale is below
        // the target and 0.93 when above.
        if (tool.getScale() < targetScale) {
            factor = zoomIn;
        }
        if (tool.getScale() > targetScale) {
            factor = zoomOut;
        }
    }

    @Override
    public final void run() {
        ImageViewTool.getMatrix(tool).postScale(factor, factor, pivotX, pivotY);

        ImageViewTool.centerImageOf(tool);
        tool.setImageMatrix(ImageViewTool.getMatrix(tool));

        float currentScale = tool.getScale();
        if ((factor > 1.0f && currentScale < targetScale) || (factor < 1.0f && currentScale > targetScale)) {
            // 16 ms is roughly one frame at 60 fps, so the zoom advances about once per frame.
            tool.postDelayed(this, 16);
        } else {
            // The last step corrects overshoot; e.g. target 2.0 reached at 2.1 gives a delta of
            // 2.0/2.1 ≈ 0.952, which lands exactly on 2.0.
            float deltaScale = targetScale / currentScale;
            ImageViewTool.getMatrix(tool).postScale(deltaScale, deltaScale, pivotX, pivotY);
            ImageViewTool.centerImageOf(tool);
            tool.setImageMatrix(ImageViewTool.getMatrix(tool));
            ImageViewTool.setInteracting(tool, false);
        }
    }
}
