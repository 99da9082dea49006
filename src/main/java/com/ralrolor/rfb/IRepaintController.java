package com.ralrolor.rfb;

import com.ralrolor.core.SettingsChangedEvent;
import com.ralrolor.drawing.ConnectionBean;
import com.ralrolor.drawing.Renderer;
import com.ralrolor.rfb.encoding.PixelFormat;
import com.ralrolor.transport.Reader;

/**
 * The view that shows the remote framebuffer: it makes the renderer and repaints the parts that
 * changed.
 */
public interface IRepaintController {

	boolean isDoubleBuffered();

	Renderer createRenderer(Reader reader, int width, int height, PixelFormat pixelFormat);

	void updateCursorPosition(short x, short y);

	void setPixelFormat(PixelFormat pixelFormat);

	void settingsChanged(SettingsChangedEvent event);

	void repaintBitmap(int x, int y, int width, int height);

	void repaintCursor();

	ConnectionBean getConnectBean();
}
