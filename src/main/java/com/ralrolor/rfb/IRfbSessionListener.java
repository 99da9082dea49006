package com.ralrolor.rfb;

/**
 * Told when an RFB session ends, with the reason.
 */
public interface IRfbSessionListener {

	void rfbSessionStopped(String errorMessage);
}
