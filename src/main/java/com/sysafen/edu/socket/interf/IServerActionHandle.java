/*
 * Server-side handler contract: executeAction takes an accepted socket, while handleMsgInfo and
 * handleService process a request over an object stream pair, given either as a wrapped
 * ClassStarMsgInfo or as a map of extra values.
 */
package com.sysafen.edu.socket.interf;

import com.sysafen.edu.navigation.net.info.ClassStarMsgInfo;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.HashMap;

/**
 * 该接口定义用于实现在网络socket连接建立后，处理相关的服务动作定义和ClassStarMsgInfo消息对象包装后的相应动作。
 *
 */
public interface IServerActionHandle {

    /**
     * Reads the request from an accepted socket and dispatches it.
     */
    public void executeAction(Socket socket);

    public void handleMsgInfo(ObjectInputStream ois, ObjectOutputStream oos, ClassStarMsgInfo oMsgInfo);

    public void handleService(ObjectInputStream ois, ObjectOutputStream oos, HashMap<String, Object> extraInfoMap);
}
