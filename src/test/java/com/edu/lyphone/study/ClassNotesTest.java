package com.edu.lyphone.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.google.gson.JsonObject;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The note tab of a joined class lists the student's notes of the course; one opens, one is deleted, notes move to another folder. */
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

	/** The folder row of the picker on top that shows name, once the picker lists its folders. */
	private View folderRow(final View picker, final String name) throws Exception {
		idleUntil("the folder " + name, () -> viewWithText(picker.findViewById(R.id.select_parent_list), name) != null);
		return (View) viewWithText(picker.findViewById(R.id.select_parent_list), name).getParent();
	}

	@Test
	public void studentMovesNotesOfTheClassToAnotherFolder() throws Exception {
		startPlatform();
		loginHome("student01");
		// a note written on another device in this course, and one in another folder
		platformCall("addNoteFile", "{\"name\":\"第二课笔记\",\"cId\":10,\"body\":\"\",\"attachs\":[]}");
		platformCall("addNoteFile", "{\"name\":\"复习\",\"cId\":11,\"body\":\"\",\"attachs\":[]}");
		EnterMyClassActivity a = enterMyClass();
		a.findViewById(R.id.tab_note).performClick();
		settle();
		final ListView notes = ((PullToRefreshListView) a.findViewById(R.id.note_pull_list)).getRefreshableView();
		idleUntil("two notes", () -> notes.getCount() == 2);

		// from the note itself: 移动 → the other folder → 确定
		scrollToRow(notes, "第一课笔记").findViewById(R.id.infoView).performClick();
		NoteViewActivity v = start(NoteViewActivity.class, nextStarted());
		idleUntil("the note", () -> v.findViewById(R.id.tv_move) != null);
		v.findViewById(R.id.tv_move).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View picker = v.getFragmentManager().findFragmentByTag("NoteSelectParentFragment").getView();
		folderRow(picker, "默认").performClick();
		picker.findViewById(R.id.confirm_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		JsonObject move = platform.waitFor("moveNoteFileToFolder", 10000);
		assertEquals(11, move.get("cId").getAsInt());
		assertEquals("[60]", move.get("ids").toString().replace("\"", ""));
		assertTrue(v.isFinishing());

		// from the list: choose the other note → 移动 → the other folder → 确定
		View row = scrollToRow(notes, "第二课笔记");
		row.findViewById(R.id.statusView).performClick();
		a.findViewById(R.id.select_parent_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		picker = a.getFragmentManager().findFragmentByTag("NoteSelectParentFragment").getView();
		folderRow(picker, "默认").performClick();
		picker.findViewById(R.id.confirm_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		move = platform.waitFor("moveNoteFileToFolder", 10000);
		assertEquals(11, move.get("cId").getAsInt());
		idleUntil("the class's list reloaded empty", () -> notes.getCount() == 0);
	}

	/** Calls the platform with the logged-in user's token (to arrange data, as another device would). */
	private void platformCall(String method, String params) throws Exception {
		String json = "{\"token\":\"" + ClientSocketUtil.getString("token", "") + "\",\"method\":\"" + method
				+ "\",\"params\":" + params + "}";
		new URL("http://" + ClientSocketUtil.getString("webDomain", "") + "/control.do?jsonParams="
				+ URLEncoder.encode(json, "UTF-8")).openStream().close();
	}
}
