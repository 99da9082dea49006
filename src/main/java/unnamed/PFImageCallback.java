/*
 * File-load callback that shows a downloaded image in an ImageView target. On a null file it frees
 * the view's current bitmap. Otherwise it decodes the file through BoardUtil at PFUtility's shared
 * size and swaps the result in. Targets that are not ImageViews are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.edu.lyphone.teaPhone.common.widget.AsyncFileLoader;
import com.edu.lyphone.teaPhone.room.board.BoardUtil;
import com.edu.lyphone.teaPhone.teacher.ui.pingfen.PFUtility;

import java.io.File;

public final class PFImageCallback implements AsyncFileLoader.FileCallback {

    private final Object target;

    public PFImageCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void fileLoaded(File file, String url) {
        if (file == null) {
            if (target instanceof ImageView) {
                PFUtility
                        .recycleImageViewBitMap((ImageView) target);
            }
        } else {
            if (target instanceof ImageView) {

                ImageView pptImage = (ImageView) target;

                // The shared PFUtility size is patched in place when unset, so later callers also
                // see 150 by 80.
                if (PFUtility.imageWidth <= 0) {
                    PFUtility.imageWidth = 150;
                }

                if (PFUtility.imageHeight <= 0) {
                    PFUtility.imageHeight = 80;
                }

                // 获取转入板的bitMap
                Bitmap bm = BoardUtil.getImage(file.getAbsolutePath(),
                        PFUtility.imageWidth, PFUtility.imageHeight, true);
                // The old bitmap is recycled only after the new one is decoded, just before it is
                // replaced.
                PFUtility
                        .recycleImageViewBitMap((ImageView) target);
                pptImage.setImageBitmap(bm);
            }
        }
    }
}
