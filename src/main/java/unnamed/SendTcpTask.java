package unnamed;

import android.os.AsyncTask;

import com.esotericsoftware.minlog.Log;

import ui.BaseActivity;

/**
 * Sends each argument over TCP in order and reports the last result.
 */
public final class SendTcpTask extends AsyncTask {
	

	public SendTcpTask(BaseActivity baseactivity) {
		super();
		this.activity = baseactivity;
	}

	protected final Object doInBackground(Object[] aobj) {
		Integer val = Integer.valueOf(-1);
		int i = 0;
		int j = aobj.length;
		// Sending stops at the first -1. The objects after it are not sent.
		while (i < j) {
			int k = activity.client.sendTCP(aobj[i]);
			val = Integer.valueOf(k);
			if (k == -1) {
				break;
			}
			i++;
		}

		// With no arguments this stays -1, which shows the failure toast.
		return val;
	}

	protected final void onPostExecute(Object obj) {
		Integer integer = (Integer) obj;

		if (integer.intValue() == -1)
			activity.lToast("发送失败，请稍后再试");

		if (Log.INFO) {
			android.util.Log.i("BaseActivity", (new StringBuilder(
					"send byte:")).append(integer).toString());
		}
		super.onPostExecute(integer);
	}

	final BaseActivity activity;
}
