package unnamed;

/**
 * A CommandExecutor under the name CRAction implements, so an action can be registered with
 * YJJsonWebSocket.RegisterExecutor.
 */
public interface JsonSocketAction extends CommandExecutor {
}
