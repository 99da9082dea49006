/*
 * Lets the user pick a start date and an end date with one DatePicker that edits whichever of the
 * two is selected, then returns both through IDialogResult. selectingStart decides which Calendar
 * the reset and set buttons work on and which label is highlighted, and the two tab taps switch it
 * and reload the picker. updateViews fills in defaults of now and one year from now when no dates
 * were given, so both Calendars are non-null after onCreate. The Calendars passed to the
 * constructor are stored as they are, changed in place by the set button, and handed back to the
 * callback.
 */
package com.edu.lyphone.college.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.IDialogResult;

import java.util.Calendar;

/**
 * 日期选择
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener {
	WindowManager windowManager;
	private Context context;
	// 按钮组件
	private Button resetButton;
	private Button setButton;
	private ImageView closeButton;
	private TextView confirmView;
	private TextView tipView;
	private TextView startDateView;
	private TextView endDateView;
	private LinearLayout startTab;
	private LinearLayout endTab;
	private LinearLayout pickerContainer;
	private DatePicker datePicker;

	// 起止日期
	private Calendar startDate;
	private Calendar endDate;
	/**
	 * Starts on the start date, which matches the highlighted start label and the date the picker
	 * first shows.
	 */
	private boolean selectingStart = true;
	// 回调
	private IDialogResult callback;

	/**
	 * With this constructor alone, callback and both dates stay null, so defaults are used and
	 * confirm only dismisses.
	 */
	public DatePickerDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public DatePickerDialog(Context context, IDialogResult callback,
							Calendar startDate, Calendar endDate) {
		this(context, 0);
		this.callback = callback;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_teach_data_picker);
		window.setGravity(Gravity.CENTER);
		/* 各个组件 */
		closeButton = (ImageView) findViewById(R.id.backBtn);
		tipView = (TextView) findViewById(R.id.errView);
		startTab = (LinearLayout) findViewById(R.id.startLayout);
		endTab = (LinearLayout) findViewById(R.id.endLayout);
		pickerContainer = (LinearLayout) findViewById(R.id.dataPanel);
		confirmView = (TextView) findViewById(R.id.finishBtn);
		startDateView = (TextView) findViewById(R.id.startView);
		endDateView = (TextView) findViewById(R.id.endView);
		resetButton = (Button) findViewById(R.id.cancelBtn);
		setButton = (Button) findViewById(R.id.okBtn);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		tipView = (TextView) findViewById(R.id.errView);
		/* 事件 */
		confirmView.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		setButton.setOnClickListener(this);
		startTab.setOnClickListener(this);
		endTab.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// The highlight colour marks the start label because selection begins on the start date.
		startDateView.setTextColor(0xFF32B6FF);
		updateViews();
		startDateView.setTextColor(0xFF32B6FF);
		setCanceledOnTouchOutside(false);
		windowManager = window.getWindowManager();
		Point size = new Point();
		windowManager.getDefaultDisplay().getSize(size);
		// Width is 90% of the screen, so a 720 px wide display gives 648 px.
		window.setLayout((int) (size.x * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
		updateViews();
	}

	/**
	 * 刷新界面显示
	 */
	private void updateViews() {
		// The default start is the current moment, time of day included.
		if (startDate == null) {
			startDate = Calendar.getInstance();

		}
		startDateView.setText(formatDate(startDate));
		// The picker opens on the start date because the start tab is selected first.
		datePicker.updateDate(startDate.get(Calendar.YEAR),
				startDate.get(Calendar.MONTH),
				startDate.get(Calendar.DAY_OF_MONTH));
		if (endDate == null) {
			endDate = Calendar.getInstance();
			// The default end is exactly one year after the moment it is created.
			endDate.add(Calendar.YEAR, 1);
		}
		endDateView.setText(formatDate(endDate));
	}

	/**
	 * 格式化显示日期
	 */
	private static String formatDate(Calendar date) {
		// Calendar.MONTH counts from 0, hence the +1; month and day are printed without zero
		// padding.
		return new StringBuilder().append(date.get(Calendar.YEAR)).append("年")
				.append(date.get(Calendar.MONTH) + 1).append("月")
				.append(date.get(Calendar.DAY_OF_MONTH)).append("日").toString();
	}

	@Override
	public void onClick(View v) {
		if (v == confirmView) {
			tipView.setVisibility(View.GONE);
			String errStr = null;
			// compareTo compares full instants including time of day, and a start equal to the end
			// is accepted.
			if (startDate.compareTo(endDate) > 0) {
				errStr = context.getResources().getString(R.string.start_than_end);
			}
			if (errStr != null) {
				tipView.setVisibility(View.VISIBLE);
				tipView.setText(errStr);
			} else {
				// The dialog is dismissed before the callback runs, and the callback is skipped
				// when none was given.
				dismiss();
				if (callback != null) {
					callback.onResultBack(startDate, endDate);
				}
			}
		} else if (v == resetButton) {
			// Reset only moves the picker back to the stored date; the stored Calendars are not
			// changed.
			if (selectingStart) {
				datePicker.updateDate(startDate.get(Calendar.YEAR),
						startDate.get(Calendar.MONTH),
						startDate.get(Calendar.DAY_OF_MONTH));
			} else {
				datePicker.updateDate(endDate.get(Calendar.YEAR),
						endDate.get(Calendar.MONTH),
						endDate.get(Calendar.DAY_OF_MONTH));
			}
		} else if (v == setButton) {
			if (selectingStart) {
				// The picker's month is zero-based like Calendar's, so it is copied without
				// conversion; the hour and minute fields stay as they were. Picker moves that are
				// never set here do not reach the callback.
				startDate.set(datePicker.getYear(), datePicker.getMonth(),
						datePicker.getDayOfMonth());
				startDateView.setText(formatDate(startDate));
			} else {
				endDate.set(datePicker.getYear(), datePicker.getMonth(),
						datePicker.getDayOfMonth());
				endDateView.setText(formatDate(endDate));
			}
		} else if (v == startTab) {
			// The first tab tap shows the picker panel if the layout had it hidden.
			if (pickerContainer.getVisibility() == View.GONE) {
				pickerContainer.setVisibility(View.VISIBLE);
			}
			// A tap on the tab that is already active does nothing, which keeps the picker's
			// position even if it has not been set yet.
			if (!selectingStart) {
				startDateView.setTextColor(0xFF32B6FF);
				endDateView.setTextColor(0xFF666666);
				selectingStart = true;
				datePicker.updateDate(startDate.get(Calendar.YEAR),
						startDate.get(Calendar.MONTH),
						startDate.get(Calendar.DAY_OF_MONTH));
			}
		} else if (v == endTab) {
			if (pickerContainer.getVisibility() == View.GONE) {
				pickerContainer.setVisibility(View.VISIBLE);
			}
			if (selectingStart) {
				startDateView.setTextColor(0xFF666666);
				endDateView.setTextColor(0xFF32B6FF);
				selectingStart = false;
				datePicker.updateDate(endDate.get(Calendar.YEAR),
						endDate.get(Calendar.MONTH),
						endDate.get(Calendar.DAY_OF_MONTH));
			}
		} else if (v == closeButton) {
			dismiss();
		}
	}

}
