package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.selectScreen.SelectScreenActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.ClassroomPc;

/** J44: a board with two screens: refresh, swap, and the screen a picture goes to. */
public class DualScreenTest extends TeacherClassTestBase {

	private boolean twoScreens = true;

	@Override
	protected ClassroomPc startPc() throws Exception {
		super.startPc().doubleScreen = twoScreens;
		return pc;
	}

	/** A camera picture saved to the phone's media store. */
	private static void pictureInTheAlbum() throws Exception {
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_1.jpg");
		v.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		OutputStream out = r.openOutputStream(r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v));
		out.write(jpg.toByteArray());
		out.close();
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
		wall.findViewById(R.id.photo_wall_item_album).performClick();
		AlbumActivity album = start(AlbumActivity.class, started(AlbumActivity.class));
		final GridView grid = (GridView) album.findViewById(R.id.myGrid);
		idleUntil("the album's picture", () -> grid.getChildCount() == 1);
		grid.getChildAt(0).findViewById(R.id.select).performClick();
		album.findViewById(R.id.upload_button).performClick();
		album.dialog.findViewById(R.id.okBtn).performClick();
		// nothing is open on the board's second screen yet: the remote asks which screen takes the picture
		frame("TeaCheckManagerContentIsOpen");
		assertEquals("{\"from\":\"photo\"}", frame("TeaGetTwoScreenImg"));
		Intent choose = started(SelectScreenActivity.class);
		SelectScreenActivity screens = start(SelectScreenActivity.class, choose);
		final ImageView left = (ImageView) screens.findViewById(R.id.select_screen_left);
		final Drawable placeholder = left.getDrawable();
		idleUntil("the first screen's picture", () -> left.getDrawable() != placeholder);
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
