/*
 * Leaves the image folder screen for MainActivity. It empties the shared selection
 * Bimp.tempSelectBitmap first, then starts MainActivity with a fresh intent built from the
 * ImageFile's context. ImageFile is not finished here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ImageFile;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;

public final class ImageFileHomeClickListener implements View.OnClickListener
{
	final ImageFile file;
	
	private ImageFileHomeClickListener(ImageFile image)
	{
		file = image;
	}
	
	/**
	 * The byte argument is ignored and only forwards.
	 */
	public ImageFileHomeClickListener(ImageFile image, byte byte0)
	{
		this(image);
	}
	
	public final void onClick(View view)
	{
		Bimp.tempSelectBitmap.clear();
		Intent intent = new Intent();
		intent.setClass(ImageFile.getContext(file), MainActivity.class);
		file.startActivity(intent);
	}

}
