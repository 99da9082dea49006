package com.edu.lyphone.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForNoteList;
import com.google.gson.JsonObject;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J26-J28: my notes - folders, list, search, move; writing a note; viewing, editing, deleting; copying a shared note. */
public class MyNotesTest extends AppTestBase {

	/** Opens "my notes" from the student's home tile. */
	private MyNoteActivity openMyNotes(MainTabActivity home) throws Exception {
		viewWithText(home.findViewById(R.id.studentPanel), "我的笔记").performClick();
		return start(MyNoteActivity.class, nextStarted());
	}

	/** Calls the platform with the logged-in user's token (to arrange data, as another device would). */
	private void platformCall(String method, String params) throws Exception {
		String json = "{\"token\":\"" + ClientSocketUtil.getString("token", "") + "\",\"method\":\"" + method
				+ "\",\"params\":" + params + "}";
		new URL("http://" + ClientSocketUtil.getString("webDomain", "") + "/control.do?jsonParams="
				+ URLEncoder.encode(json, "UTF-8")).openStream().close();
	}

	/** The view of the fragment on top. */
	private static View top(MyNoteActivity a) {
		ViewGroup root = (ViewGroup) a.findViewById(R.id.layout_for_fragment);
		return root.getChildAt(root.getChildCount() - 1);
	}

	/** The list of the fragment on top once it shows n rows. */
	private ListView rowsShown(final MyNoteActivity a, final int n) throws Exception {
		final ListView[] shown = new ListView[1];
		idleUntil(n + " rows", () -> {
			View top = top(a);
			ListView lv = (ListView) top.findViewById(R.id.listViwGradeFileList);
			if (lv == null) {
				lv = (ListView) top.findViewById(R.id.note_list);
			}
			shown[0] = lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == n && lv.getChildCount() == n ? lv : null;
			return shown[0] != null;
		});
		return shown[0];
	}

	@Test
	public void studentOpensACourseFolderAndMovesItsNoteToAnotherFolder() throws Exception {
		startPlatform();
		MainTabActivity home = loginHome("student01");
		// a note written on another device makes a second folder
		platformCall("addNoteFile", "{\"name\":\"复习\",\"cId\":11,\"body\":\"\",\"attachs\":[]}");
		MyNoteActivity a = openMyNotes(home);
		ListView folders = rowsShown(a, 2);
		((View) viewWithText(folders, "高等数学").getParent()).performClick();
		ListView notes = rowsShown(a, 1);
		View note = notes.getChildAt(0);
		assertEquals("第一课笔记", ((TextView) note.findViewById(R.id.noteName)).getText().toString());

		note.findViewById(R.id.statusView).performClick();
		assertEquals("已选择(1)个", ((TextView) top(a).findViewById(R.id.toolbar_title)).getText().toString());
		top(a).findViewById(R.id.ll_move_select_render).performClick();
		ListView targets = rowsShown(a, 2);
		((View) viewWithText(targets, "默认").getParent()).performClick();
		top(a).findViewById(R.id.btn_confirm).performClick();
		JsonObject move = platform.waitFor("moveNoteFileToFolder", 10000);
		assertEquals(11, move.get("cId").getAsInt());
		assertEquals("[60]", move.get("ids").toString().replace("\"", ""));
		rowsShown(a, 2);
		assertEquals("默认", ((TextView) top(a).findViewById(R.id.toolbar_title)).getText().toString());
	}

