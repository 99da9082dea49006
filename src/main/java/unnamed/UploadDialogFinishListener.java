/*
 * A dialog button handler that finishes UploadPictureToBoardActivity whichever button is pressed;
 * the which argument, named position, is not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;

public final class UploadDialogFinishListener implements DialogInterface.OnClickListener
{
	final UploadPictureToBoardActivity activity;
	
	public UploadDialogFinishListener(UploadPictureToBoardActivity uploadpicturetoboardactivity)
	{
		activity = uploadpicturetoboardactivity;
	}
	
	public final void onClick(DialogInterface dialoginterface, int position)
	{
		activity.finish();
	}
}
