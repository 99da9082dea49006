package unnamed;

import android.os.AsyncTask;

import com.alletor.CREventArgs;
import com.alletor.ClientJson;
import com.alletor.CommandCallBack;

/**
 * Sends one command off the UI thread. The reply reaches the client's listeners through
 * AsyncQueryExecutor; the callback, if any, is told on the UI thread whether the command was sent.
 */
public final class SendClientTask extends AsyncTask<Object, Void, Boolean> {

	final ClientJson client;
	private final String cmd;
	private final Object params;
	private final Class<?> resultType;
	private final CommandCallBack callback;
	private final CREventArgs evt = new CREventArgs();

	public SendClientTask(ClientJson client, String cmd, Object params, Class<?> resultType, CommandCallBack callback) {
		this.client = client;
		this.cmd = cmd;
		this.params = params;
		this.resultType = resultType;
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Object... args) {
		return client.sendJsonQuery(cmd, params, evt, resultType);
	}

	@Override
	protected void onPostExecute(Boolean sent) {
		if (callback != null) {
			evt.setCmd(cmd);
			evt.setError(sent ? CREventArgs.MESSAGE_OK : CREventArgs.MESSAGE_ERROR_TIMEOUT);
			callback.onReceiveCmdResult(evt);
		}
	}
}
