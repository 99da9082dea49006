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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.IDialogResult;

import java.util.Calendar;

/**
 * 上课时间选择: 开始和结束的时、分
 */
public class TimerPickerDialog extends Dialog implements View.OnClickListener {
	WindowManager windowManager;
	// 按钮组件
	private Button setButton;
	private ImageView closeButton;
	private TextView confirmView;
	private TextView tipView;
	private TextView startTimeView;
	private TextView endTimeView;
	private LinearLayout startTab;
	private LinearLayout endTab;
	private TimePicker timePicker;

	// 开始时、分，结束时、分
	private int[] time;
	// 当前设置的是否为开始时间
	private boolean selectingStart = true;
	// 回调
	private IDialogResult callback;

	public TimerPickerDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * time为{开始时,开始分,结束时,结束分}，为null时默认当前时间
	 */
	public TimerPickerDialog(Context context, IDialogResult callback, int[] time) {
		this(context, 0);
		this.callback = callback;
		if (time == null) {
			Calendar now = Calendar.getInstance();
			int hour = now.get(Calendar.HOUR_OF_DAY);
			int minute = now.get(Calendar.MINUTE);
			time = new int[] { hour, minute, hour, minute };
		}
		this.time = new int[] { time[0], time[1], time[2], time[3] };
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_time_picker);
		window.setGravity(Gravity.CENTER);
		/* 各个组件 */
		closeButton = (ImageView) findViewById(R.id.backBtn);
		tipView = (TextView) findViewById(R.id.errView);
		startTab = (LinearLayout) findViewById(R.id.startLayout);
		endTab = (LinearLayout) findViewById(R.id.endLayout);
		startTimeView = (TextView) findViewById(R.id.startView);
		endTimeView = (TextView) findViewById(R.id.endView);
		confirmView = (TextView) findViewById(R.id.finishBtn);
		setButton = (Button) findViewById(R.id.okBtn);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);
		/* 事件 */
		confirmView.setOnClickListener(this);
		setButton.setOnClickListener(this);
		startTab.setOnClickListener(this);
		endTab.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		startTimeView.setText(formatTime(time[0], time[1]));
		endTimeView.setText(formatTime(time[2], time[3]));
		startTimeView.setTextColor(0xFF32B6FF);
		showTime(time[0], time[1]);
		setCanceledOnTouchOutside(false);
		windowManager = window.getWindowManager();
		Point size = new Point();
		windowManager.getDefaultDisplay().getSize(size);
		window.setLayout((int) (size.x * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void showTime(int hour, int minute) {
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
	}

	/**
	 * 格式化显示时间，如 08:05
	 */
	private static String formatTime(int hour, int minute) {
		return (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute);
	}

	@Override
	public void onClick(View v) {
		if (v == confirmView) {
			tipView.setVisibility(View.GONE);
			// 开始时间不能晚于结束时间
			if (time[0] * 60 + time[1] > time[2] * 60 + time[3]) {
				tipView.setVisibility(View.VISIBLE);
				tipView.setText("开始时间不能晚于结束时间！");
			} else {
				dismiss();
				if (callback != null) {
					callback.onResultBack(time[0], time[1], time[2], time[3]);
				}
			}
		} else if (v == setButton) {
			// 选择的时间只在点击设置后保存
			if (selectingStart) {
				time[0] = timePicker.getCurrentHour();
				time[1] = timePicker.getCurrentMinute();
				startTimeView.setText(formatTime(time[0], time[1]));
			} else {
				time[2] = timePicker.getCurrentHour();
				time[3] = timePicker.getCurrentMinute();
				endTimeView.setText(formatTime(time[2], time[3]));
			}
		} else if (v == startTab) {
			if (!selectingStart) {
				startTimeView.setTextColor(0xFF32B6FF);
				endTimeView.setTextColor(0xFF666666);
				selectingStart = true;
				showTime(time[0], time[1]);
			}
		} else if (v == endTab) {
			if (selectingStart) {
				startTimeView.setTextColor(0xFF666666);
				endTimeView.setTextColor(0xFF32B6FF);
				selectingStart = false;
				showTime(time[2], time[3]);
			}
		} else if (v == closeButton) {
			// 关闭时不回调
			dismiss();
		}
	}
}
