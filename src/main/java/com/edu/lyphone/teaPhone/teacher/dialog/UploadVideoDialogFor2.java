/*
 * Shows a dialog that uploads one video: tapping upload starts a VideoUploadTask on the video
 * path, with this dialog as its ProgressInterface. As in the picture dialog, progress goes to the
 * round bar and cancel raises a flag that isCancel reports. The static accessors give outside code
 * the activity, video path, thumbnail, a params map made fresh for each upload, and a read/write
 * resultPath. isCancel also copies the flag into cancelFlag, which isCancelFlag exposes.
 * saveBitmap2JPG writes a bitmap as a JPEG file in the temp directory.
 */
package com.edu.lyphone.teaPhone.teacher.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.sysafen.edu.socket.interf.ProgressInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.VideoUploadTask;

import utility.StorageUtil;

/**
 * 双屏上上传视频的dialog
 * 
 */
public class UploadVideoDialogFor2 extends Dialog implements
		ProgressInterface, OnClickListener {
	private AbstractTeacherActivity activity;
	private String videoPath;
	private Bitmap thumbnail;
	private Button uploadButton;
	private Button cancelButton;
	private RoundProgressBar progressBar;
	private TextView hintView;
	private boolean cancelled;
	/**
	 * Stays null until uploadVideo runs; each upload then replaces it with a new empty map.
	 */
	private Map<String, Object> params;
	/**
	 * Never set inside this class; it is written and read only through the static setResultPath
	 * and getResultPath.
	 */
	private String resultPath;
	private String thumbnailPath;
	/**
	 * Holds whatever cancelled was the last time isCancel was called, so it lags the button until
	 * that method is polled.
	 */
	private boolean cancelFlag = false;

	public UploadVideoDialogFor2(AbstractTeacherActivity activity, int theme,
			String videoPath) {
		super(activity, theme);
		this.activity = activity;
		this.videoPath = videoPath;
	}

	public UploadVideoDialogFor2(AbstractTeacherActivity activity,
			String videoPath, Bitmap thumbnail) {
		// Delegates with theme 0.
		this(activity, 0, videoPath);
	}

	/**
	 * Also keeps the thumbnail's file path and bitmap.
	 */
	public UploadVideoDialogFor2(AbstractTeacherActivity activity,
			String videoPath, String path, Bitmap thumbnail) {
		this(activity, 0, videoPath);
		this.thumbnailPath = path;
		this.thumbnail = thumbnail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Window window = this.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.uploadvideodlg_layout);
		window.setGravity(Gravity.CENTER);

		hintView = (TextView) findViewById(R.id.infoView);

		uploadButton = (Button) findViewById(R.id.okBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar2);

		this.setCanceledOnTouchOutside(false);
		uploadButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		window.setLayout(800, 470);
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		if (v == uploadButton) {
			// Same gate as the picture dialog: upload directly when hasUpload is set, otherwise
			// only send the content-open request when the double-screen flag is on.
			if (UploadPictureToBoardActivity.getInstance_2().hasUpload) {
				uploadVideo();
			} else {
				if (CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
					Map<String, Object> map = new HashMap<String, Object>();
					activity.sendReq("TeaCheckManagerContentIsOpen", map);
				} else {
					uploadVideo();
				}
			}
		} else if (v == cancelButton) {
			// While the progress bar shows, cancel just raises the flag; otherwise it closes the
			// dialog.
			if (progressBar.getVisibility() == View.VISIBLE) {
				cancelled = true;
			} else {
				this.dismiss();
			}
		}

	}

	/**
	 * Static accessors return the dialog's private fields as they stand, with no copying.
	 */
	public static Map getParams(UploadVideoDialogFor2 dialogFor2) {
		return dialogFor2.params;
	}

	public static AbstractTeacherActivity getActivity(UploadVideoDialogFor2 dialogFor2) {
		return dialogFor2.activity;
	}

	public static String getVideoPath(UploadVideoDialogFor2 dialogFor2) {
		return dialogFor2.videoPath;
	}

	public static Bitmap getThumbnail(UploadVideoDialogFor2 dialogFor2) {
		return dialogFor2.thumbnail;
	}

	public static String getResultPath(UploadVideoDialogFor2 dialogFor2) {
		return dialogFor2.resultPath;
	}

	public static void setResultPath(UploadVideoDialogFor2 dialogFor2, String resultPath) {
		dialogFor2.resultPath = resultPath;
	}

	public void uploadVideo() {
		try {
			// A new params map is created before the task starts, so getParams during this upload
			// returns it.
			params = new HashMap<String, Object>();
			hintView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			uploadButton.setEnabled(false);
			uploadButton.setBackgroundColor(Color.GRAY);
			cancelButton.setEnabled(true);
			VideoUploadTask task = new VideoUploadTask(this);
			// The task gets this dialog plus a one-element array holding the video path.
			task.execute(new String[]{videoPath});
		} catch (Exception e) {
		}
	}

	@Override
	public ProgressBar getProgressBar() {
		return new ProgressBar(activity);
	}

	@Override
	public boolean isCancel() {
		// Copies the flag into cancelFlag before returning it.
		cancelFlag = cancelled;
		return cancelled;
	}

	public static boolean isCancelFlag(UploadVideoDialogFor2 dialogFor2) {
		return dialogFor2.cancelFlag;
	}

	@Override
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	/**
	 * Saves the bitmap under the temp directory and returns the absolute path.
	 */
	public String saveBitmap2JPG(Bitmap bitmap, String savePath)
			throws IOException {
		String path = savePath;
		if (path == null) {
			// With no name given, a timestamp such as 1700000000000.jpg is used.
			path = System.currentTimeMillis() + ".jpg";
		}
		// The name is joined onto the temp directory string as is, so a savePath with its own
		// folders resolves beneath it.
		File file = new File(StorageUtil.getTempDir() + path);
		// An existing file's path is returned as is and the bitmap is not written.
		if (file.exists()) {
			return file.getAbsolutePath();
		} else {
			file.createNewFile();
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// Writes at JPEG quality 100, the highest setting.
		bitmap.compress(CompressFormat.JPEG, 100, fos);
		try {
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}
}
