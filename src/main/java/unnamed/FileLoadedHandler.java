/*
 * Delivers a finished file load to a callback on the handler's thread, pairing the File in
 * message.obj with the path fixed at construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.common.widget.AsyncFileLoader;

import java.io.File;

public final class FileLoadedHandler extends Handler {
	public FileLoadedHandler(AsyncFileLoader thisLoader, AsyncFileLoader.FileCallback fc, String pathin) {
		this.loader = thisLoader;
		this.callback = fc;
		this.path = pathin;
	}

	@Override
	public final void handleMessage(Message message) {
		// message.obj is cast without a check, so the sender must put a File or null there.
		callback.fileLoaded((File) message.obj, path);
	}

	final AsyncFileLoader loader;
	private final AsyncFileLoader.FileCallback callback;
	private final String path;
}
