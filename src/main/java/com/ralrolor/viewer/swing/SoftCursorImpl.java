/*
 * Keeps the cursor picture as an Android Bitmap, built when the base class calls
 * createNewCursorImage; getImage returns null until then.
 */
package com.ralrolor.viewer.swing;

import android.graphics.Bitmap;

import com.ralrolor.drawing.SoftCursor;

/**
 * Soft cursor holder
 */
public class SoftCursorImpl extends SoftCursor {

    private Bitmap image;

    public SoftCursorImpl(int xHot, int yHot, int width, int height) {
        super(xHot, yHot, width, height);
    }

    public Bitmap getImage() {
        return image;
    }

    @Override
    protected void  createNewCursorImage(int[] bitmapData, int x, int y, int width, int height) {
        // Pixels are read row by row, with width as the stride, at 4 bits per channel; x and y are
        // not used.
        image=Bitmap.createBitmap(bitmapData,width,height, Bitmap.Config.ARGB_4444);
    }

}
