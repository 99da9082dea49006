/*
 * Shows a dialog that uploads one file, starting an UploadPictureTask with the path as soon as
 * onCreate runs. The dialog also acts as that task's ProgressInterface: setProgress forwards
 * values to the round progress bar, and isCancel reports whether the user asked to stop. Retry and
 * cancel start hidden. onClick uses the progress bar's visibility to tell a running upload from
 * one that is not running.
 */
package com.edu.lyphone.teaPhone.student.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.dialog.RoundProgressBar;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.edu.socket.interf.ProgressInterface;

import unnamed.UploadPictureTask;

/**
 * 向服务器上传文件
 */
public class UploadPictureStuPW extends Dialog implements OnClickListener,
		ProgressInterface {

	private Button retryButton;
	private Button cancelButton;
	private TextView tipText;

	private String filePath;
	/**
	 * Set by the cancel button while the progress bar shows, and cleared when a retry starts.
	 */
	private boolean cancelRequested;

	private AbstractTeacherActivity activity;
	private RoundProgressBar progressBar;

	public UploadPictureStuPW(AbstractTeacherActivity context, String filePath) {
		this(context, 0, filePath);
	}

	public UploadPictureStuPW(AbstractTeacherActivity context, int theme,
			String filePath) {
		super(context, theme);
		this.activity = context;
		this.filePath = filePath;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		// 去掉标题栏
		window.requestFeature(1);
		setContentView(R.layout.upload_zhaopian_dialog);

		window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tipText = (TextView) findViewById(R.id.tip);
		retryButton = (Button) findViewById(R.id.confirm);
		cancelButton = (Button) findViewById(R.id.cancel);
		progressBar = (RoundProgressBar) findViewById(R.id.pb);
		setCanceledOnTouchOutside(false);
		retryButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		retryButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		window.setLayout(800, 470);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tipText.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// The upload begins as soon as the dialog is created, with no user action needed.
		new UploadPictureTask(this).execute(filePath);
	}

	@Override
	public void onClick(View v) {
		if (v == this.retryButton) {
			try {
				this.tipText.setVisibility(View.GONE);
				this.progressBar.setVisibility(View.VISIBLE);
				// Retry is disabled and greyed during the new attempt, so this button cannot start
				// a second task while it runs.
				this.retryButton.setEnabled(false);
				this.retryButton.setBackgroundColor(Color.GRAY);
				this.cancelButton.setEnabled(true);
				this.cancelButton.setVisibility(View.INVISIBLE);
				// Cleared before the new task is created, so isCancel does not pass the earlier
				// cancel request on to it.
				this.cancelRequested = false;
				new UploadPictureTask(this).execute(filePath);
			} catch (Exception e) {
				// ignore
			}
		} else if (v == this.cancelButton) {
			// A visible progress bar is taken to mean an upload is running: the tap only records
			// the request and leaves the dialog open; otherwise the tap closes it.
			if (this.progressBar.getVisibility() == View.VISIBLE) {
				this.cancelRequested = true;
			} else {
				dismiss();
			}
		}
	}

	@Override
	public ProgressBar getProgressBar() {
		// Each call builds a new ProgressBar for the activity rather than returning the round bar
		// on screen; progress the user sees goes through setProgress.
		return new ProgressBar(activity);
	}

	@Override
	public boolean isCancel() {
		// Once set, the flag stays set until a retry starts a new task.
		return cancelRequested;
	}

	@Override
	public void setProgress(int progress) {
		this.progressBar.setProgress(progress);
	}

}
