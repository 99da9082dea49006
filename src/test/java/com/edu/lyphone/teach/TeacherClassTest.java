package com.edu.lyphone.teach;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.ClassRecorderAdapter;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassRecorderFragment;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.EnterClassActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.RecorderResultActivity;
import com.edu.lyphone.college.util.SystemUtil;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A teacher inside one of the classes (class 20 "一班" of course 10). */
public class TeacherClassTest extends AppTestBase {

	/** Logs the teacher in and enters class 20 as the class row of "my teach" does. */
	private EnterClassActivity enterClass() throws Exception {
		loginHome("teacher01");
		Intent enter = new Intent(RuntimeEnvironment.getApplication(), EnterClassActivity.class)
				.putExtra("courseId", 10).putExtra("courseName", "高等数学").putExtra("classId", 20)
				.putExtra("className", "一班").putExtra("limit", 30).putExtra("teachType", "own");
		EnterClassActivity a = start(EnterClassActivity.class, enter);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lists pull themselves down after 500 ms
		return a;
	}

	/** A call to the platform by another user of it (a second device). */
	private JsonObject remote(String token, String method, String params) throws Exception {
		JsonObject req = new JsonObject();
		if (token != null) {
			req.addProperty("token", token);
		}
		req.addProperty("method", method);
		req.add("params", JsonParser.parseString(params));
		URL url = new URL("http://" + ClientSocketUtil.getString("webConstDomain", null) + "/control.do?jsonParams="
				+ URLEncoder.encode(req.toString(), "UTF-8"));
		InputStream in = url.openStream();
		JsonObject reply = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
		in.close();
		assertEquals(reply.toString(), 0, reply.get("errorCode").getAsInt());
		return reply;
	}

	private String token(String account) throws Exception {
		return remote(null, "mobileLogin", "{\"account\":\"" + account + "\",\"password\":\"" + SystemUtil.md5(account) + "\"}")
				.getAsJsonObject("result").get("token").getAsString();
	}

	/** A choice task sent to the class and answered by a student shows in the records and its statistics. */
	@Test
	public void recordsOpenAChoiceTasksResults() throws Exception {
		startPlatform();
		String teacher = token("teacher01");
		int task = remote(teacher, "addCoursewareLessonFile", "{\"type\":\"question\",\"pId\":30,\"name\":\"极限\","
				+ "\"questionType\":\"xuanzhe\",\"chooseType\":\"danxuan\",\"selectCount\":4,\"answer\":\"A\",\"text\":\"1/n?\"}")
				.get("id").getAsInt();
		int judge = remote(teacher, "addCoursewareLessonFile", "{\"type\":\"question\",\"pId\":30,\"name\":\"极限判断\","
				+ "\"questionType\":\"panduan\",\"answer\":0,\"text\":\"1/n趋于0？\"}").get("id").getAsInt();
		remote(teacher, "publishCourseware", "{\"name\":\"第二课\",\"type\":\"busywork\",\"coursewareFileIds\":\"[" + task
				+ "," + judge + "]\",\"classesIds\":\"[20]\"}");
		String student = token("student01");
		int record = -1;
		for (JsonElement e : remote(student, "getMyStudyRecords", "{\"classesId\":20}").getAsJsonObject("result").getAsJsonArray("list")) {
			if (e.getAsJsonObject().get("name").getAsString().equals("第二课")) {
				record = e.getAsJsonObject().get("id").getAsInt();
			}
		}
		JsonArray copies = remote(student, "getCoursewareFileByPid", "{\"pId\":" + record + "}").getAsJsonArray("result");
		remote(student, "submitCoursewareDataByStudent", "{\"id\":" + copies.get(0).getAsJsonObject().get("id").getAsInt()
				+ ",\"result\":{\"answer\":\"A\"}}");
		remote(student, "submitCoursewareDataByStudent", "{\"id\":" + copies.get(1).getAsJsonObject().get("id").getAsInt()
				+ ",\"result\":{\"answer\":\"0\"}}");

		EnterClassActivity cls = enterClass();
		final ClassRecorderFragment records = (ClassRecorderFragment) cls.getFragmentManager().findFragmentById(R.id.fragment_layout);
		idleUntil("the records", () -> ClassRecorderFragment.getAdapter(records).getCount() > 0);
		ClassRecorderAdapter adapter = ClassRecorderFragment.getAdapter(records);
		View row = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			View r = adapter.getView(i, null, null);
			if (((TextView) r.findViewById(R.id.item_class_recorder_class_title)).getText().toString().equals("第二课")) {
				row = r;
			}
		}
		row.findViewById(R.id.item_class_recorder_node_layout).performClick();
		final int rid = record;
		idleUntil("the record's tasks", () -> {
			ListView details = (ListView) adapter.getViewById(rid).findViewById(R.id.item_class_recorder_detail_listView);
			return details.getAdapter() != null && details.getAdapter().getCount() == 2;
		});
		ListView details = (ListView) adapter.getViewById(rid).findViewById(R.id.item_class_recorder_detail_listView);
		// the task's row counts the class's members, who answered it and who finished it
		View choiceRow = details.getAdapter().getView(0, null, details);
		assertEquals("参与: 1/1", ((TextView) choiceRow.findViewById(R.id.recorder_detail_item_member)).getText().toString());
		assertEquals("完成: 1/1", ((TextView) choiceRow.findViewById(R.id.recorder_detail_item_result)).getText().toString());
		choiceRow.findViewById(R.id.recorder_detail_item_col0).performClick();

