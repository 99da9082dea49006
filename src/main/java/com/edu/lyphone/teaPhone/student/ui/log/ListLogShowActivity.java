/*
 * Shows who took part in a pick or quick-answer activity as a list of head images and names.
 * onCreate sets the header and mode flags from the "value" and "count" extras. When "hdId" is "0",
 * it lists every student in MainActivityLog.stuList at once. Otherwise it sends a
 * "GXHDStuGetONEHDINFO" request and waits for a "ShowListLog" broadcast. onReceiveData then reads
 * the "hited" ids, rewrites the participant count and gives the adapter one map per id with "head"
 * and "name" keys.
 */
package com.edu.lyphone.teaPhone.student.ui.log;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.R;
import com.edu.lyphone.teaPhone.student.ui.adapter.ListLogShowAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.net.offline.json.AndroidJSONTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

public class ListLogShowActivity extends AbstractTeacherActivity implements
		View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy. The static getters return null outside that span.
	 */
	private static ListLogShowActivity instance;

	public static AbstractTeacherActivity getInstance() {
		return getInstance_2();
	}

	public static ListLogShowActivity getInstance_2() {
		return instance;
	}

	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	// 自定义组件
	private TextView titleView;
	private TextView typeView;
	private TextView countView;
	private ImageView iconView;
	private ImageView backButton;

	private ListView listView;

	private ListLogShowAdapter adapter;

	/**
	 * Both are chosen once in onCreate from the value extra and decide the wording onReceiveData
	 * uses for the count. If neither is set, the count text from the intent stays.
	 */
	private boolean isPickMode = false;
	private boolean isAnswerMode = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.common_log_show_layout);

		Intent intent = getIntent();

		String value = intent.getStringExtra("value");
		String count = intent.getStringExtra("count");

		isPickMode = value.equals("抽取");
		isAnswerMode = value.equals("抢答");

		backButton = (ImageView) findViewById(R.id.stat_activity_scroll_img);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.stat_activity_title);
		iconView = (ImageView) findViewById(R.id.common_stat_show_icon);
		typeView = (TextView) findViewById(R.id.common_stat_show_type);
		countView = (TextView) findViewById(R.id.common_stat_show_count);

		titleView.setText("查看" + value + "记录");
		typeView.setText(value);
		countView.setText("(共参与" + count + "人)");
		if (value.equals("抢答")) {
			iconView.setImageResource(R.drawable.common_stat_ans_icon);
		} else if (value.equals("抽取")) {
			iconView.setImageResource(R.drawable.common_stat_ext_icon);
		}

		listView = (ListView) findViewById(R.id.common_stat_show_listview);
		adapter = new ListLogShowAdapter(this);

		CollegeApp.getInstance().addActivity(this);

		// hdId must be present, since equals is called on it.
		if (intent.getStringExtra("hdId").equals("0")) {
			adapter.setmData(disposePopupContent(), this);
			listView.setAdapter(adapter);
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("UserId", ClientSocketUtil.getUserName());
			map.put("hdId", intent.getStringExtra("hdId"));
			sendReq("GXHDStuGetONEHDINFO", map);
		}
	}

	public void onClick(android.view.View v) {
		if (v == backButton) {
			finish();
		}
	}

	/**
	 * Builds one row per stuList entry, in the map's iteration order. Element 1 is appended to
	 * "13700/tmp/" as the head path and element 0 is the name, so each entry needs at least two
	 * elements.
	 */
	private static List<Map<String, Object>> disposePopupContent() {
		List<Map<String, Object>> others_log_list = new ArrayList<Map<String, Object>>();
		Iterator<Entry<String, ArrayList<String>>> iter_1 = MainActivityLog.stuList
				.entrySet().iterator();
		while (iter_1.hasNext()) {
			Entry<String, ArrayList<String>> file_entry = iter_1
					.next();
			ArrayList<String> file_value = file_entry.getValue();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("head", "13700/tmp/"
					+ file_value.get(1));
			map.put("name", file_value.get(0));
			others_log_list.add(map);
		}
		return others_log_list;
	}

	/**
	 * Adds "ShowListLog" so that this broadcast is delivered to onReceiveData.
	 */
	public void addReceiverFilter(IntentFilter intent) {
		super.addReceiverFilter(intent);
		intent.addAction("ShowListLog");
	}

	public void onReceiveData(String dataType, Object dataBundle) {
		super.onReceiveData(dataType, dataBundle);
		HashMap<String, Object> map = (HashMap<String, Object>) dataBundle;
		try {
			if ("ShowListLog".equals(dataType)) {
				HashMap<String, Object> json_map = (HashMap<String, Object>) AndroidJSONTools
						.convertParamsToMap(map.get("activate").toString());
				String hd_content = MainActivityLog.hdList.get(
						json_map.get("activityId").toString()).toString();
				HashMap<String, Object> result_map = (HashMap<String, Object>) json_map
						.get("result");
				// A missing "hited" list counts as 0 and leaves the adapter unchanged. A non-empty
				// list replaces the whole list.
				List<?> result_list = (List<?>) result_map.get("hited");
				int hit_count = result_list == null ? 0 : result_list.size();

				if (isPickMode) {
					countView.setText("(共抽取" + hit_count + "人)");
				}
				if (isAnswerMode) {
					countView.setText("(共抢答" + hit_count + "人)");
				}

				if (result_list != null && result_list.size() > 0) {
					List<Map<String, Object>> others_log_list = new ArrayList<Map<String, Object>>();
					for (int i = 0; i < result_list.size(); i++) {
						String stu_id = result_list.get(i) + "";
						// Each hit id is turned into text and looked up in stuList. An id not
						// found there throws, the exception is caught below, and no new list is
						// shown.
						ArrayList<String> stu_arr = MainActivityLog.stuList
								.get(stu_id);
						Map<String, Object> map_new = new HashMap<String, Object>();
						map_new.put("head", "13700"
								+ "/tmp/" + stu_arr.get(1));
						map_new.put("name", stu_arr.get(0));
						others_log_list.add(map_new);
					}
					adapter.setmData(others_log_list, this);
					listView.setAdapter(adapter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both request hooks do nothing here, and prepareReqFileData returns null.
	 */
	public void prepareReqData(String token, Properties props) {

	}

	public byte[] prepareReqFileData() {
		return null;
	}
}
