/*
 * Confirms and tracks the upload of one file. Pressing upload hides the message, shows the
 * progress bar, disables the upload button and starts a FileUploadTask with this dialog and the
 * file path. Through ProgressInterface, the dialog gives the task its progress bar, a setProgress
 * call and the cancel flag. Pressing cancel while the bar is visible only sets that flag. Before
 * an upload starts, it closes the dialog.
 */
package com.edu.lyphone.teaPhone.teacher.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.edu.socket.interf.ProgressInterface;

import unnamed.FileUploadTask;
import com.edu.lyphone.R;

public class UploadFileDialog extends Dialog implements View.OnClickListener,
		ProgressInterface {

	private AbstractTeacherActivity activity;
	private String filePath; // 当前选中的文件路径

	private Button uploadButton;
	private Button cancelButton;

	/**
	 * Set only by cancel while the progress bar is visible. It is read through isCancel and
	 * isCancelled, and nothing in this class stops the task directly.
	 */
	private boolean cancelled;

	private ProgressBar progressBar;

	private TextView messageText;

	/**
	 * These static accessors expose the private activity and cancel flag to code outside the
	 * class.
	 */
	public static AbstractTeacherActivity getActivity(UploadFileDialog dialog) {
		return dialog.activity;
	}

	public static boolean isCancelled(UploadFileDialog dialog) {
		return dialog.cancelled;
	}

	public UploadFileDialog(AbstractTeacherActivity context, String filePath) {
		// Theme 0 is passed to the three-argument constructor.
		this(context, 0, filePath);
	}

	public UploadFileDialog(AbstractTeacherActivity context, int theme,
			String filePath) {
		super(context, theme);

		this.activity = context;
		this.filePath = filePath;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();// 得到对话框
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.upload_file_dialog);
		window.setGravity(Gravity.CENTER);

		messageText = (TextView) findViewById(R.id.messagefiletext);

		uploadButton = (Button) findViewById(R.id.lesson_upload_btn);
		cancelButton = (Button) findViewById(R.id.lesson_cancel_btn);
		this.progressBar = (ProgressBar) this.findViewById(R.id.progress);

		setCanceledOnTouchOutside(false); // 点击窗体外不关闭
		uploadButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		window.setLayout(800, 470);
		// This second setLayout call replaces the fixed size set just above, so the window wraps
		// its content.
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		if (v == uploadButton) {
			try {
				messageText.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				// The disabled button prevents a second task from being started while one is
				// running.
				uploadButton.setEnabled(false);
				uploadButton.setBackgroundColor(Color.GRAY);
				cancelButton.setEnabled(true);

				// 新开线程发送
				new FileUploadTask(this).execute(filePath);
			} catch (Exception e) {
			}
		} else if (v == cancelButton) {
			// A visible progress bar marks an upload as started, so cancel then only raises the
			// flag and the dialog stays open.
			if (progressBar.getVisibility() == View.VISIBLE) {
				cancelled = true;
			} else
				this.dismiss();
		}
	}

	@Override
	public ProgressBar getProgressBar() {
		return progressBar;
	}

	@Override
	public boolean isCancel() {
		return cancelled;
	}

	@Override
	public void setProgress(int progr) {
		// The value is passed straight to the progress bar. Its range is whatever the layout gives
		// the bar.
		progressBar.setProgress(progr);
	}
}
