package com.edu.lyphone.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.note.NoteViewActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J17: the note tab of a joined class lists the student's notes of the course; one opens, one is deleted. */
public class ClassNotesTest extends StudyTestBase {

	@Test
	public void studentOpensAndDeletesANoteOfTheClass() throws Exception {
		startPlatform();
		loginHome("student01");
		EnterMyClassActivity a = enterMyClass();
		a.findViewById(R.id.tab_note).performClick();
		settle();
		assertEquals(10, platform.waitFor("getAllNoteFolderOrFileList", 10000).get("cId").getAsInt());
		final ListView notes = ((PullToRefreshListView) a.findViewById(R.id.note_pull_list)).getRefreshableView();
		idleUntil("the note row", () -> viewWithText(notes, "第一课笔记") != null);
		View row = scrollToRow(notes, "第一课笔记");

		row.findViewById(R.id.infoView).performClick();
		Intent open = nextStarted();
		assertEquals(NoteViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(60, open.getIntExtra("id", -1));
		assertEquals("show", open.getStringExtra("action"));

		row.findViewById(R.id.statusView).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.selection_bar_study).getVisibility());
		a.findViewById(R.id.delete_icon_layout).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.delete_selected_notes), shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[60]", platform.waitFor("deleteNoteFile", 10000).get("ids").getAsString());
		idleUntil("the list reloaded empty", () -> notes.getCount() == 0);
	}
}
