package com.edu.lyphone.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.UploadVideoSelectActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A video from the phone goes to the board in blocks and plays there. */
public class VideoToBoardTest extends TeacherClassTestBase {

	/** A recorded video of 1.5 MiB in the phone's media store; returns its bytes. */
	private byte[] videoOnThePhone() throws Exception {
		byte[] mp4 = new byte[1536 * 1024];
		new Random(7).nextBytes(mp4);
		ContentValues v = new ContentValues();
		v.put(MediaStore.Video.Media.DISPLAY_NAME, "VID_1.mp4");
		v.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/Camera");
		v.put(MediaStore.Video.Media.DURATION, 5000L);
		v.put(MediaStore.Video.Media.SIZE, (long) mp4.length); // the device's media store measures the file; this one doesn't
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		Uri u = r.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
		OutputStream out = r.openOutputStream(u);
		out.write(mp4);
		out.close();
		return mp4;
	}

	@Test
	public void phoneVideoIsUploadedInBlocksAndOpenedOnTheBoard() throws Exception {
		byte[] mp4 = videoOnThePhone();
		final MainActivity home = enterClass();
		home.findViewById(R.id.boardUploadPicButton).performClick();
		UploadPictureToBoardActivity wall = start(UploadPictureToBoardActivity.class, started(UploadPictureToBoardActivity.class));
		wall.findViewById(R.id.video_wall_item_video).performClick();
		UploadVideoSelectActivity videos = start(UploadVideoSelectActivity.class, started(UploadVideoSelectActivity.class));
		final GridView grid = (GridView) videos.findViewById(R.id.videoGridView);
		idleUntil("the phone's video", () -> grid.getChildCount() == 2);
		assertEquals("1.5MB", ((TextView) grid.getChildAt(1).findViewById(R.id.publish_video_size)).getText().toString());
		// 取消 before uploading closes the dialog; choosing the video again opens a new one
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		final Dialog first = videos.dialog;
		first.findViewById(R.id.cancelBtn).performClick();
		assertFalse(first.isShowing());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		videos.dialog.findViewById(R.id.okBtn).performClick();
		String open = frame("TeaReqUploadZL");
		String stored = new File(pc.root(), "tmp").list()[0];
		assertTrue(open, open.contains("\"PICPATHLIST\":[\"" + stored + "\"]"));
		assertArrayEquals(mp4, Files.readAllBytes(new File(pc.root(), "tmp/" + stored).toPath()));
		final View movie = home.findViewById(R.id.moviePanel);
		idleUntil("the video playing on the board", () -> movie.getVisibility() == View.VISIBLE);
	}
}
