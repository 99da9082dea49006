package unnamed;

import android.os.AsyncTask;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import utility.NetWorkUtil;

/**
 * Uploads one file off the UI thread and hands the server's reply to the activity.
 */
public final class UploadPictureToBoardTask extends AsyncTask
{
	final UploadPictureToBoardActivity activity;

	public UploadPictureToBoardTask(UploadPictureToBoardActivity uploadpicturetoboardactivity)
	{
	    super();
		activity = uploadpicturetoboardactivity;
	}

	final protected Object doInBackground(Object filePath[])
	{
		// Only the first path is uploaded; any further arguments are ignored.
		return ClientSocketUtil.uploadFileInBlock(NetWorkUtil.uploadUrl(), ((String[])filePath)[0]);
	}

	final protected void onPostExecute(Object obj)
	{
		String s = (String)obj;
		// A null or literal "ERROR" reply counts as failure, so nothing is sent.
		if (s != null && !"ERROR".equals(s))
			UploadPictureToBoardActivity.sendPicturePath(activity, s);
	}

}
