/*
 * Declares a single-method contract for receiving a list of bitmaps to insert as pictures.
 */
package utility;

import android.graphics.Bitmap;

import java.util.ArrayList;

public interface AppUtilityInterface {
	public void insertPicture(ArrayList<Bitmap> files);
}
