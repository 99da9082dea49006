/*
 * Fills or resets the photo fragment's container in response to messages. Code 1, when the
 * fragment's bit list is non-null, wraps that list in a new ImagedetailListviewAdapter, installs
 * it and routes item clicks to clickPhoto. Code 2 clears the path list, sets the photo count and
 * page to zero, gives bit a new empty list and removes the adapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.ImagedetailListviewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.photoFragment;

import java.util.ArrayList;

public final class PhotoLoadHandler extends Handler {
    final photoFragment fragment;

    public PhotoLoadHandler(photoFragment photofragment) {
        this.fragment = photofragment;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public final void handleMessage(Message msg) {
        if (msg.what == 1 && this.fragment.bit != null) {
            photoFragment.setAdapter(this.fragment, new ImagedetailListviewAdapter(MainActivity.getInstance_2(), this.fragment.bit));
            this.fragment.container.setAdapter(photoFragment.getAdapter(this.fragment));
            this.fragment.container.setOnItemClickListener(new PhotoItemClickListener(this));
        } else if (msg.what == 2) {
            // Reset the photo list
            this.fragment.pathList.clear();
            this.fragment.photoCount = 0;
            this.fragment.photoPage = 0;
            this.fragment.bit = new ArrayList();
            this.fragment.container.setAdapter(null);
        }
    }
}
