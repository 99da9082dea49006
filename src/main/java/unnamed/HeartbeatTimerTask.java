package unnamed;

import com.alletor.CREventArgs;
import com.alletor.ClientJson;
import com.alletor.websocket.WebSocketConnectionHandler;
import com.sysafen.tools.ErrorUtility;

import java.util.TimerTask;

/**
 * ClientJson's heartbeat (every 20 s): sends HeartbeatClient while connected. When nothing has
 * arrived for longer than the server timeout (TeaReqHeartbeatTimeOut), the heartbeat stops and the
 * connection is failed as lost, so the listener starts the reconnect.
 */
public final class HeartbeatTimerTask extends TimerTask {

	final ClientJson client;

	public HeartbeatTimerTask(ClientJson client) {
		this.client = client;
	}

	@Override
	public void run() {
		if (!ClientJson.isHeartbeatRunning(client)) {
			return;
		}
		long idle = System.currentTimeMillis() - ClientJson.getLastActiveTime(client);
		if (idle > client.timeoutServer) {
			ErrorUtility.writeLog("heartbeat timeout: no data for " + idle + " ms");
			client.heartbeatStartStop(false);
			client.close(WebSocketConnectionHandler.CLOSE_CONNECTION_LOST, "WebSockets heartbeat timeout");
		} else if (client.isConnected()) {
			client.sendJsonQuery("HeartbeatClient", "HeartbeatClient", new CREventArgs(), null);
		}
	}
}
