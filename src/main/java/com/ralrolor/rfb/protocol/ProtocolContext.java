package com.ralrolor.rfb.protocol;

import com.ralrolor.rfb.client.PointerEventMessage;

/**
 * What input listeners see of a running session: a way to send client messages to the server.
 */
public interface ProtocolContext {

	void sendMessage(PointerEventMessage message);
}
