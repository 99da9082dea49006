package unnamed;

import android.os.AsyncTask;

import com.alletor.CREventArgs;
import com.alletor.ClientJson;
import com.alletor.CommandCallBack;

/**
 * Sends one command and waits for its reply off the UI thread, then gives the reply to the
 * callback on the UI thread. Without a reply in time the error is MESSAGE_ERROR_TIMEOUT.
 */
public final class SendClientSyncTask extends AsyncTask<Object, Void, CREventArgs> {

	final ClientJson client;
	private final String cmd;
	private final Object params;
	private final Class<?> resultType;
	private final CommandCallBack callback;

	public SendClientSyncTask(ClientJson client, String cmd, Object params, Class<?> resultType, CommandCallBack callback) {
		this.client = client;
		this.cmd = cmd;
		this.params = params;
		this.resultType = resultType;
		this.callback = callback;
	}

	@Override
	protected CREventArgs doInBackground(Object... args) {
		CREventArgs evt = new CREventArgs();
		evt.setCmd(cmd);
		if (client.sendJsonQueryForWait(cmd, params, evt, resultType)) {
			evt.setError(CREventArgs.MESSAGE_OK);
		} else {
			evt.setError(CREventArgs.MESSAGE_ERROR_TIMEOUT);
		}
		return evt;
	}

	@Override
	protected void onPostExecute(CREventArgs evt) {
		if (callback != null) {
			callback.onReceiveCmdResult(evt);
		}
	}
}
