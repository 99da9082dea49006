package com.sysafen.tools.RectPhoto;

/**
 * Bounds of the image area that the crop rectangle of DrawImageView may cover: width and height.
 * The screen that shows DrawImageView sets them.
 */
public class RectPhoto {

	public static int width;
	public static int height;
}
