/*
 * Runnable that makes PPTPreActivity fetch the picture at a URL fixed at construction, on whatever
 * thread runs it.
 */
package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPreActivity;

public final class PPTPreActivityPictureTask implements Runnable {
	final PPTPreActivity activity;
	private final String url;
	public PPTPreActivityPictureTask(PPTPreActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		activity.getPicture(url);
	}
}