		Intent open = nextStarted();
		assertEquals(RecorderResultActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(3, open.getIntExtra("recordType", -1));
		RecorderResultActivity result = start(RecorderResultActivity.class, open);
		final ListView members = (ListView) result.findViewById(R.id.lv_recorder_choose_member);
		idleUntil("the members' answers", () -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
		assertEquals("参与人数: 1/1", ((TextView) result.findViewById(R.id.recorder_choose_progress)).getText().toString());
		// the chart gets one bar per option, counting who chose it (the stand-in chart keeps its data protected)
		Field data = Chart.class.getDeclaredField("mData");
		data.setAccessible(true);
		BarData bars = (BarData) data.get(result.findViewById(R.id.recorder_choose_bar));
		assertEquals(Arrays.asList("A", "B", "C", "D"), bars.getXVals());
		assertEquals("0=1.0 1=0.0 2=0.0 3=0.0 ", heights(result.findViewById(R.id.recorder_choose_bar)));

		// the judge task's chart: a bar for "true" and one for "false", counting the answers
		details.getAdapter().getView(1, null, details).findViewById(R.id.recorder_detail_item_col0).performClick();
		Intent openJudge = nextStarted();
		assertEquals(4, openJudge.getIntExtra("recordType", -1));
		final RecorderResultActivity judgeResult = start(RecorderResultActivity.class, openJudge);
		final TextView joined = (TextView) judgeResult.findViewById(R.id.joinSumView);
		idleUntil("the judge task's figures", () -> joined.getText().toString().equals("参与人数: 1/1"));
		BarData judgeBars = (BarData) data.get(judgeResult.findViewById(R.id.chart1));
		assertEquals(Arrays.asList("正确", "错误"), judgeBars.getXVals());
		assertEquals("0=1.0 1=0.0 ", heights(judgeResult.findViewById(R.id.chart1)));
	}

	/** The bars of a result chart as "index=height " (the stand-in chart keeps its data protected). */
	private static String heights(View chart) throws Exception {
		Field data = Chart.class.getDeclaredField("mData");
		data.setAccessible(true);
		StringBuilder heights = new StringBuilder();
		for (BarEntry e : ((BarData) data.get(chart)).getDataSets().get(0).getYVals()) {
			heights.append(e.getXIndex()).append('=').append(e.getVal()).append(' ');
		}
		return heights.toString();
	}
}
