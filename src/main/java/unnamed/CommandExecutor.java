package unnamed;

import com.alletor.YJJsonWebSocket;

/**
 * Handles the reply registered under "cmd-id" in YJJsonWebSocket. getTypeReference gives the type
 * the reply text is parsed into with Gson; null hands the text over as it is.
 */
public interface CommandExecutor {

	Class<?> getTypeReference();

	void Execute(YJJsonWebSocket socket, String id, Object data);
}
