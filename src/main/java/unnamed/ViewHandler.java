package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sysafen.tools.RectPhoto.DrawImageView;

/**
 * Redraws the crop view on its own thread after a drag thread has moved the rectangle.
 */
public final class ViewHandler extends Handler {
	public ViewHandler(DrawImageView view) {
		this.view = view;
	}

	final DrawImageView view;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		view.invalidate();
	}
}
