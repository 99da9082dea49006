/*
 * Shows the recorded results of one choice activity as a bar chart plus one row per option listing
 * who picked it. onCreate fills the header from the "value" and "count" intent extras and sends a
 * "GXHDStuGetONEHDINFO" request with the user name and "hdId". When a "ShowChosenLog" broadcast
 * reaches onReceiveData, the payload is split by student into nine per-option id lists. Those
 * lists are counted into the chart through fillChart and turned into name rows through
 * collectChoiceNames and createChoiceRow. Option labels come from the inherited selectItemList and
 * student names from the static MainActivityLog.stuList, so both must be filled before the data
 * arrives.
 */
package com.edu.lyphone.teaPhone.student.ui.log;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.R;
import com.edu.lyphone.teaPhone.student.chart.MPChartBaseActivity;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.Legend.LegendPosition;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.XLabels.XLabelPosition;
import com.github.mikephil.charting.utils.YLabels;
import com.github.mikephil.charting.utils.YLabels.YLabelPosition;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.net.offline.json.AndroidJSONTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import unnamed.ChosenLogBigPictureListener;

public class ChosenLogShowActivity extends MPChartBaseActivity implements
		View.OnClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy, so both static getters return null before the
	 * screen is created and after it is destroyed.
	 */
	private static ChosenLogShowActivity instance;

	/**
	 * Returns the same object as getInstance_2, typed as the base activity for callers that only
	 * need that type.
	 */
	public static AbstractTeacherActivity getInstance() {
		return getInstance_2();
	}

	public static ChosenLogShowActivity getInstance_2() {
		return instance;
	}

	/**
	 * Clears the static reference and the chart field before the base teardown, so the destroyed
	 * activity can no longer be reached through getInstance.
	 */
	protected void onDestroy() {
		instance = null;
		this.chart = null;
		super.onDestroy();
	}

	// 自定义组件
	private TextView titleView;
	private TextView typeView;
	private TextView countView;
	private ImageView iconView;
	private ImageView backButton;

	private ImageView imageView;
	private LinearLayout selectLayout;

	private LinearLayout statLayout;

	/**
	 * True when the value extra is "自由选择". In that mode the picture area is hidden and
	 * onReceiveData loads no image.
	 */
	private boolean freeSelect = false;

	/**
	 * Assigned only in onReceiveData, so fillChart cannot run until a ShowChosenLog payload has
	 * been handled.
	 */
	private BarChart chart;

	/**
	 * Student ids for option indexes 0 to 8. Each list is created lazily on its first match and
	 * never cleared, so a null list means nobody chose that option, and a second payload adds to
	 * the same lists.
	 */
	private ArrayList<String> firstChoiceIds;
	private ArrayList<String> secondChoiceIds;
	private ArrayList<String> thirdChoiceIds;
	private ArrayList<String> fourthChoiceIds;
	private ArrayList<String> fifthChoiceIds;
	private ArrayList<String> sixthChoiceIds;
	private ArrayList<String> seventhChoiceIds;
	private ArrayList<String> eighthChoiceIds;
	private ArrayList<String> ninthChoiceIds;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.common_stat_show_layout);

		Intent intent = getIntent();
		// The loader is initialised here because onReceiveData later calls displayImage on
		// imageView whenever the screen is not in free-select mode.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		String value = intent.getStringExtra("value");
		String count = intent.getStringExtra("count");

		backButton = (ImageView) findViewById(R.id.stat_activity_scroll_img);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.stat_activity_title);
		iconView = (ImageView) findViewById(R.id.common_stat_show_icon);
		typeView = (TextView) findViewById(R.id.common_stat_show_type);
		countView = (TextView) findViewById(R.id.common_stat_show_count);

		selectLayout = (LinearLayout) findViewById(R.id.chosen_log_select_layout);
		imageView = (ImageView) findViewById(R.id.chosen_log_select_image);

		statLayout = (LinearLayout) findViewById(R.id.common_stat_show_layout);

		titleView.setText("查看" + value + "记录");
		typeView.setText(value);
		countView.setText("(共参与" + count + "人)");
		// value must not be null, since equals is called on it. Any other value keeps the layout's
		// default icon and leaves the picture area visible.
		if (value.equals("自由选择")) {
			freeSelect = true;
			selectLayout.setVisibility(View.GONE);
			iconView.setImageResource(R.drawable.common_stat_free_icon);
		} else if (value.equals("截屏选择")) {
			iconView.setImageResource(R.drawable.common_stat_oth_icon);
		}

		CollegeApp.getInstance().addActivity(this);

		// The request carries the logged-in user name and the activity id. The chart and rows are
		// built only when data later reaches onReceiveData.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("UserId", ClientSocketUtil.getUserName());
		map.put("hdId", intent.getStringExtra("hdId"));
		sendReq("GXHDStuGetONEHDINFO", map);
	}

	public void onClick(android.view.View v) {
		if (v == backButton) {
			finish();
		}
	}

	// 动态添加行
	private LinearLayout createChoiceRow(String name, List<String> choiceList) {

		// Builds one horizontal row of three cells: a 50dp cell with the option name, a 50dp cell
		// with the number of ids in choiceList, and a cell filling the rest with the names joined
		// by spaces.
		LinearLayout line = new LinearLayout(this);
		line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView itemText = new TextView(this);
		itemText.setLayoutParams(new ViewGroup.LayoutParams(TeacherUtility.dip2px(this,
				50), ViewGroup.LayoutParams.FILL_PARENT));
		itemText.setMinHeight(TeacherUtility.dip2px(this, 40));
		itemText.setGravity(Gravity.CENTER);
		itemText.setTextSize(12);
		itemText.setTextColor(getResources().getColor(R.color.dark_gray));
		itemText.setBackgroundResource(R.drawable.textview_boder_bg);
		itemText.setText(name);
		line.addView(itemText);

		TextView countText = new TextView(this);
		countText.setLayoutParams(new ViewGroup.LayoutParams(TeacherUtility.dip2px(this,
				50), ViewGroup.LayoutParams.FILL_PARENT));
		countText.setMinHeight(TeacherUtility.dip2px(this, 40));
		countText.setGravity(Gravity.CENTER);
		countText.setTextSize(12);
		countText.setTextColor(getResources().getColor(R.color.dark_gray));
		countText.setBackgroundResource(R.drawable.textview_boder_bg);
		// A null list shows the fixed text "10" instead of a size. The only caller passes the
		// non-null result of collectChoiceNames, so its rows show the real count.
		if (choiceList == null) {
			countText.setText("10");
		} else {
			countText.setText(choiceList.size() + "");
		}
		line.addView(countText);

		LinearLayout valueLayout = new LinearLayout(this);
		valueLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		line.addView(valueLayout);

		TextView valueText = new TextView(this);
		valueText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		valueText.setMinHeight(TeacherUtility.dip2px(this, 40));
		valueText.setGravity(Gravity.CENTER_VERTICAL);
		valueText.setTextSize(12);
		valueText.setTextColor(getResources().getColor(R.color.dark_gray));
		valueText.setBackgroundResource(R.drawable.textview_boder_bg);
		valueText.setPadding(TeacherUtility.dip2px(this, 5),
				TeacherUtility.dip2px(this, 5),
				TeacherUtility.dip2px(this, 5),
				TeacherUtility.dip2px(this, 5));
		// Each name is followed by a space, so ["A", "B"] yields "A B " with a trailing space. An
		// empty or null list gives an empty cell.
		String name_str = "";
		if (choiceList != null && choiceList.size() > 0) {
			for (int i = 0; i < choiceList.size(); i++) {
				name_str += choiceList.get(i) + " ";
			}
			valueText.setText(name_str);
		} else {
			valueText.setText("");
		}
		valueLayout.addView(valueText);

		return line;
	}

	/**
	 * Adds "ShowChosenLog" to the base actions so that this broadcast is delivered to
	 * onReceiveData.
	 */
	public void addReceiverFilter(IntentFilter intent) {
		super.addReceiverFilter(intent);
		intent.addAction("ShowChosenLog");
	}

	/**
	 * Every dataType is passed to the base first, and only "ShowChosenLog" is handled here. Any
	 * exception, such as a missing key or a failed cast, is printed and stops the rest of the
	 * build, leaving only the views already updated.
	 */
	public void onReceiveData(String dataType, Object dataBundle) {
		super.onReceiveData(dataType, dataBundle);
		HashMap<String, Object> map = (HashMap<String, Object>) dataBundle;
		try {
			if ("ShowChosenLog".equals(dataType)) {
				// The "activate" entry holds a JSON string. Its "info" object gives selectCount,
				// the number of options, and selectContent, the picture file name.
				HashMap<String, Object> json_map = (HashMap<String, Object>) AndroidJSONTools
						.convertParamsToMap(map.get("activate").toString());
				HashMap<String, Object> info_map = (HashMap<String, Object>) json_map
						.get("info");

				int length = Integer.parseInt(info_map.get("selectCount")
						.toString());

				// The picture is fetched over HTTP from the socket server's address. The click
				// listener is given the same path without the scheme and host.
				if (!freeSelect) {
					String file_path = "http://"
							+ ClientSocketUtil.ServerIP()
							+ ":13700/tmp/"
							+ info_map.get("selectContent").toString();
					
					ImageLoader.getInstance().displayImage(file_path, imageView);
					String file_path2 = "13700/tmp/"
							+ info_map.get("selectContent").toString();
					imageView.setOnClickListener(new ChosenLogBigPictureListener(this, file_path2));
				}

				HashMap<String, Object> result_map = (HashMap<String, Object>) json_map
						.get("result");
				// result maps each student id to a string of one-character codes. Each character
				// is matched against the first length labels of selectItemList, and the id is
				// added to the list at the matching index. For example, with labels A, B, C and
				// result "AC", the id goes into the first and third lists. A repeated code adds
				// the id again, and indexes above 8 have no list.
				Object[] array_stu = result_map.keySet().toArray();
				for (Object obj : array_stu) {
					String stu_id = (String) obj;
					String result = result_map.get(stu_id).toString();
					for (int i = 0; i < result.length(); i++) {
						String code = result.substring(i, i + 1);
						for (int j = 0; j < length; j++) {
							if (code.equals(this.selectItemList[j])) {
								switch (j) {
								case 0:
									if (firstChoiceIds == null) {
										firstChoiceIds = new ArrayList<String>();
									}
									firstChoiceIds.add(stu_id);
									break;
								case 1:
									if (secondChoiceIds == null) {
										secondChoiceIds = new ArrayList<String>();
									}
									secondChoiceIds.add(stu_id);
									break;
								case 2:
									if (thirdChoiceIds == null) {
										thirdChoiceIds = new ArrayList<String>();
									}
									thirdChoiceIds.add(stu_id);
									break;
								case 3:
									if (fourthChoiceIds == null) {
										fourthChoiceIds = new ArrayList<String>();
									}
									fourthChoiceIds.add(stu_id);
									break;
								case 4:
									if (fifthChoiceIds == null) {
										fifthChoiceIds = new ArrayList<String>();
									}
									fifthChoiceIds.add(stu_id);
									break;
								case 5:
									if (sixthChoiceIds == null) {
										sixthChoiceIds = new ArrayList<String>();
									}
									sixthChoiceIds.add(stu_id);
									break;
								case 6:
									if (seventhChoiceIds == null) {
										seventhChoiceIds = new ArrayList<String>();
									}
									seventhChoiceIds.add(stu_id);
									break;
								case 7:
									if (eighthChoiceIds == null) {
										eighthChoiceIds = new ArrayList<String>();
									}
									eighthChoiceIds.add(stu_id);
									break;
								case 8:
									if (ninthChoiceIds == null) {
										ninthChoiceIds = new ArrayList<String>();
									}
									ninthChoiceIds.add(stu_id);
									break;
								}
							}
						}
					}
				}

				// 设置图形

				List<Float> values = new ArrayList<Float>();
				// Turns the lists into one count per option index. A null or empty list gives 0,
				// as does any index above 8, so values always ends up with length entries.
				for (int i = 0; i < length; i++) {
					int count = 0;
					switch (i) {
					case 0:
						if (firstChoiceIds != null && firstChoiceIds.size() > 0) {
							count = firstChoiceIds.size();
						} else count = 0;
						break;
					case 1:
						if (secondChoiceIds != null && secondChoiceIds.size() > 0) {
							count = secondChoiceIds.size();
						} else count = 0;
						break;
					case 2:
						if (thirdChoiceIds != null && thirdChoiceIds.size() > 0) {
							count = thirdChoiceIds.size();
						} else count = 0;
						break;
					case 3:
						if (fourthChoiceIds != null && fourthChoiceIds.size() > 0) {
							count = fourthChoiceIds.size();
						} else count = 0;
						break;
					case 4:
						if (fifthChoiceIds != null && fifthChoiceIds.size() > 0) {
							count = fifthChoiceIds.size();
						} else count = 0;
						break;
					case 5:
						if (sixthChoiceIds != null && sixthChoiceIds.size() > 0) {
							count = sixthChoiceIds.size();
						} else count = 0;
						break;
					case 6:
						if (seventhChoiceIds != null && seventhChoiceIds.size() > 0) {
							count = seventhChoiceIds.size();
						} else count = 0;
						break;
					case 7:
						if (eighthChoiceIds != null && eighthChoiceIds.size() > 0) {
							count = eighthChoiceIds.size();
						} else count = 0;
						break;
					case 8:
						if (ninthChoiceIds != null && ninthChoiceIds.size() > 0) {
							count = ninthChoiceIds.size();
						} else count = 0;
						break;
					}
					values.add((float) count);
				}

				// Styling is applied before fillChart sets the data: values are drawn above the
				// bars, the y axis gets 8 labels on both sides, and pinch zoom is off.
				chart = (BarChart) findViewById(R.id.chosen_log_activity_barchart);
				chart.setDrawYValues(true);
				chart.setDrawValueAboveBar(true);
				chart.setDescription("");
				chart.setMaxVisibleValueCount(60);
				chart.set3DEnabled(false);
				chart.setPinchZoom(false);
				chart.setUnit("");
				chart.setDrawGridBackground(false);
				chart.setDrawHorizontalGrid(true);
				chart.setDrawVerticalGrid(false);
				chart.setValueTextSize(10);
				chart.setDrawBorder(false);

				XLabels xl = chart.getXLabels();
				xl.setPosition(XLabelPosition.BOTTOM);
				xl.setCenterXLabelText(true);

				YLabels yl = chart.getYLabels();
				yl.setLabelCount(8);
				yl.setPosition(YLabelPosition.BOTH_SIDED);

				fillChart(length, values);

				// The legend is set up after the data is in place. It lists the single data set
				// built in fillChart.
				Legend l = chart.getLegend();
				l.setPosition(LegendPosition.BELOW_CHART_LEFT);
				l.setFormSize(8f);
				l.setXEntrySpace(4f);

				// 添加选择结果列表
				for (int i = 0; i < length; i++) {
					// One row per option, in the same order as the bars. Rows are appended to
					// statLayout, so a second payload adds a second set of rows below the first.
					statLayout.addView(createChoiceRow(this.selectItemList[i], collectChoiceNames(i)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the ids of one option list to display names by taking element 0 of each student's
	 * MainActivityLog.stuList entry. An id missing from stuList causes an exception, which
	 * onReceiveData catches. A null list or an index outside 0 to 8 returns an empty list.
	 */
	private List<String> collectChoiceNames(int index) {
		List<String> tempStuArray = new ArrayList<String>();
		switch (index) {
		case 0:
			if (firstChoiceIds != null && firstChoiceIds.size() > 0) {
				for (int i = 0; i < firstChoiceIds.size(); i++) {
					tempStuArray.add((MainActivityLog.stuList
							.get(firstChoiceIds.get(i))).get(0));
				}
			}
			break;
		case 1:
			if (secondChoiceIds != null && secondChoiceIds.size() > 0) {
				for (int i = 0; i < secondChoiceIds.size(); i++) {
					tempStuArray.add((MainActivityLog.stuList
							.get(secondChoiceIds.get(i))).get(0));
				}
			}
			break;
		case 2:
			if (thirdChoiceIds != null && thirdChoiceIds.size() > 0) {
				for (int i = 0; i < thirdChoiceIds.size(); i++) {
					tempStuArray.add((MainActivityLog.stuList
							.get(thirdChoiceIds.get(i))).get(0));
				}
			}
			break;
		case 3:
			if (fourthChoiceIds != null && fourthChoiceIds.size() > 0) {
				for (int i = 0; i < fourthChoiceIds.size(); i++) {
					tempStuArray.add((MainActivityLog.stuList
							.get(fourthChoiceIds.get(i))).get(0));
				}
			}
			break;
		case 4:
			if (fifthChoiceIds != null && fifthChoiceIds.size() > 0) {
				for (int i = 0; i < fifthChoiceIds.size(); i++) {
					tempStuArray.add((MainActivityLog.stuList
							.get(fifthChoiceIds.get(i))).get(0));
				}
			}
			break;
		case 5:
			if (sixthChoiceIds != null && sixthChoiceIds.size() > 0) {
				for (int i = 0; i < sixthChoiceIds.size(); i++) {
					tempStuArray.add((MainActivityLog.stuList
							.get(sixthChoiceIds.get(i))).get(0));
				}
			}
			break;
		case 6:
			if (seventhChoiceIds != null && seventhChoiceIds.size() > 0) {
				for (int i = 0; i < seventhChoiceIds.size(); i++) {
					tempStuArray.add((MainActivityLog.stuList
							.get(seventhChoiceIds.get(i))).get(0));
				}
			}
			break;
		case 7:
			if (eighthChoiceIds != null && eighthChoiceIds.size() > 0) {
				for (int i = 0; i < eighthChoiceIds.size(); i++) {
					tempStuArray.add((MainActivityLog.stuList
							.get(eighthChoiceIds.get(i))).get(0));
				}
			}
			break;
		case 8:
			if (ninthChoiceIds != null && ninthChoiceIds.size() > 0) {
				for (int i = 0; i < ninthChoiceIds.size(); i++) {
					tempStuArray.add((MainActivityLog.stuList
							.get(ninthChoiceIds.get(i))).get(0));
				}
			}
			break;
		}
		return tempStuArray;
	}

	/**
	 * Builds one bar per option. The x labels are the first length entries of selectItemList, and
	 * bar i takes values.get(i) rounded to a whole number, so a count of 3 stays 3.0 at x index i.
	 * The single set is labelled "DataSet", and invalidate redraws the chart with it.
	 */
	private void fillChart(int length, List<Float> values) {
		ArrayList<String> xVals_1 = new ArrayList<String>();
		for (int i = 0; i < length; i++) {
			xVals_1.add(this.selectItemList[i]);
		}

		ArrayList<BarEntry> yVals_1 = new ArrayList<BarEntry>();
		for (int i = 0; i < length; i++) {
			float mult = (float) values.get(i);
			float val_1 = (float) (Math.round(mult));
			yVals_1.add(new BarEntry(val_1, i));
		}

		BarDataSet set1;
		set1 = new BarDataSet(yVals_1, "DataSet");
		set1.setBarSpacePercent(35f);

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);

		BarData data = new BarData(xVals_1, dataSets);

		chart.setData(data);
		chart.invalidate();
		Log.e("111", "chart is init success!");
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
