package com.ralrolor.rfb.encoding;

/**
 * The server's pixel format (RFB PIXEL_FORMAT). The callers only hand it on to the renderer.
 */
public class PixelFormat {
}
