package com.ralrolor.drawing;

import android.graphics.Bitmap;

/**
 * Draws the remote framebuffer into an offscreen bitmap that the canvas shows.
 */
public interface Renderer {

	Bitmap getOffscreenImage();

	void dispose();
}
