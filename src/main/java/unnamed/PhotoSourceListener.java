/*
 * Acts on the photo source dialog choice. Item 0 launches the camera with a time-named PNG in the
 * temp directory as the output; item 1 opens a gallery picker inside a chooser. Both use request
 * code 3, so the fragment's result handling gets either one, and the image path is static state on
 * PresonHomeFragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.edu.lyphone.college.ui.fragment.person.PresonHomeFragment;

import java.io.File;
import java.util.Calendar;

import utility.StorageUtil;

public final class PhotoSourceListener implements DialogInterface.OnClickListener {
	
	final PresonHomeFragment fragment;
	public PhotoSourceListener(PresonHomeFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// Resetting first leaves the path null for a gallery pick or an unmounted card; only the
		// camera branch sets it.
		PresonHomeFragment.setImagePath(null);
		if (arg1 == 0) { // 指定调用相机拍照后照片的储存路径
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Log.i("SD card", "SD card is not avaiable/writeable right now.");
			} else {
				Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
				// The file name is the current time in milliseconds plus ".png", so each capture
				// gets a new name.
				PresonHomeFragment.setImagePath(StorageUtil.getTempDir() + Calendar.getInstance().getTimeInMillis() + ".png");
				Uri uri = Uri.fromFile(new File(PresonHomeFragment.getImagePath()));
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				fragment.startActivityForResult(getImageByCamera, 3);
			}
		} else if (arg1 == 1) {
			Intent getImage = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			fragment.startActivityForResult(Intent.createChooser(getImage, "选择图片"), 3);
		}
	}
}
