package com.edu.lyphone.note;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.dialog.AudioActionDialog;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForNoteList;
import com.edu.lyphone.college.util.mediaRecorder.MediaRecorderGatherActivity;
import com.edu.lyphone.college.util.videoAlbum.VideoAlbumActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** My notes - folders, list, search, move; writing a note; viewing, editing, deleting; copying a shared note. */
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

	/** A camera video in the phone's media store (the phone decodes its picture); returns its path. */
	private static String videoOnThePhone(String name, byte[] mp4) throws Exception {
		ContentValues v = new ContentValues();
		v.put(MediaStore.Video.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/Camera");
		v.put(MediaStore.Video.Media.DURATION, 5000L);
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		Uri u = r.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
		OutputStream out = r.openOutputStream(u);
		out.write(mp4);
		out.close();
		Cursor c = r.query(u, new String[] {MediaStore.Video.Media.DATA}, null, null, null);
		c.moveToFirst();
		String path = c.getString(0);
		c.close();
		decodedVideo(path);
		return path;
	}

	/** What the phone's decoder reads from a video at path: 5 s of 480×360, its frames. */
	private static void decodedVideo(String path) {
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "480");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
		for (long t : new long[] {-1, 2500000}) {
			ShadowMediaMetadataRetriever.addFrame(path, t, Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888));
		}
	}

	@Test
	public void studentWritesANoteInACourseFolder() throws Exception {
		startPlatform();
		Random random = new Random(3);
		byte[][] files = new byte[6][2048];
		String[] videos = new String[3];
		for (int i = 0; i < 6; i++) {
			random.nextBytes(files[i]);
		}
		for (int i = 0; i < 3; i++) {
			videos[i] = new File(videoOnThePhone("VID_" + i + ".mp4", files[i])).getName();
		}
		MyNoteActivity a = openMyNotes(loginHome("student01"));
		((View) viewWithText(rowsShown(a, 1), "高等数学").getParent()).performClick();
		rowsShown(a, 1);
		top(a).findViewById(R.id.triangle_add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) top(a).findViewById(R.id.note_activity_title)).setText("N1");
		((EditText) top(a).findViewById(R.id.note_activity_body)).setText("hello");

		// 视频: the phone's three videos, each with its picture and toggle, picked while the grid scrolls
		top(a).findViewById(R.id.note_activity_add_1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.note_pop_fourth_option).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		RuntimeEnvironment.setQualifiers("+land"); // the phone turned sideways: the grid scrolls
		VideoAlbumActivity album = start(VideoAlbumActivity.class, pick);
		final GridView grid = (GridView) album.findViewById(R.id.myGrid);
		idleUntil("the phone's videos", () -> grid.getAdapter() != null && grid.getCount() == 4);
		for (int i = 3; i > 0; i--) {
			final int position = i;
			grid.setSelection(position);
			idleUntil("video " + i + "'s picture", () -> {
				View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
				ImageView picture = (ImageView) cell.findViewById(R.id.dymc_video_item_image);
				Drawable shown = picture.getDrawable();
				return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != null && ((BitmapDrawable) shown).getBitmap().getWidth() == 480;
			});
			View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
			assertFalse(cell.findViewById(R.id.dymc_video_item_image).hasOnClickListeners());
			cell.findViewById(R.id.dymc_video_toggle_button).performClick();
		}
		assertEquals("完成(3/8)", ((TextView) album.findViewById(R.id.finishView)).getText().toString());
		album.findViewById(R.id.finishView).performClick();
		shadowOf(a).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("(3/8)", ((TextView) top(a).findViewById(R.id.note_activity_pic_num)).getText().toString());
		assertEquals(View.VISIBLE, top(a).findViewById(R.id.note_activity_add_3).findViewById(R.id.note_activity_add_video).getVisibility());
		RuntimeEnvironment.setQualifiers("+port");

		// the album's camera cell: a take, 重录, another take, 保存 hands it to the note
		phoneWithACamera();
		top(a).findViewById(R.id.note_activity_add_4).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.note_pop_fourth_option).performClick();
		pick = shadowOf(a).getNextStartedActivityForResult().intent;
		album = start(VideoAlbumActivity.class, pick);
		final GridView cells = (GridView) album.findViewById(R.id.myGrid);
		idleUntil("the camera cell and two videos on screen", () -> cells.getAdapter() != null && cells.getChildCount() == 3);
		cells.getChildAt(0).findViewById(R.id.dymc_video_item_image).performClick();
		Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
		MediaRecorderGatherActivity recorder = start(MediaRecorderGatherActivity.class, camera);
		assertEquals("按下录像", ((TextView) recorder.findViewById(R.id.videoStart)).getText().toString());
		assertFalse(viewWithText(recorder.getWindow().getDecorView(), "保存").isShown());
		ProgressBar bar = (ProgressBar) recorder.findViewById(R.id.myProgressBar);
		for (int take = 3; take < 5; take++) {
			recorder.findViewById(R.id.videoStart).performClick();
			decodedVideo(recorded(recorder, "mediaRecorder", files[take]));
			// the take's 10 seconds fill the bar
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			assertEquals(bar.getMax(), bar.getProgress());
			recorder.findViewById(R.id.videoStart).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(recorder.findViewById(R.id.videoStart).isShown());
			assertTrue(recorder.findViewById(R.id.video_show_layout).getHeight() > 0);
			viewWithText(recorder.getWindow().getDecorView(), take == 3 ? "重录" : "保存").performClick();
		}
		assertTrue(recorder.isFinishing());
		shadowOf(album).receiveResult(camera, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
		assertTrue(album.isFinishing());
		shadowOf(a).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("(4/8)", ((TextView) top(a).findViewById(R.id.note_activity_pic_num)).getText().toString());
		assertEquals(View.VISIBLE, top(a).findViewById(R.id.note_activity_add_4).findViewById(R.id.note_activity_add_video).getVisibility());

		// 录音: a take from the microphone, 确认 attaches it
		top(a).findViewById(R.id.note_activity_add_5).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.note_pop_fifth_option).performClick();
		AudioActionDialog audio = (AudioActionDialog) ShadowDialog.getLatestDialog();
		assertFalse(audio.findViewById(R.id.audio_record_btn_confirm).isShown());
		audio.findViewById(R.id.audio_record_btn_rec).performClick();
		String sound = new File(recorded(audio, "recorder", files[5])).getName();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the take's minute fills its bar
		bar = (ProgressBar) audio.findViewById(R.id.audio_record_progressbar);
		assertEquals(bar.getMax(), bar.getProgress());
		audio.findViewById(R.id.audio_record_btn_rec).performClick();
		audio.findViewById(R.id.audio_record_btn_confirm).performClick();
		assertFalse(audio.isShowing());
		assertEquals("(5/8)", ((TextView) top(a).findViewById(R.id.note_activity_pic_num)).getText().toString());

		top(a).findViewById(R.id.top_bar_update).performClick();
		JsonObject add = call("addNoteFile");
		assertEquals("N1", add.get("name").getAsString());
		assertEquals("hello", add.get("body").getAsString());
		assertEquals(10, add.get("cId").getAsInt());
		JsonArray attachs = JsonParser.parseString(add.get("attachs").getAsString()).getAsJsonArray();
		assertEquals(5, attachs.size());
		for (int i = 0; i < 5; i++) {
			JsonObject attach = attachs.get(i).getAsJsonObject();
			int file = i < 3 ? Arrays.asList(videos).indexOf(attach.get("name").getAsString()) : i == 3 ? 4 : 5;
			assertArrayEquals(files[file], Files.readAllBytes(new File(platform.storage(), attach.get("savePath").getAsString()).toPath()));
		}
		assertEquals(sound, attachs.get(4).getAsJsonObject().get("name").getAsString());
		assertNotNull(viewWithText(rowsShown(a, 2), "N1"));
	}

	@Test
	public void studentViewsEditsAndDeletesANote() throws Exception {
		startPlatform();
		MyNoteActivity a = openMyNotes(loginHome("student01"));
		// the note got a video with its preview on another device
		new File(platform.storage(), "netDisk").mkdirs();
		Files.write(new File(platform.storage(), "netDisk/clip.mp4").toPath(), new byte[] {1, 2, 3});
		Files.write(new File(platform.storage(), "netDisk/clip.jpg").toPath(), pictureInTheAlbum());
		platformCall("editNoteFile", "{\"id\":60,\"name\":\"第一课笔记\",\"cId\":10,\"body\":\"极限的定义。\",\"attachs\":[{\"name\":\"clip.mp4\","
				+ "\"savePath\":\"netDisk/clip.mp4\",\"space\":3,\"imgName\":\"clip.jpg\",\"imgPath\":\"netDisk/clip.jpg\",\"imgSpace\":9}]}");
		platform.waitFor("editNoteFile", 0);
		((View) viewWithText(rowsShown(a, 1), "高等数学").getParent()).performClick();
		rowsShown(a, 1).getChildAt(0).findViewById(R.id.infoView).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(60, platform.waitFor("getNoteFileById", 10000).get("id").getAsInt());
		final MyNoteActivity view = a;
		idleUntil("the body", () -> "极限的定义。".equals(((TextView) top(view).findViewById(R.id.tv_body)).getText().toString()));

		// edited: a new title and body, one more attachment (a photo from the camera)
		top(a).findViewById(R.id.btn_edit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		platform.waitFor("getNoteFileById", 10000);
		idleUntil("the editor", () -> ((EditText) top(view).findViewById(R.id.body)).getText().length() > 0);
		((EditText) top(a).findViewById(R.id.title)).setText("第一课笔记（改）");
		((EditText) top(a).findViewById(R.id.body)).setText("极限与连续");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		top(a).findViewById(R.id.imgLayout2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.make_pop_option_second).performClick();
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		Files.write(Paths.get(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), pictureInTheAlbum());
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
		top(a).findViewById(R.id.submit).performClick();
		idleUntil("the note edited", () -> platform.received().stream().filter(l -> l.startsWith("editNoteFile ")).count() == 2);
		JsonObject edit = platform.waitFor("editNoteFile", 0);
		assertEquals(60, edit.get("id").getAsInt());
		assertEquals("第一课笔记（改）", edit.get("name").getAsString());
		assertEquals("极限与连续", edit.get("body").getAsString());
		assertEquals(2, JsonParser.parseString(edit.get("attachs").getAsString()).getAsJsonArray().size());
		idleUntil("the list again", () -> top(view).findViewById(R.id.listViwGradeFileList) != null);

		// reopened: the old video still shows its preview
		rowsShown(a, 1).getChildAt(0).findViewById(R.id.infoView).performClick();
		idleUntil("the edited body", () -> "极限与连续".equals(((TextView) top(view).findViewById(R.id.tv_body)).getText().toString()));
		assertEquals(View.VISIBLE, top(a).findViewById(R.id.note_attach_view_01).findViewById(R.id.note_attach_video_mask).getVisibility());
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
