/*
 * File-load callback for PPT preview images, like PFImageCallback but sized from the target
 * ImageView itself. When the main activity's versionSupportCode flag is false, the file's absolute
 * path is also added to PPTPreActivity's previewList before decoding. A null file frees the view's
 * bitmap, and targets that are not ImageViews are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.edu.lyphone.teaPhone.common.widget.AsyncFileLoader;
import com.edu.lyphone.teaPhone.room.board.BoardUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPreActivity;
import com.edu.lyphone.teaPhone.teacher.ui.pingfen.PFUtility;

import java.io.File;

public final class PptPreviewCallback implements AsyncFileLoader.FileCallback {

    private final Object target;

    public PptPreviewCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void fileLoaded(File file, String pptfilepath) {
        if (file == null) {
            if (target instanceof ImageView) {
                PFUtility
                        .recycleImageViewBitMap((ImageView) target);
            }
        } else {
            if (target instanceof ImageView) {
                // Both singletons must exist here, since the getInstance_2 results are used
                // without a null check.
                if (!MainActivity.getInstance_2().versionSupportCode) {
                    String pptFilePath = file.getAbsolutePath();
                    Log.e("pptfilepath111", file.getAbsolutePath());
                    PPTPreActivity.getInstance_2().previewList.add(pptFilePath);
                }

                ImageView pptImage = (ImageView) target;
                // Width and height are 0 before the view is laid out, so the 150 by 80 fallback
                // applies then; unlike PFImageCallback, no shared size is changed.
                int pptWidth = pptImage.getWidth();
                int pptHeight = pptImage.getHeight();

                if (pptWidth <= 0) {
                    pptWidth = 150;
                }

                if (pptHeight <= 0) {
                    pptHeight = 80;
                }

                // 获取转入板的bitMap
                Bitmap bm = BoardUtil.getImage(file.getAbsolutePath(),
                        pptWidth, pptHeight, true);
                // Recycling happens after decoding, so the view keeps showing its old image until
                // the new bitmap is ready.
                PFUtility
                        .recycleImageViewBitMap((ImageView) target);
                pptImage.setImageBitmap(bm);
            }
        }
    }
}
