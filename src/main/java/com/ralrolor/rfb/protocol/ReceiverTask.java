package com.ralrolor.rfb.protocol;

/**
 * Holds the scale from framebuffer pixels to view pixels and the size of the shared screen area,
 * as static fields shared by the canvas and the relay.
 */
public class ReceiverTask {

	/**
	 * View size over framebuffer size. It starts at 1 so that positions are unscaled until the
	 * canvas sets it.
	 */
	public static double scaleFactorW = 1.0;
	public static double scaleFactorH = 1.0;
	/**
	 * Size of the shared screen area; 0 until it is known, and the relay waits while it is 0.
	 */
	public static int clipW;
	public static int clipH;

	public static double getScaleFactorW() {
		return scaleFactorW;
	}

	public static void setScaleFactorW(double scaleFactorW) {
		ReceiverTask.scaleFactorW = scaleFactorW;
	}

	public static double getScaleFactorH() {
		return scaleFactorH;
	}

	public static void setScaleFactorH(double scaleFactorH) {
		ReceiverTask.scaleFactorH = scaleFactorH;
	}

	public static int getClipW() {
		return clipW;
	}

	public static int getClipH() {
		return clipH;
	}
}
