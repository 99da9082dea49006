package unnamed;

import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevdetailListviewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevdetailListviewAdapter.ViewHolder;

import java.util.HashMap;

public final class PPTPrevAdapterReloadPictureTask implements Runnable {
	final PPTPrevdetailListviewAdapter adapter;
	public PPTPrevAdapterReloadPictureTask(PPTPrevdetailListviewAdapter adapter) {
		this.adapter = adapter;
	}

	public void run() {
		// The pending URL, name and holder are read from the adapter when the task runs, so
		// changes made before then take effect.
		String path = adapter.getPicture(adapter.pendingUrl, adapter.pendingName);

		// A null path posts nothing, so the view keeps its current image.
		if (path != null) {
			HashMap images = new HashMap();
			images.put("view", ViewHolder.getImageView1(adapter.pendingHolder));
			images.put("path", path);
			Message message = new Message();
			message.what = 1;
			message.obj = images;
			adapter.handler.sendMessage(message);
		}
	}
}
