// Stand-in for the kryonet-named IClient interface of the outside TCP library (no registry serves it):
// exactly the members ClientJson implements and the app calls (sendTCP).
package com.esotericsoftware.kryonet;

/**
 * TCP 客户端: 连接、收发对象与监听。
 */
public interface IClient extends EndPoint, Runnable {

	void connect(int timeoutMillis, String host, int tcpPort);

	void reconnect(int timeout);

	void close();

	void start();

	void stop();

	void update(int timeout);

	Thread getUpdateThread();

	void addListener(Listener listener);

	void removeListener(Listener listener);

	/**
	 * 发送一个对象, 返回发送的字节数, 失败为 -1。
	 */
	int sendTCP(Object object);

	IStatusMessage getStatusMessage();

	void setStatusMessage(IStatusMessage statusMessage);
}
