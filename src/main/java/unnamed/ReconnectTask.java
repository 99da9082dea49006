package unnamed;

import android.os.AsyncTask;

import com.alnotro.tools.Viewers;

import ui.BaseActivity;
import ui.MyFragment;

/**
 * Reconnects the existing client, making two attempts.
 */
public final class ReconnectTask extends AsyncTask {

	protected final Object doInBackground(Object[] aobj) {
		return connectWithRetry();
	}

	protected final void onPostExecute(Object obj) {
		Boolean boolean1 = (Boolean) obj;
		// On failure it shows the disconnect dialog or goes back to login, depending on
		// isNeedStartProcessDialog.
		if (!boolean1.booleanValue()) {
			if (activity.isNeedStartProcessDialog)
				MyFragment.createDisconnectDialog(activity);
			else
				activity.goBackLogin();
		} else {
			// On success a fresh Viewers is bound to the reconnected client.
			BaseActivity.setViewers(activity, new Viewers(
					activity.currentActivity, activity.client));
		}
		super.onPostExecute(boolean1);
	}

	private ReconnectTask(BaseActivity baseactivity) {
		super();
		activity = baseactivity;
	}

	private Boolean connectWithRetry() {
		int i = 0;
		// There are at most two attempts.
		while (i < 2) {
			try {
				if (activity.client.connect(10000)) {
					return true;
				}
			} catch (Exception e) {
				// a failed attempt just counts as one try
			}
			i++;
		}

		System.out.println(i);
		// This is reached only after both attempts fail or throw.
		return false;
	}

	final BaseActivity activity;

	public ReconnectTask(BaseActivity baseactivity, byte b) {
		this(baseactivity);
	}
}
