/*
 * Callback contract that reports whether a reconnect attempt succeeded, together with a list of
 * result objects.
 */
package com.sysafen.edu.socket.interf;

import java.util.ArrayList;

public interface INetCallbackReconnect
{
    void reConnectResult(boolean success, ArrayList<Object> results);
}
