package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

import org.junit.Test;

/** The board's camera takes a photo, and recording shows on the remote. */
public class BoardCameraTest extends TeacherClassTestBase {

	@Test
	public void photoAndRecordingOnTheBoard() throws Exception {
		MainActivity home = enterClass();
		home.findViewById(R.id.boardPhotoButton).performClick();
		assertEquals("{\"isopen\":true}", frame("cloudTakePhote"));
		home.findViewById(R.id.boardVideoButton).performClick();
		assertEquals("{\"isopen\":true}", frame("cloudTakeVideo"));
		final ImageView record = (ImageView) home.findViewById(R.id.recordImage);
		idleUntil("the recording mark", () -> record.getDrawable() != null
				&& shadowOf(record.getDrawable()).getCreatedFromResId() == R.drawable.yunslpressed);
	}
}
