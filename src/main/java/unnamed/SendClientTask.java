package unnamed;

import android.os.AsyncTask;

import com.alletor.CREventArgs;
import com.alletor.ClientJson;

/**
 * Sends one command off the UI thread. The reply reaches the client's listeners through
 * AsyncQueryExecutor.
 */
public final class SendClientTask extends AsyncTask<Object, Void, Boolean> {

	final ClientJson client;
	private final String cmd;
	private final Object params;
	private final Class<?> resultType;

	public SendClientTask(ClientJson client, String cmd, Object params, Class<?> resultType) {
		this.client = client;
		this.cmd = cmd;
		this.params = params;
		this.resultType = resultType;
	}

	@Override
	protected Boolean doInBackground(Object... args) {
		return client.sendJsonQuery(cmd, params, new CREventArgs(), resultType);
	}
}