	@Test
	public void studentWritesANoteInACourseFolder() throws Exception {
		startPlatform();
		MyNoteActivity a = openMyNotes(loginHome("student01"));
		((View) viewWithText(rowsShown(a, 1), "高等数学").getParent()).performClick();
		rowsShown(a, 1);
		top(a).findViewById(R.id.triangle_add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) top(a).findViewById(R.id.note_activity_title)).setText("N1");
		((EditText) top(a).findViewById(R.id.note_activity_body)).setText("hello");
		top(a).findViewById(R.id.top_bar_update).performClick();
		JsonObject add = platform.waitFor("addNoteFile", 10000);
		assertEquals("N1", add.get("name").getAsString());
		assertEquals("hello", add.get("body").getAsString());
		assertEquals(10, add.get("cId").getAsInt());
		assertNotNull(viewWithText(rowsShown(a, 2), "N1"));
	}

	@Test
	public void studentViewsEditsAndDeletesANote() throws Exception {
		startPlatform();
		MyNoteActivity a = openMyNotes(loginHome("student01"));
		((View) viewWithText(rowsShown(a, 1), "高等数学").getParent()).performClick();
		rowsShown(a, 1).getChildAt(0).findViewById(R.id.infoView).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(60, platform.waitFor("getNoteFileById", 10000).get("id").getAsInt());
		final MyNoteActivity view = a;
		idleUntil("the body", () -> "极限的定义。".equals(((TextView) top(view).findViewById(R.id.tv_body)).getText().toString()));

		top(a).findViewById(R.id.btn_edit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		platform.waitFor("getNoteFileById", 10000);
		idleUntil("the editor", () -> ((EditText) top(view).findViewById(R.id.body)).getText().length() > 0);
		((EditText) top(a).findViewById(R.id.body)).setText("极限与连续");
		top(a).findViewById(R.id.submit).performClick();
		JsonObject edit = platform.waitFor("editNoteFile", 10000);
		assertEquals(60, edit.get("id").getAsInt());
		assertEquals("极限与连续", edit.get("body").getAsString());
		idleUntil("the list again", () -> top(view).findViewById(R.id.listViwGradeFileList) != null);

		rowsShown(a, 1).getChildAt(0).findViewById(R.id.infoView).performClick();
		idleUntil("the edited body", () -> "极限与连续".equals(((TextView) top(view).findViewById(R.id.tv_body)).getText().toString()));
		top(a).findViewById(R.id.btn_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[60]", platform.waitFor("deleteNoteFile", 10000).get("ids").toString().replace("\"", ""));
		rowsShown(a, 0);
	}

	@Test
	public void teacherCopiesASharedNoteIntoHisFolder() throws Exception {
		startPlatform();
		loginHome("teacher01");
		// what the home tabs start for a shared-note link
		Intent share = new Intent(RuntimeEnvironment.getApplication(), MyNoteActivity.class);
		share.putExtra("isShareNote", true);
		share.putExtra("shareNoteId", 60);
		final MyNoteActivity a = start(MyNoteActivity.class, share);
		assertEquals(60, platform.waitFor("getNoteFileById", 10000).get("id").getAsInt());
		idleUntil("the shared note", () -> "第一课笔记".equals(((TextView) top(a).findViewById(R.id.tv_title)).getText().toString()));
		assertEquals(View.VISIBLE, top(a).findViewById(R.id.note_view_share_bar).getVisibility());

		top(a).findViewById(R.id.tv_move).performClick();
		((View) viewWithText(rowsShown(a, 1), "高等数学").getParent()).performClick();
		top(a).findViewById(R.id.btn_confirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		JsonObject copy = platform.waitFor("copyNoteFileToMyFolder", 10000);
		assertEquals(10, copy.get("cId").getAsInt());
		assertEquals(60, copy.get("id").getAsInt());
		idleUntil("the screen closes", () -> a.isFinishing());
	}

	@Test
	public void searchInAFolderOpensTheNoteFound() throws Exception {
		startPlatform();
		final MyNoteActivity a = openMyNotes(loginHome("student01"));
		((View) viewWithText(rowsShown(a, 1), "高等数学").getParent()).performClick();
		rowsShown(a, 1);
		top(a).findViewById(R.id.search_note_home).performClick();
		Intent searchIntent = shadowOf(a).getNextStartedActivityForResult().intent;
		SearchActivityForNoteList search = start(SearchActivityForNoteList.class, searchIntent);
		((EditText) search.findViewById(R.id.searchContent)).setText("第一");
		search.findViewById(R.id.searchBtn).performClick();
		platform.waitFor("getAllNoteFolderOrFileList", 10000); // the folders
		platform.waitFor("getAllNoteFolderOrFileList", 10000); // the notes of the folder
		JsonObject find = platform.waitFor("getAllNoteFolderOrFileList", 10000);
		assertEquals(10, find.get("cId").getAsInt());
		assertEquals("第一", find.getAsJsonObject("filter").get("name").getAsString());
		final ListView found = (ListView) search.findViewById(R.id.listView);
		idleUntil("a note found", () -> found.getChildCount() == 1);
		found.getChildAt(0).findViewById(R.id.infoView).performClick();
		assertEquals(true, search.isFinishing());
		shadowOf(a).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		idleUntil("the note", () -> "第一课笔记".equals(((TextView) top(a).findViewById(R.id.tv_title)).getText().toString()));
	}
}
