// Stand-in for the kryonet-named IStatusMessage type of the outside TCP library (no registry serves it):
// the app uses it only as a type (IClient.getStatusMessage/setStatusMessage).
package com.esotericsoftware.kryonet;

/**
 * 客户端的状态消息。
 */
public interface IStatusMessage {
}
