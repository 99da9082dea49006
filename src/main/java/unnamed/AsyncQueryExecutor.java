package unnamed;

import com.alletor.CREventArgs;
import com.alletor.ClientJson;
import com.alletor.YJJsonWebSocket;

/**
 * Reply handler of ClientJson.sendJsonQuery: the reply is put into the event args under the
 * command name and handed to the client's listeners through onFireCommandData.
 */
public final class AsyncQueryExecutor implements CommandExecutor {

	final ClientJson client;
	private final CREventArgs args;
	private final Class<?> resultType;
	private final String cmd;

	public AsyncQueryExecutor(ClientJson client, CREventArgs args, Class<?> resultType, String cmd) {
		this.client = client;
		this.args = args;
		this.resultType = resultType;
		this.cmd = cmd;
	}

	@Override
	public Class<?> getTypeReference() {
		return resultType;
	}

	@Override
	public void Execute(YJJsonWebSocket socket, String id, Object data) {
		args.setCmd(cmd);
		args.setResult(data);
		client.onFireCommandData(args);
	}
}
