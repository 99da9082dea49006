package com.edu.lyphone.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J42: a picture from the phone's album goes to the board's photo wall and is deleted from it. */
public class PhotoWallTest extends TeacherClassTestBase {

	/** A camera picture saved to the phone's media store; returns its bytes. */
	private byte[] pictureInTheAlbum() throws Exception {
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_1.jpg");
		v.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		Uri u = r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		OutputStream out = r.openOutputStream(u);
		out.write(jpg.toByteArray());
		out.close();
		return jpg.toByteArray();
	}

	@Test
	public void albumPictureIsUploadedAndShownOnTheBoard() throws Exception {
		byte[] pic = pictureInTheAlbum();
		MainActivity home = enterClass();
		home.findViewById(R.id.boardUploadPicButton).performClick();
		final UploadPictureToBoardActivity wall = start(UploadPictureToBoardActivity.class, started(UploadPictureToBoardActivity.class));
		frame("TeaCheckPhotoWallCanUse");
		assertFalse(wall.findViewById(R.id.photo_wall_delete_button).isShown()); // only a long press shows 删除
		wall.findViewById(R.id.photo_wall_item_album).performClick();
		AlbumActivity album = start(AlbumActivity.class, started(AlbumActivity.class));
		final GridView grid = (GridView) album.findViewById(R.id.myGrid);
		idleUntil("the album's picture", () -> grid.getChildCount() == 1);
		grid.getChildAt(0).findViewById(R.id.select).performClick();
		album.findViewById(R.id.upload_button).performClick();
		album.dialog.findViewById(R.id.okBtn).performClick();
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
