package com.sysafen.tools.RectPhoto;

/**
 * Bounds of the image area that the crop rectangle of DrawImageView may cover: width a, height b.
 * The screen that shows DrawImageView sets them.
 */
public class RectPhoto {

	public static int a;
	public static int b;
}
