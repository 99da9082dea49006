package com.ralrolor.drawing;

/**
 * A cursor drawn by the client over the framebuffer. rX and rY are where its image goes: the
 * pointer position less the hot spot.
 */
public abstract class SoftCursor {

	protected int hotX;
	protected int hotY;
	protected int width;
	protected int height;
	public int rX;
	public int rY;

	public SoftCursor(int hotX, int hotY, int width, int height) {
		this.hotX = hotX;
		this.hotY = hotY;
		this.width = width;
		this.height = height;
	}

	public void updatePosition(short x, short y) {
		rX = x - hotX;
		rY = y - hotY;
	}

	protected abstract void createNewCursorImage(int[] bitmapData, int hotX, int hotY, int width, int height);
}
