/*
 * Sets a slide image on the handler's thread: a what-1 message carries a HashMap whose "view" key
 * holds the ImageView and whose "path" key holds a local image file, as
 * PPTPrevAdapterLoadPictureTask builds it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevdetailListviewAdapter;

import java.io.File;
import java.util.HashMap;

public final class PPTPrevAdapterImageHandler extends Handler {
	final PPTPrevdetailListviewAdapter adapter;
	public PPTPrevAdapterImageHandler(PPTPrevdetailListviewAdapter adapter) {
		this.adapter = adapter;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			HashMap images = (HashMap) msg.obj;
			ImageView imv = (ImageView) images.get("view");
			String path = (String) images.get("path");
			// A null path or a file that is not on disk leaves the image as it was; a null view is
			// only logged.
			if (path != null && new File(path).exists()) {
				Drawable drawable = Drawable.createFromPath(path);
				if (imv != null) {
					imv.setImageDrawable(drawable);
				} else {
					Log.e("111111111111111", "1================== imv is null");
				}
			}
			break;
		}
	}
}
