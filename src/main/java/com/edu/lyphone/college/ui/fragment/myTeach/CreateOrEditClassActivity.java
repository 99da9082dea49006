/*
 * Holds the screen where a teacher creates a class or edits an existing one, and sends the form to
 * the server. In edit mode (a selfId extra other than -1), onCreate requests the class by id, and
 * handleMessage fills the fields and the schedule list from the reply. Submission and the three
 * toggle switches go through onClick. The toggles keep their state as "0"/"1" view tags, and the
 * date range comes back through onResultBack from DatePickerDialog. A successful add or edit reply
 * ends the activity with RESULT_OK.
 */
package com.edu.lyphone.college.ui.fragment.myTeach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.DatePickerDialog;
import com.edu.lyphone.college.ebeans.NoScrollListView;
import com.edu.lyphone.college.interfaces.IDialogResult;
import com.edu.lyphone.college.model.ClassScheduleInfo;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ClassScheduleTimeAdpater;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateOrEditClassActivity extends BaseActivity implements
		IDialogResult {
	private TextView submitButton;

	private EditText nameEdit;
	private EditText addressEdit;
	private EditText memberLimitEdit;
	private ImageView memberLimitSwitch;
	private ImageView publishSwitch;
	private ImageView allowOtherStudentSwitch;
	private TextView dateRangeText;
	private LinearLayout dateRangeLayout;
	private NoScrollListView scheduleListView;

	private CProgressDialog progressDialog;

	private ClassScheduleTimeAdpater scheduleAdapter;

	/**
	 * Sent as "id" only when creating; stays -1 if the intent has no parentId extra.
	 */
	private int parentId = -1;
	/**
	 * -1 means create mode; any other value switches onCreate to a fetch and submit to
	 * editCoursewareClass.
	 */
	private int selfId = -1;

	/**
	 * Both calendars stay null until the server reply or the date picker sets them, and submit
	 * rejects the form while either is null.
	 */
	private Calendar beginCalendar;
	private Calendar endCalendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is added, so this must
		// precede setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_or_edit_class);

		errView = (TextView) findViewById(R.id.aR_errView);

		submitButton = (TextView) findViewById(R.id.cEL_sureBtn);

		nameEdit = (EditText) findViewById(R.id.aR_nameEdit);
		addressEdit = (EditText) findViewById(R.id.cEL_addressEdit);
		memberLimitEdit = (EditText) findViewById(R.id.cEL_memberLimitText);
		memberLimitSwitch = (ImageView) findViewById(R.id.cE_memberLimit);
		publishSwitch = (ImageView) findViewById(R.id.cE_publish);
		allowOtherStudentSwitch = (ImageView) findViewById(R.id.cE_allowOtherStudentW);
		dateRangeText = (TextView) findViewById(R.id.cE_dateRange);
		dateRangeLayout = (LinearLayout) findViewById(R.id.cEL_dateRangeLayout);
		scheduleListView = (NoScrollListView) findViewById(R.id.cEL_scheduleListView);

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("parentId"))
				parentId = intent.getIntExtra("parentId", -1);
			if (intent.hasExtra("selfId"))
				selfId = intent.getIntExtra("selfId", -1);
		}

		submitButton.setOnClickListener(this);
		memberLimitSwitch.setOnClickListener(this);
		publishSwitch.setOnClickListener(this);
		allowOtherStudentSwitch.setOnClickListener(this);
		dateRangeLayout.setOnClickListener(this);

		// With no id, one empty schedule row is shown; otherwise the form stays empty until the
		// getClassesInfoById reply reaches handleMessage.
		if (selfId == -1)
			setScheduleData(null);
		else {
			try {
				JSONObject obj = new JSONObject();
				obj.put("id", selfId);
				NetUtil.sendGetMessage(obj, "getClassesInfoById", getHandler());
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Binds the schedule rows to the list; a null list shows one empty row.
	 */
	private void setScheduleData(ArrayList<Map<String, Object>> list) {
		if (list == null) {
			list = new ArrayList<Map<String, Object>>();
			list.add(new HashMap<String, Object>());
		}

		// The adapter is reused across calls, so a later server reply replaces the rows instead of
		// building a second adapter.
		if (scheduleAdapter == null)
			scheduleAdapter = new ClassScheduleTimeAdpater(this);
		scheduleAdapter.setParent(this);
		scheduleAdapter.setmData(list);
		scheduleListView.setAdapter(scheduleAdapter);
		scheduleAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every incoming message, even an unrelated one, dismisses the progress dialog and
		// re-enables submit before the base class handles it.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		submitButton.setEnabled(true);

		boolean result = super.handleMessage(msg);
		// A false result from the base handler stops processing, so only messages it accepts reach
		// the method switch.
		if (result == false)
			return result;

		switch (msg.what) {
		// The JSON replies arrive under this what code and are told apart by their "method" field.
		case -16777214:
			if (msg.obj != null && msg.obj instanceof JSONObject) {
				JSONObject data = (JSONObject) msg.obj;

				try {
					if (data.has("method")) {
						String methodName = data.getString("method");

						if (methodName.equals("addCoursewareClass")
								|| methodName.equals("editCoursewareClass")) {
							setResult(Activity.RESULT_OK);
							finish();
						} else if (methodName.equals("getClassesInfoById")) {
							if (data.has("result")) {
								JSONObject result2 = data
										.getJSONObject("result");
								nameEdit.setText(result2.getString("name"));
								addressEdit
										.setText(result2.getString("address"));
								int memberLimitCount = result2
										.getInt("memberLimitCount");
								// A count of 0 is shown as the limit switched off, with an empty,
								// disabled field; any other count turns the switch on and shows
								// the number.
								if (memberLimitCount == 0) {
									memberLimitSwitch
											.setImageResource(R.drawable.toogle_off);
									memberLimitEdit.setEnabled(false);
									memberLimitSwitch.setTag("0");
								} else {
									memberLimitSwitch
											.setImageResource(R.drawable.toogle_on);
									memberLimitEdit.setEnabled(true);
									memberLimitEdit.setText(""
											+ memberLimitCount);
									memberLimitSwitch.setTag("1");
								}

								boolean checkeded = result2
										.getBoolean("isPublish");
								if (checkeded == true) {
									publishSwitch.setTag("1");
									publishSwitch
											.setImageResource(R.drawable.toogle_on);
								} else {
									publishSwitch.setTag("0");
									publishSwitch
											.setImageResource(R.drawable.toogle_off);
								}

								boolean checkededB = true;
								// When the reply omits isAllowOtherStudent, the switch is shown
								// on.
								if (result2.has("isAllowOtherStudent"))
									checkededB = result2
											.getBoolean("isAllowOtherStudent");
								if (checkededB == true) {
									allowOtherStudentSwitch.setTag("1");
									allowOtherStudentSwitch
											.setImageResource(R.drawable.toogle_on);
								} else {
									allowOtherStudentSwitch.setTag("0");
									allowOtherStudentSwitch
											.setImageResource(R.drawable.toogle_off);
								}

								// Both times are epoch milliseconds; any missing key throws and is
								// only logged below, leaving the later fields unfilled.
								long beginTime = result2.getLong("beginTime");
								long endTime = result2.getLong("endTime");
								beginCalendar = Calendar.getInstance();
								beginCalendar.setTimeInMillis(beginTime);
								endCalendar = Calendar.getInstance();
								endCalendar.setTimeInMillis(endTime);
								dateRangeText.setText(formatDate(beginCalendar)
										+ "  -  " + formatDate(endCalendar));

								JSONArray jsonTimes = result2
										.getJSONArray("times");
								// The rows are replaced only when the reply has at least one time
								// entry, each mapped to a beginTime/endTime/week map for the
								// adapter.
								if (jsonTimes != null && jsonTimes.length() > 0) {
									ArrayList<Map<String, Object>> timeList = new ArrayList<Map<String, Object>>();
									int len = jsonTimes.length();
									for (int i = 0; i < len; i++) {
										JSONObject jsonObj = jsonTimes
												.getJSONObject(i);

										Map<String, Object> map = new HashMap<String, Object>();
										map.put("beginTime", jsonObj.getString("beginTime"));
										map.put("endTime", jsonObj.getString("endTime"));
										map.put("week", jsonObj.getString("week"));
										timeList.add(map);
									}
									setScheduleData(timeList);
								}
							}
						}
					}
				} catch (Exception ex) {
					Log.e("err", ex.getMessage());
				}
			}
			break;
		default:
			break;
		}

		return false;
	}

	@Override
	public void onClick(View arg0) {
		if (arg0 == submitButton) {
			submitButton.setEnabled(false);
			errView.setVisibility(View.GONE);

			int errRes = -1;
			// Checks run in order (name, address, member limit, date range, schedule rows), and
			// each runs only while errRes is still -1, so the first failure decides the message.
			if (RegularUtil.isEmpty(nameEdit.getText())) {
				errRes = R.string.err_0x5f;
			} else {
				boolean result = SystemUtil.isIncludeEmojiCharacter(nameEdit
						.getText().toString());
				if (result == true)
					errRes = R.string.err_0x6c;
			}

			if (errRes == -1) {
				if (RegularUtil.isEmpty(addressEdit.getText())) {
					errRes = R.string.err_0x60;
				} else {
					boolean result = SystemUtil
							.isIncludeEmojiCharacter(addressEdit.getText()
									.toString());
					if (result == true)
						errRes = R.string.err_0x6c;
				}
			}

			int memberLimit = -1;
			if (errRes == -1) {
				// The limit is read only when the switch tag is "1"; an empty field or a value
				// outside 1..500 fails, and memberLimit stays -1 when the switch is off.
				if (memberLimitSwitch.getTag().toString().equals("1")) {
					if (!RegularUtil.isEmpty(memberLimitEdit.getText())) {
						memberLimit = Integer.parseInt(memberLimitEdit
								.getText().toString());
						if (memberLimit <= 0 || memberLimit > 500)
							errRes = R.string.err_0x61;
					} else
						errRes = R.string.err_0x61;
				}
			}

			if (errRes == -1) {
				if (beginCalendar == null || endCalendar == null)
					errRes = R.string.err_0x62;
			}

			ArrayList<ClassScheduleInfo> times = null;
			String errStr = null;
			if (errRes == -1) {
				times = new ArrayList<ClassScheduleInfo>();

				// Rows are read from the list's child views, taking the week from the TAG_KEY_DATE
				// tag and the times from the TAG_KEY_STATUS tag rather than from adapter data.
				int childCount = scheduleListView.getChildCount();
				ArrayList<Point> periodList = new ArrayList<Point>(childCount);

				for (int i = 0; i < childCount; i++) {
					LinearLayout elem = (LinearLayout) scheduleListView
							.getChildAt(i);
					Object week = elem.getTag(R.id.TAG_KEY_DATE);
					ClassScheduleInfo time = new ClassScheduleInfo();

					if (week == null) {
						errRes = R.string.err_0x63;
						break;
					}

					String weekStr = week.toString();

					// The offset is the first character's code value times minutes per day, so for
					// week "3" (code 51) a row starts at 51 * 1440 = 73440 before its time of day
					// is added.
					int bMinute = weekStr.charAt(0) * 24 * 60;
					int eMinute = bMinute;
					time.setWeek(weekStr);

					Object timeData = elem.getTag(R.id.TAG_KEY_STATUS);
					if (timeData == null) {
						errRes = R.string.err_0x65;
						break;
					}

					// The array holds begin hour, begin minute, end hour and end minute,
					// zero-padded to two digits, so {9, 5, 10, 30} becomes "09:05" and "10:30".
					int[] timeArr = (int[]) timeData;
					String bTime = "";
					if (timeArr[0] < 10)
						bTime += "0" + timeArr[0];
					else
						bTime += timeArr[0];
					bTime += ":";
					if (timeArr[1] < 10)
						bTime += "0" + timeArr[1];
					else
						bTime += timeArr[1];
					time.setBeginTime(bTime);

					String eTime = "";
					if (timeArr[2] < 10)
						eTime += "0" + timeArr[2];
					else
						eTime += timeArr[2];
					eTime += ":";
					if (timeArr[3] < 10)
						eTime += "0" + timeArr[3];
					else
						eTime += timeArr[3];
					time.setEndTime(eTime);
					times.add(time);

					// With the week "3" offset and 09:05 to 10:30, the row spans 73440 + 545 =
					// 73985 to 73440 + 630 = 74070.
					bMinute += (timeArr[0] * 60 + timeArr[1]);
					eMinute += (timeArr[2] * 60 + timeArr[3]);

					// an overlap with an earlier row of the same week is reported
					for (int n = 0; n < i; n++) {
						Point period = periodList.get(n);

						// Both bounds are inclusive, so a row ending at 10:00 and another starting
						// at 10:00 on the same week count as overlapping. The break leaves only
						// this inner loop, and a later overlap replaces the message.
						if (bMinute <= period.y && eMinute >= period.x) {
							errStr = String.format(getResources().getString(
									R.string.err_0x64), weekStr);
							break;
						}
					}

					periodList.add(new Point(bMinute, eMinute));
				}
			}

			// A request is sent only if no check failed. The dialog and the disabled button stay
			// until handleMessage gets the next message.
			if (errRes == -1 && errStr == null) {
				progressDialog = CProgressDialog.createDialog(this, null,
						600000L);
				progressDialog.show();

				try {
					JSONObject obj = new JSONObject();

					obj.put("name", nameEdit.getText());
					String methodName;
					if (selfId != -1) {
						obj.put("classesId", selfId);
						methodName = "editCoursewareClass";
					} else {
						obj.put("id", parentId);
						methodName = "addCoursewareClass";
					}

					// Calendar months are zero-based, hence the +1: month index 2 is sent as 3,
					// and no zero-padding is applied.
					obj.put("beginTime", beginCalendar.get(Calendar.YEAR)
							+ "-" + (beginCalendar.get(Calendar.MONTH) + 1)
							+ "-" + beginCalendar.get(Calendar.DAY_OF_MONTH));
					obj.put("endTime", endCalendar.get(Calendar.YEAR) + "-"
							+ (endCalendar.get(Calendar.MONTH) + 1) + "-"
							+ endCalendar.get(Calendar.DAY_OF_MONTH));
					obj.put("address", addressEdit.getText());

					// With org.json, putting null removes the key, so "number" is left out when no
					// limit is set.
					if (memberLimit == -1)
						obj.put("number", null);
					else
						obj.put("number", memberLimit);

					// The toggle tags become JSON booleans: "1" is true and anything else is
					// false.
					obj.put("isPublish", publishSwitch.getTag().toString()
							.equals("1"));
					obj.put("isAllowOtherStudent",
							allowOtherStudentSwitch.getTag().toString()
									.equals("1"));

					obj.put("times", ClientSocketUtil.toJson(times));

					NetUtil.sendGetMessage(obj, methodName, getHandler());
				} catch (Exception e) {
				}
			} else {
				submitButton.setEnabled(true);

				errView.setVisibility(View.VISIBLE);
				if (errStr != null)
					errView.setText(errStr);
				else
					errView.setText(getResources().getString(errRes));
			}
		} else if (arg0 == memberLimitSwitch) {
			String checkStr = memberLimitSwitch.getTag().toString();

			// Each toggle clears the typed limit, so switching off and back on starts from an
			// empty field.
			memberLimitEdit.setText(null);
			String switchValue = null;
			if (checkStr.equals("0")) {
				switchValue = "1";
				memberLimitSwitch.setImageResource(R.drawable.toogle_on);
				memberLimitEdit.setEnabled(true);
			} else {
				switchValue = "0";
				memberLimitSwitch.setImageResource(R.drawable.toogle_off);
				memberLimitEdit.setEnabled(false);
			}
			memberLimitSwitch.setTag(switchValue);
		} else if (arg0 == publishSwitch) {
			String checkStr = publishSwitch.getTag().toString();

			String switchValue = null;
			if (checkStr.equals("0")) {
				switchValue = "1";
				publishSwitch.setImageResource(R.drawable.toogle_on);
			} else {
				switchValue = "0";
				publishSwitch.setImageResource(R.drawable.toogle_off);
			}
			publishSwitch.setTag(switchValue);
		} else if (arg0 == allowOtherStudentSwitch) {
			String checkStr = allowOtherStudentSwitch.getTag().toString();

			String switchValue = null;
			if (checkStr.equals("0")) {
				switchValue = "1";
				allowOtherStudentSwitch.setImageResource(R.drawable.toogle_on);
			} else {
				switchValue = "0";
				allowOtherStudentSwitch.setImageResource(R.drawable.toogle_off);
			}
			allowOtherStudentSwitch.setTag(switchValue);
		} else if (arg0 == dateRangeLayout) {
			// The current calendars, possibly null, are passed in, and the picked range comes back
			// through onResultBack.
			new DatePickerDialog(this, this, beginCalendar, endCalendar).show();
		}
	}

	/**
	 * 刷新 adapter
	 */
	public void adapterInvalidate() {
		// Sets the TAG_KEY_INDEX tag of each currently laid-out row to -100; the adapter can call
		// this because setScheduleData hands it this activity through setParent.
		int count = scheduleListView.getChildCount();
		for (int i = 0; i < count; i++) {
			LinearLayout elem = (LinearLayout) scheduleListView.getChildAt(i);
			elem.setTag(R.id.TAG_KEY_INDEX, -100);
		}
	}

	@Override
	public void onResultBack(Object... result) {
		// The fields are assigned even when the picker returns null, in which case the old label
		// stays but submit then fails the date check.
		beginCalendar = (Calendar) result[0];
		endCalendar = (Calendar) result[1];

		if (beginCalendar != null && endCalendar != null)
			dateRangeText.setText(formatDate(beginCalendar) + "  -  "
					+ formatDate(endCalendar));
	}

	private static String formatDate(Calendar date) {
		// Builds a label such as "2月5日" preceded by the year and "年", with the month taken from
		// the zero-based field plus one and no padding.
		String str = date.get(Calendar.YEAR) + "年"
				+ (date.get(Calendar.MONTH) + 1) + "月"
				+ date.get(Calendar.DAY_OF_MONTH) + "日";
		return str;
	}
}
