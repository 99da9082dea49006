package com.edu.lyphone.screens;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ImageFile;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ShowAllPhoto;

import org.junit.Test;

/** The album's folder list (ImageFile): a folder opens its pictures (ShowAllPhoto). */
public class AlbumFolderTest extends AppTestBase {

	@Test
	public void folderListOpensTheFoldersPictures() throws Exception {
		pictureInTheAlbum();

		ImageFile folders = start(ImageFile.class);
		GridView list = (GridView) folders.findViewById(R.id.myGrid);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0);
		Intent open = nextStarted();
		assertEquals(ShowAllPhoto.class.getName(), open.getComponent().getClassName());
		ShowAllPhoto photos = start(ShowAllPhoto.class, open);
		assertEquals(open.getStringExtra("folderName"), ((TextView) photos.findViewById(R.id.titleView)).getText().toString());
		final GridView grid = (GridView) photos.findViewById(R.id.myGrid);
		idleUntil("the folder's picture", () -> grid.getChildCount() == 1);
	}
}
