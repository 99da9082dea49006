/*
 * Double-tap handler for ImageViewTool that starts an ImageZoomAnimator, pivoting on the tap
 * point. It zooms toward the mid scale when below it, and otherwise toward the min scale.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.edu.lyphone.teaPhone.tool.ImageViewTool;

public final class ImageZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ImageViewTool tool;

    public ImageZoomGestureListener(ImageViewTool tool) {
        this.tool = tool;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        /*
         * 判断当前状态，如果不在缩放过程当中，那么启动缩放动画
		 */
        if (!ImageViewTool.isInteracting(tool)) {
            float centerX = e.getX();
            float centerY = e.getY();
            // E.g. with mid 2 and a current scale of 1 it zooms in to 2, while at 2 or above it
            // zooms out to the min scale.
            if (tool.getScale() < ImageViewTool.getMidScale(tool)) {
                tool.postDelayed(new ImageZoomAnimator(tool, ImageViewTool.getMidScale(tool), centerX, centerY), 16);
                // The animator's last step clears this flag; until then, further double taps are
                // ignored.
                ImageViewTool.setInteracting(tool, true);
            } else {
                tool.postDelayed(new ImageZoomAnimator(tool, ImageViewTool.getMinScale(tool), centerX, centerY), 16);
                ImageViewTool.setInteracting(tool, true);
            }
        }
        // The tap is reported as consumed even when a zoom is already running.
        return true;
    }
}
