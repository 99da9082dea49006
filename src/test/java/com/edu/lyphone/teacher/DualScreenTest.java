package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.selectScreen.SelectScreenActivity;

import org.junit.Test;

import standin.ClassroomPc;

/** A board with two screens: refresh, swap, and the screen a picture goes to. */
public class DualScreenTest extends TeacherClassTestBase {

	private boolean twoScreens = true;

	@Override
	protected ClassroomPc startPc() throws Exception {
		super.startPc().doubleScreen = twoScreens;
		return pc;
	}

	@Test
	public void refreshSwapAndPictureToTheChosenScreen() throws Exception {
		pictureInTheAlbum();
		MainActivity home = enterClass();
		assertEquals(View.GONE, home.findViewById(R.id.boardPhotoButton).getVisibility());
		View refresh = home.findViewById(R.id.refreshBoardButton);
		assertEquals(View.VISIBLE, refresh.getVisibility());
		refresh.performClick();
		assertEquals("{}", frame("TeaRefreshBoardStatus"));
		moreMenuItem(home, "切换屏幕").performClick();
		assertEquals("{}", frame("TeaScreenSwap"));

		home.findViewById(R.id.boardUploadPicButton).performClick();
		UploadPictureToBoardActivity wall = start(UploadPictureToBoardActivity.class, started(UploadPictureToBoardActivity.class));
		frame("TeaCheckPhotoWallCanUse");
		AlbumActivity album = uploadTheAlbumPicture(wall);
		// nothing is open on the board's second screen yet: the remote asks which screen takes the picture
		frame("TeaCheckManagerContentIsOpen");
		assertEquals("{\"from\":\"photo\"}", frame("TeaGetTwoScreenImg"));
		Intent choose = started(SelectScreenActivity.class);
		SelectScreenActivity screens = start(SelectScreenActivity.class, choose);
		final ImageView left = (ImageView) screens.findViewById(R.id.select_screen_left);
		// the board's picture replaces the layout's default_image (it may be there as the screen opens)
		idleUntil("the first screen's picture", () -> left.getDrawable() != null
				&& shadowOf(left.getDrawable()).getCreatedFromResId() != R.drawable.default_image);
		left.performClick();
		assertTrue(screens.isFinishing());
		shadowOf(album).receiveResult(choose, shadowOf(screens).getResultCode(), shadowOf(screens).getResultIntent());
		String shown = frame("TeaDianPing");
		assertTrue(shown, shown.contains("\"notePageViewKey\":\"screen1\""));
	}

	@Test
	public void oneScreenBoardHidesTheDualScreenControls() throws Exception {
		twoScreens = false;
		MainActivity home = enterClass();
		assertEquals(View.GONE, home.findViewById(R.id.refreshBoardButton).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.boardPhotoButton).getVisibility());
		assertEquals(View.GONE, ((View) moreMenuItem(home, "切换屏幕").getParent()).getVisibility());
	}
}
