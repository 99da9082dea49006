/*
 * Rewrites a downloaded PPT image in place. It decodes the file through BoardUtil at the given
 * size, falling back to 150 by 80 for non-positive values. It then writes the result back over the
 * same file as a PNG at quality 100, and logs failures through ErrorUtility.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.edu.lyphone.teaPhone.common.widget.AsyncFileLoader;
import com.edu.lyphone.teaPhone.room.board.BoardUtil;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.io.FileOutputStream;

public final class PptSaveCallback implements AsyncFileLoader.FileCallback {

    private final int width;
    private final int height;

    public PptSaveCallback(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void fileLoaded(File file, String pptfilepath) {
        // The file must be non-null, since it is dereferenced here before anything else.
        Log.e("pptfilepath", file.getPath());
        Log.e("pptfilepath111", file.getAbsolutePath());
        System.out.print("++++++++++++" + file.getAbsolutePath() + "++++++++++++");
        int pptWidth = width;
        int pptHeight = height;

        if (pptWidth <= 0) {
            pptWidth = 150;
        }

        if (pptHeight <= 0) {
            pptHeight = 80;
        }

        // 获取转入板的bitMap
        Bitmap bm = BoardUtil.getImage(file.getAbsolutePath(), pptWidth,
                pptHeight, true);
        FileOutputStream out = null;
        try {
            // Decoding has to finish before this stream opens, because opening the file for output
            // truncates the source image.
            out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            ErrorUtility
                    .writeErrorLog(e);
        } finally {
            // The stream may already be closed by the try block; closing again is harmless, and
            // any exception from it is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
