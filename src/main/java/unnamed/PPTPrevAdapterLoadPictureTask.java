/*
 * Runnable that fetches one row's picture through the adapter's getPicture and posts the result to
 * the adapter's handler as a what-1 message, so the ImageView is changed on the handler's thread
 * rather than here.
 */
package unnamed;

import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevdetailListviewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevdetailListviewAdapter.ViewHolder;

import java.util.HashMap;

public final class PPTPrevAdapterLoadPictureTask implements Runnable {
	final PPTPrevdetailListviewAdapter adapter;
	private final String url;
	private final String name;
	private final ViewHolder holder;
	public PPTPrevAdapterLoadPictureTask(PPTPrevdetailListviewAdapter adapter, String url, String name, ViewHolder holder) {
		this.adapter = adapter;
		this.url = url;
		this.name = name;
		this.holder = holder;
	}

	@Override
	public void run() {
		String path = adapter.getPicture(url, name);
		HashMap images = new HashMap();
		// The path is put in even when getPicture returns null; PPTPrevAdapterImageHandler reads
		// these same two keys and skips a null path.
		images.put("view", ViewHolder.getImageView1(holder));
		images.put("path", path);
		Message message = new Message();
		message.what = 1;
		message.obj = images;
		adapter.handler.sendMessage(message);
	}
}
