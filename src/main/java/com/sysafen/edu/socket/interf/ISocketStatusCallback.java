/*
 * Callback contract that tells its implementer whether the socket is connected, as a boolean flag.
 */
package com.sysafen.edu.socket.interf;

public interface ISocketStatusCallback
{
    void SocketStatusCallback(boolean connected);
}
