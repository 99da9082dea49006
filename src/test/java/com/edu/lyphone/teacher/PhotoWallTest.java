package com.edu.lyphone.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** A picture from the phone's album goes to the board's photo wall and is deleted from it. */
public class PhotoWallTest extends TeacherClassTestBase {

	@Test
	public void albumPictureIsUploadedAndShownOnTheBoard() throws Exception {
		byte[] pic = pictureInTheAlbum();
		MainActivity home = enterClass();
		home.findViewById(R.id.boardUploadPicButton).performClick();
		final UploadPictureToBoardActivity wall = start(UploadPictureToBoardActivity.class, started(UploadPictureToBoardActivity.class));
		frame("TeaCheckPhotoWallCanUse");
		assertFalse(wall.findViewById(R.id.photo_wall_delete_button).isShown()); // only a long press shows 删除
		uploadTheAlbumPicture(wall);
		String shown = frame("TeaDianPing");
		String stored = new File(pc.root(), "tmp").list()[0];
		assertTrue(shown, shown.contains("\"PICPATHLIST\":[\"" + stored + "\"]"));
		assertArrayEquals(pic, Files.readAllBytes(new File(pc.root(), "tmp/" + stored).toPath()));
		idleUntil("the picture on the wall", () -> wall.container.getAdapter() != null && wall.container.getAdapter().getCount() == 1);

		// a long press on the picture marks it, a tap keeps it marked, 删除 takes it off the board's wall
		idleUntil("the picture's cell", () -> wall.container.getChildCount() == 1);
		wall.container.getOnItemLongClickListener().onItemLongClick(wall.container, wall.container.getChildAt(0), 0, 0);
		assertEquals(View.VISIBLE, wall.findViewById(R.id.photo_wall_delete_button).getVisibility());
		idleUntil("the cell redrawn", () -> wall.container.getChildCount() == 1);
		wall.container.performItemClick(wall.container.getChildAt(0), 0, 0);
		wall.findViewById(R.id.photo_wall_delete_button).performClick();
		String deleted = frame("deletePhotos");
		assertTrue(deleted, deleted.contains("\"photoIndexList\":[\"0\"]"));
		assertTrue(wall.isFinishing());
	}
}
