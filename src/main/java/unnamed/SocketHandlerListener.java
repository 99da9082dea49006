package unnamed;

/**
 * Connection events forwarded by YJJsonWebSocket.AlleTorHandle. ClientJson implements it.
 */
public interface SocketHandlerListener {

	void onOpen();

	void onClose(int code, String reason);

	/**
	 * A message no executor claimed: the command name (without "-id") and the text after the
	 * first space.
	 */
	void onReceiveCommandData(String cmd, String json);
}
