/*
 * Contract for one client action that exchanges objects over a given object input and output
 * stream pair and returns a result.
 */
package com.sysafen.edu.socket.interf;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 客户端动作接口定义
 */
public interface IClientSocket {
    public Object executeAction(ObjectInputStream ois, ObjectOutputStream oos);
}
