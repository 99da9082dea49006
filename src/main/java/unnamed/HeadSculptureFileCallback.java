/*
 * Takes a downloaded avatar file and decodes it into a bitmap. It builds a circular copy sized to
 * the login button's width. It records the file path both in ClientInfo and through
 * ClientSocketUtil under the key "headSculpture", and it stores the round image in ClientInfo. The
 * fragment's progress indicator is dismissed on success and on failure, so the wait ends whatever
 * the download outcome. Progress reports are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.edu.lyphone.college.model.ClientInfo;
import com.edu.lyphone.college.ui.fragment.loginReg.LoginRegisterFragment;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;

import utility.BaseUtility;
import utility.FileCallback;

/**
 * LoginRegisterFragment中的回调.
 * 注册登录模块，处理下载下来的服务器头像本地地址
 */
public final class HeadSculptureFileCallback extends FileCallback {

    /**
     * The fragment.
     */
    final LoginRegisterFragment fragment;

    /**
     * The is cancel.
     */
    private boolean    isCancel = false;

    /**
     * Instantiates a new head sculpture file callback.
     *
     * @param fragment the fragment
     */
    public HeadSculptureFileCallback(LoginRegisterFragment fragment) {
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see utility.FileCallback#onProcessLongTask(int, int)
     */
    @Override
    public void onProcessLongTask(int read, int total) {
    }

    /* (non-Javadoc)
     * @see utility.FileCallback#onSuccess(java.io.File)
     */
    @Override
    public void onSuccess(File file) {
        // decodeFile returns null when the file cannot be decoded. In that case nothing is stored,
        // and the block below is skipped.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            Bitmap photoImg = BaseUtility.createCircleImage(bitmap, LoginRegisterFragment.getLoginButton(fragment).getWidth());
            ClientInfo.setHeadSculpturePath(file.getAbsolutePath());
            ClientSocketUtil.putString("headSculpture", file.getAbsolutePath());
            ClientInfo.setHeadSculptureImg(photoImg);
        }
        // This runs outside the null check, so an undecodable file still ends the progress
        // display.
        LoginRegisterFragment.dismissProgress(fragment);
    }

    /* (non-Javadoc)
     * @see utility.FileCallback#onFailure(java.lang.Throwable)
     */
    @Override
    public void onFailure(Throwable e) {
        // A failed download stores nothing and only ends the progress display.
        LoginRegisterFragment.dismissProgress(fragment);
    }

    /* (non-Javadoc)
     * @see utility.FileCallback#isCancel()
     */
    @Override
    public boolean isCancel() {
        // The private flag starts false and nothing in this class sets it, so this callback never
        // asks for cancellation.
        return isCancel;
    }
}
