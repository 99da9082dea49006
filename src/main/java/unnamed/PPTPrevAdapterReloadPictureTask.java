package unnamed;

import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevdetailListviewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevdetailListviewAdapter.ViewHolder;

import java.util.HashMap;

public final class PPTPrevAdapterReloadPictureTask implements Runnable {
	final PPTPrevdetailListviewAdapter adapter;
	private final String url;
	private final String name;
	private final ViewHolder holder;

	public PPTPrevAdapterReloadPictureTask(PPTPrevdetailListviewAdapter adapter, String url, String name, ViewHolder holder) {
		this.adapter = adapter;
		this.url = url;
		this.name = name;
		this.holder = holder;
	}

	public void run() {
		// The row's URL, name and holder are taken when the task is made, so a later row does
		// not change them. The picture is asked for 1500 ms after the request; if the wait is
		// interrupted, it is not reloaded.
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return;
		}
		String path = adapter.getPicture(url, name);

		// A null path posts nothing, so the view keeps its current image.
		if (path != null) {
			HashMap images = new HashMap();
			images.put("view", ViewHolder.getImageView1(holder));
			images.put("path", path);
			Message message = new Message();
			message.what = 1;
			message.obj = images;
			adapter.handler.sendMessage(message);
		}
	}
}
