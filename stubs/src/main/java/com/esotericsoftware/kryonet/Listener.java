// Stand-in for the kryonet-named Listener type of the outside TCP library (no registry serves it):
// the app uses it only as a type (IClient.addListener/removeListener).
package com.esotericsoftware.kryonet;

/**
 * 连接事件的监听者。
 */
public interface Listener {
}
