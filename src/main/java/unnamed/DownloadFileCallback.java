/*
 * Adapts file download events to an ICallback. A finished file is passed on with the tag and a
 * constant 1, a failure is passed on with null in place of the file, and progress is ignored.
 */
package unnamed;

import com.edu.lyphone.college.interfaces.ICallback;

import java.io.File;

import utility.FileCallback;

public final class DownloadFileCallback extends FileCallback {
	private final ICallback callback;
	/**
	 * isCancel reports this flag, which starts false.
	 */
	private boolean cancelled;
	private final int tag;

	public DownloadFileCallback(ICallback callback, int tag) {
		super();
		this.cancelled = false;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public final void onProcessLongTask(int progress, int completion) {
	}

	@Override
	public final boolean isCancel() {
		return this.cancelled;
	}

	@Override
	public final void onSuccess(File file) {
		if (callback != null) {
			callback.call(file, tag, 1);
		}
	}

	@Override
	public final void onFailure(java.lang.Throwable error) {
		if (callback != null) {
			// Null in the file slot is what tells the callback the download failed; the tag and
			// the 1 match the success call.
			Object[] params = new Object[3];
			params[0] = null;
			params[1] = tag;
			params[2] = 1;
			callback.call(params);
		}
	}
}
