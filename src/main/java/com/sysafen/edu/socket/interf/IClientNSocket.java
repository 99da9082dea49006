/*
 * Contract for one client action that writes through a given BufferedWriter and returns a result
 * object.
 */
package com.sysafen.edu.socket.interf;

import java.io.BufferedWriter;

/**
 * 客户端动作接口定义
 *
 */
public interface IClientNSocket {
    public Object executeAction(BufferedWriter bw);
}
