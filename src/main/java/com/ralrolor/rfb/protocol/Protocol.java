package com.ralrolor.rfb.protocol;

/**
 * An RFB session: the framebuffer size the server announced and the thread that receives its
 * updates.
 */
public class Protocol {

	private int fbWidth;
	private int fbHeight;
	private Thread receiverThread;

	public int getFbWidth() {
		return fbWidth;
	}

	public int getFbHeight() {
		return fbHeight;
	}

	/**
	 * Stops the receiving thread; calling it again does nothing.
	 */
	public void stopThread() {
		if (receiverThread != null) {
			receiverThread.interrupt();
			receiverThread = null;
		}
	}

	public void cleanUpSession() {
		stopThread();
	}
}
