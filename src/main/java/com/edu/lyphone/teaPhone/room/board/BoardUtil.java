/*
 * Static helpers that load image files as bitmaps: one reads only the header to get the size, the
 * others decode downsampled pixels. The size-targeted getImage reads the dimensions first and
 * turns the target into per-axis scale factors. The scale-based getImage converts those factors
 * into one inSampleSize for BitmapFactory.
 */
package com.edu.lyphone.teaPhone.room.board;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

public class BoardUtil {
    public static Point getImageSize(String imagePath) {
        Point imageSize = null;

        if (imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inJustDecodeBounds = false;

            imageSize = new Point(options.outWidth, options.outHeight);
        }
        
        return imageSize; 
    }
    
    public static Bitmap getImage(String imagePath, float scaleX, float scaleY) {
        // Determine how much to scale down the image  
        int inSampleSize = (int)(1.f / scaleX) > (int)(1.f / scaleY) ? (int)(1.f / scaleX) : (int)(1.f / scaleY);
        
        return getImage(imagePath, inSampleSize);
    }
 
    public static Bitmap getImage(String imagePath, int inSampleSize) {
        Bitmap image = null;

        if (imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            
            options.inSampleSize = inSampleSize;
            
            image  = BitmapFactory.decodeFile(imagePath, options);
        }
        
        return image;
    }
    
    public static Bitmap getImage(String imagePath, int width, int height, boolean keepRatio) {
        if (imagePath == null) {
            return null;
        }
        
        float scaleX = 1.0f;
        float scaleY = 1.0f;

        Point imageSize = getImageSize(imagePath);
        if (imageSize == null) {
            return null;
        }

        if (keepRatio) {
            // The image is loaded unscaled only when both of its sides are strictly smaller than
            // the target.
            if(imageSize.x < width && imageSize.y < height) {
                return getImage(imagePath, 1.f, 1.f);
            }

            // Example: a 1000x500 image with a 400x400 target clamps to 400x400. That gives scales
            // 0.4 and 0.8 and sample sizes 2 and 1, so the image decodes at half size, 500x250.
            int viewWidth = imageSize.x;
            int viewHeight = imageSize.y;
            
            if (viewWidth > width) {
                viewWidth = width;
            }
            if (viewHeight > height) {
                viewHeight = height;
            }

            scaleX = viewWidth / (float)imageSize.x;
            scaleY = viewHeight / (float)imageSize.y;
        } else {
            scaleX = width / (float)imageSize.x;
            scaleY = height / (float)imageSize.y;
        }

        return getImage(imagePath, scaleX, scaleY);
    }
}
