/*
 * Decodes an image file at a power-of-two reduced scale so neither side exceeds 1000 pixels, and
 * keeps a shared static list of ImageItem entries and a static counter.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Bimp
{
  public static int max = 0;
  public static ArrayList<ImageItem> tempSelectBitmap;
  
  static
  {
    tempSelectBitmap = new ArrayList();
  }
  
  public static Bitmap revitionImageSize(String path)
    throws IOException
  {
    BufferedInputStream input = new BufferedInputStream(new FileInputStream(new File(path)));
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(input, null, options);
    input.close();
    int i = 0;
    // halve until both sides fit within 1000 pixels
    for (;;)
    {
      if ((options.outWidth >> i <= 1000) && (options.outHeight >> i <= 1000))
      {
        // The bounds-only pass consumed the first stream, so the file is opened again; for
        // example, 3000x2000 stops at i=2, giving inSampleSize 4 and roughly 750x500.
        BufferedInputStream sampledInput = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = ((int)Math.pow(2.0D, i));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(sampledInput, null, options);
        sampledInput.close();
        return bitmap;
      }
      i++;
    }
  }
}
