package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.FileListPrevActivity;

import org.junit.Test;

/** The board's file list, and a tapped file opens on the board. */
public class BoardFilesTest extends TeacherClassTestBase {

	@Test
	public void tappedFileOpensOnTheBoard() throws Exception {
		final MainActivity home = enterClass();
		home.findViewById(R.id.fileListText).performClick();
		FileListPrevActivity files = start(FileListPrevActivity.class, started(FileListPrevActivity.class));
		assertEquals("2", frame("TeaFlieListPrev"));
		final ListView list = (ListView) files.findViewById(R.id.xkphone_main_lzkt_filelistprev_listview);
		idleUntil("the board's files", () -> list.getChildCount() == 2);
		View row = list.getChildAt(0);
		assertEquals("Lesson1.pptx", ((TextView) row.findViewById(R.id.nametxt)).getText().toString());
		row.findViewById(R.id.bodyView).performClick();
		String go = frame("TeaFlieListGoto");
		assertTrue(go, go.contains("\"Path\":\"files/Lesson1.pptx\""));
		assertTrue(files.isFinishing());
		final View ppt = home.findViewById(R.id.pptPrevPanel);
		idleUntil("the slide panel", () -> ppt.getVisibility() == View.VISIBLE);
		assertEquals(home.getNowObjectUUID(), go.replaceAll(".*\"UUID\":\"([^\"]*)\".*", "$1"));
	}
}
