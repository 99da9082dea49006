package com.edu.lyphone.screens;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.RecorderResultActivity;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ImageFile;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ShowAllPhoto;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J42's folder view of the album (ShowAllPhoto) and J24's per-option chart of a choice task. */
public class AlbumAndChartTest extends AppTestBase {

	/** A call to the platform by another user of it (a second device). */
	private JsonObject remote(String token, String method, String params) throws Exception {
		JsonObject req = new JsonObject();
		if (token != null) {
			req.addProperty("token", token);
		}
		req.addProperty("method", method);
		req.add("params", JsonParser.parseString(params));
		InputStream in = new URL("http://" + ClientSocketUtil.getString("webConstDomain", null) + "/control.do?jsonParams="
				+ URLEncoder.encode(req.toString(), "UTF-8")).openStream();
		JsonObject reply = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
		in.close();
		return reply;
	}

	private String token(String account) throws Exception {
		return remote(null, "mobileLogin", "{\"account\":\"" + account + "\",\"password\":\"" + SystemUtil.md5(account) + "\"}")
				.getAsJsonObject("result").get("token").getAsString();
	}

	@Test
	public void folderListOpensTheFoldersPictures() throws Exception {
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_1.jpg");
		v.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		Uri u = r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		OutputStream out = r.openOutputStream(u);
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		out.close();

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

	/** J24: the per-option chart of a choice task one student answered "B". */
	@Test
	public void choiceResultsChartTheAnswersPerOption() throws Exception {
		startPlatform();
		String teacher = token("teacher01");
		int task = remote(teacher, "addCoursewareLessonFile", "{\"type\":\"question\",\"pId\":30,\"name\":\"极限\","
				+ "\"questionType\":\"xuanzhe\",\"chooseType\":\"danxuan\",\"selectCount\":3,\"answer\":\"A\",\"text\":\"1/n?\"}")
				.get("id").getAsInt();
		remote(teacher, "publishCourseware", "{\"name\":\"第二课\",\"type\":\"busywork\",\"coursewareFileIds\":\"[" + task
				+ "]\",\"classesIds\":\"[20]\"}");
		String student = token("student01");
		int record = -1;
		for (JsonElement e : remote(student, "getMyStudyRecords", "{\"classesId\":20}").getAsJsonObject("result").getAsJsonArray("list")) {
			if (e.getAsJsonObject().get("name").getAsString().equals("第二课")) {
				record = e.getAsJsonObject().get("id").getAsInt();
			}
		}
		int copy = remote(student, "getCoursewareFileByPid", "{\"pId\":" + record + "}").getAsJsonArray("result").get(0)
				.getAsJsonObject().get("id").getAsInt();
		remote(student, "submitCoursewareDataByStudent", "{\"id\":" + copy + ",\"result\":{\"answer\":\"B\"}}");

		loginHome("teacher01");
		// what the class records' task row starts (TeacherClassTest walks that row)
		Intent open = new Intent(RuntimeEnvironment.getApplication(), RecorderResultActivity.class).putExtra("id", copy)
				.putExtra("pId", record).putExtra("name", "极限").putExtra("classesCount", 1).putExtra("recordType", 3);
		RecorderResultActivity result = start(RecorderResultActivity.class, open);
		final ListView members = (ListView) result.findViewById(R.id.lv_recorder_choose_member);
		idleUntil("the members' answers", () -> members.getAdapter() != null);
		assertEquals("A", ((TextView) result.findViewById(R.id.recorder_choose_answer_result)).getText().toString());
		// the stand-in chart keeps what it draws in its (protected) data
		Field data = Chart.class.getDeclaredField("mData");
		data.setAccessible(true);
		View chart = result.findViewById(R.id.recorder_choose_bar);
		BarData bars = (BarData) data.get(chart);
		chart.layout(0, 0, 400, 300);
		chart.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
		assertEquals(Arrays.asList("A", "B", "C"), bars.getXVals());
		StringBuilder heights = new StringBuilder();
		for (BarEntry e : bars.getDataSets().get(0).getYVals()) {
			heights.append(e.getXIndex()).append('=').append(e.getVal()).append(' ');
		}
		assertEquals("0=0.0 1=1.0 2=0.0 ", heights.toString());
	}
}
