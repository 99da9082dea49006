/*
 * Callback that receives the result object produced by a client network action.
 */
package com.sysafen.edu.socket.interf;

/**
 * 客户端后期处理回调接口定义
 *
 */
public interface INetCallback {
    public void onPostExecute(Object result);
}
