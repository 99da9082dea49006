package unnamed;

import com.alletor.AutoResetEvent;
import com.alletor.CREventArgs;
import com.alletor.ClientJson;
import com.alletor.YJJsonWebSocket;

/**
 * Reply handler of ClientJson.sendJsonQueryForWait: stores the reply in the event args and wakes
 * the waiting thread. The reply is not passed to the listeners.
 */
public final class WaitQueryExecutor implements CommandExecutor {

	final ClientJson client;
	private final CREventArgs args;
	private final Class<?> resultType;
	private final AutoResetEvent event;

	public WaitQueryExecutor(ClientJson client, CREventArgs args, Class<?> resultType, AutoResetEvent event) {
		this.client = client;
		this.args = args;
		this.resultType = resultType;
		this.event = event;
	}

	@Override
	public Class<?> getTypeReference() {
		return resultType;
	}

	@Override
	public void Execute(YJJsonWebSocket socket, String id, Object data) {
		// 收到数据也算连接活跃
		ClientJson.setLastActiveTime(client, System.currentTimeMillis());
		args.setResult(data);
		event.set();
	}
}
