/*
 * Lets the user pick a begin date and an end date, then returns them as "beginTime" and "endTime"
 * extras in year-month-day form with the month starting at 1. A single DatePicker serves both
 * dates: isBeginSelected says which calendar it edits, and tapping a date row selects that
 * calendar and loads its date. The end tab copies the picker's value into the selected calendar,
 * while the begin tab reloads the picker from that calendar. Begin defaults to one year before now
 * and end to now, and confirm refuses a begin date later than the end date.
 */
package com.edu.lyphone.college.ui.fragment.myTeach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;

import java.util.Calendar;

/**
 * 选择查询时间
 */
public class DataPickerActivity extends BaseActivity implements
		View.OnClickListener
{
	private TextView confirmButton;// 确认
	private LinearLayout beginLayout;// 开始时间布局
	private TextView beginDateText;// 开始时间
	private Calendar beginCalendar;
	private LinearLayout endLayout;// 结束时间布局
	private TextView endDateText;// 结束时间
	private Calendar endCalendar;
	private DatePicker datePicker;
	private LinearLayout pickerLayout;
	private Button beginTab, endTab;// 选择
	/**
	 * True means the picker edits beginCalendar and the begin text is highlighted; false means the
	 * same for endCalendar.
	 */
	private boolean isBeginSelected = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_date_picker);

		beginLayout = (LinearLayout) findViewById(R.id.begin_layout);
		endLayout = (LinearLayout) findViewById(R.id.end_layout);
		confirmButton = (TextView) findViewById(R.id.confirm_button);
		beginDateText = (TextView) findViewById(R.id.begin_date_text);
		endDateText = (TextView) findViewById(R.id.end_date_text);
		beginTab = (Button) findViewById(R.id.begin_tab);
		endTab = (Button) findViewById(R.id.end_tab);
		datePicker = (DatePicker) findViewById(R.id.date_picker);
		errView = (TextView) findViewById(R.id.err_view);
		pickerLayout = (LinearLayout) findViewById(R.id.picker_layout);

		confirmButton.setOnClickListener(this);
		beginTab.setOnClickListener(this);
		endTab.setOnClickListener(this);
		beginLayout.setOnClickListener(this);
		endLayout.setOnClickListener(this);
		// The selected row uses this colour and the other row 0xff666666; the two are swapped when
		// the selection changes.
		beginDateText.setTextColor(0xff32b6ff);

		beginCalendar = Calendar.getInstance();
		// The default range is the last year up to now, and the picker opens on the begin date.
		beginCalendar.add(Calendar.YEAR, -1);
		beginDateText.setText(formatDate(beginCalendar));
		datePicker.updateDate(beginCalendar.get(Calendar.YEAR),
				beginCalendar.get(Calendar.MONTH),
				beginCalendar.get(Calendar.DAY_OF_MONTH));

		endCalendar = Calendar.getInstance();
		endDateText.setText(formatDate(endCalendar));
	}

	private static String formatDate(Calendar calendar)
	{
		// Calendar.MONTH counts from 0, hence the +1; month index 2, day 5 prints as "3月5日".
		return calendar.get(Calendar.YEAR) + "年"
				+ (calendar.get(Calendar.MONTH) + 1) + "月"
				+ calendar.get(Calendar.DAY_OF_MONTH) + "日";
	}

	@Override
	public void onClick(View view)
	{
		if (view == confirmButton)
		{
			errView.setVisibility(View.GONE);
			String err = null;
			// compareTo compares full instants. set(year, month, day) keeps each calendar's time
			// of day, and beginCalendar was created before endCalendar, so equal dates pass the
			// check.
			if (beginCalendar.compareTo(endCalendar) > 0)
			{
				err = getResources().getString(R.string.error_end_earlier);
			}

			if (err != null)
			{
				errView.setVisibility(View.VISIBLE);
				errView.setText(err);
			} else
			{
				Intent intent = new Intent();
				// Numbers are not zero-padded, so month index 2, day 5 gives "…-3-5".
				intent.putExtra("beginTime", beginCalendar.get(Calendar.YEAR)
						+ "-" + (beginCalendar.get(Calendar.MONTH) + 1) + "-"
						+ beginCalendar.get(Calendar.DAY_OF_MONTH));
				intent.putExtra("endTime", endCalendar.get(Calendar.YEAR) + "-"
						+ (endCalendar.get(Calendar.MONTH) + 1) + "-"
						+ endCalendar.get(Calendar.DAY_OF_MONTH));
				setResult(RESULT_OK, intent);
				finish();
			}
		} else if (view == beginTab)
		{
			// Reloads the picker from the selected calendar, which discards any date chosen but
			// not yet stored.
			if (isBeginSelected)
				datePicker.updateDate(beginCalendar.get(Calendar.YEAR),
						beginCalendar.get(Calendar.MONTH),
						beginCalendar.get(Calendar.DAY_OF_MONTH));
			else
				datePicker.updateDate(endCalendar.get(Calendar.YEAR),
						endCalendar.get(Calendar.MONTH),
						endCalendar.get(Calendar.DAY_OF_MONTH));
		} else if (view == endTab)
		{
			// Stores the picker's current date into the selected calendar and refreshes its text.
			if (isBeginSelected)
			{
				beginCalendar.set(datePicker.getYear(), datePicker.getMonth(),
						datePicker.getDayOfMonth());
				beginDateText.setText(formatDate(beginCalendar));
			} else
			{
				endCalendar.set(datePicker.getYear(), datePicker.getMonth(),
						datePicker.getDayOfMonth());
				endDateText.setText(formatDate(endCalendar));
			}
		} else if (view == beginLayout)
		{
			// The picker stays hidden until the first row tap; tapping the row that is already
			// selected only shows the picker.
			if (pickerLayout.getVisibility() == View.GONE)
				pickerLayout.setVisibility(View.VISIBLE);
			if (!isBeginSelected)
			{
				beginDateText.setTextColor(0xff32b6ff);
				endDateText.setTextColor(0xff666666);
				isBeginSelected = true;
				datePicker.updateDate(beginCalendar.get(Calendar.YEAR),
						beginCalendar.get(Calendar.MONTH),
						beginCalendar.get(Calendar.DAY_OF_MONTH));
			}
		} else if (view == endLayout)
		{
			if (pickerLayout.getVisibility() == View.GONE)
				pickerLayout.setVisibility(View.VISIBLE);
			if (isBeginSelected)
			{
				beginDateText.setTextColor(0xff666666);
				endDateText.setTextColor(0xff32b6ff);
				isBeginSelected = false;
				datePicker.updateDate(endCalendar.get(Calendar.YEAR),
						endCalendar.get(Calendar.MONTH),
						endCalendar.get(Calendar.DAY_OF_MONTH));
			}
		}
	}
}
