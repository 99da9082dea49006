package com.ralrolor.viewer.swing;

import android.graphics.Bitmap;

import com.ralrolor.drawing.Renderer;
import com.ralrolor.drawing.VncCanvas;
import com.ralrolor.rfb.encoding.PixelFormat;
import com.ralrolor.transport.Reader;

/**
 * Keeps the framebuffer as an Android bitmap of the server's size. Received frames are drawn into
 * getOffscreenImage(); once setViewImage has run the canvas shows that bitmap, so an invalidate
 * shows what was drawn.
 */
public class RendererImpl implements Renderer {

	private final Reader reader;
	private PixelFormat pixelFormat;
	private Bitmap offscreenImage;
	private final SoftCursorImpl cursor;

	public RendererImpl(Reader reader, int width, int height, PixelFormat pixelFormat, VncCanvas canvas) {
		this.reader = reader;
		this.pixelFormat = pixelFormat;
		this.offscreenImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// No cursor shape is known yet; its image stays null until one is set.
		this.cursor = new SoftCursorImpl(0, 0, 0, 0);
	}

	public void initPixelFormat(PixelFormat pixelFormat) {
		this.pixelFormat = pixelFormat;
	}

	public void setViewImage(VncCanvas canvas) {
		canvas.setImageBitmap(offscreenImage);
	}

	@Override
	public Bitmap getOffscreenImage() {
		return offscreenImage;
	}

	public SoftCursorImpl getCursor() {
		return cursor;
	}

	@Override
	public void dispose() {
		if (offscreenImage != null) {
			offscreenImage.recycle();
			offscreenImage = null;
		}
	}
}
