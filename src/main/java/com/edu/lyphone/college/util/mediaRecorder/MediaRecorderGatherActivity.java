/*
 * Records a video from camera 0 in portrait and hands the resulting mp4 path back to the caller.
 * onCreate opens the camera and adds a CameraPreview, and the start button then toggles recording.
 * startRecording unlocks the camera, configures a MediaRecorder and prepares it to write a
 * date-stamped file, and stopRecording stops and releases the recorder and relocks the camera.
 * After a stop, the activity either shows a thumbnail with play, back and save actions, or, when
 * started with the "isFromCls" extra, opens VideoShowActivity directly. A GatherCountdownTimer
 * runs alongside each recording and reaches the button, progress bar and time text through the
 * static getters.
 */
package com.edu.lyphone.college.util.mediaRecorder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.student.ui.video.VideoShowActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.GatherCountdownTimer;

import utility.BaseUtility;
import utility.StorageUtil;
import com.edu.lyphone.R;

public class MediaRecorderGatherActivity extends Activity implements android.view.View.OnClickListener {
	private Camera camera;
	private CameraPreview cameraPreview;
	private MediaRecorder mediaRecorder;
	private ImageView cancelButton;
	private Button startButton;
	// 进度条
	private ProgressBar progressBar;
	// 显示的文字
	private TextView timeText;

	private FrameLayout.LayoutParams previewParams;
	private FrameLayout previewLayout;
	/**
	 * True only between a successful mediaRecorder.start() and stopRecording; the cancel button
	 * and onPause both rely on it to decide whether there is a recording to stop.
	 */
	private boolean isRecording = false;

	private LinearLayout videoShowLayout;
	private LinearLayout videoStartLayout;
	private LinearLayout videoConfirmLayout;

	/**
	 * Chooses what happens after a stop: false shows the in-place confirm screen, true forwards
	 * straight to VideoShowActivity.
	 */
	private boolean isFromClass = false;
	/**
	 * 计时用
	 */
	CountDownTimer countDownTimer = new GatherCountdownTimer(this);

	/**
	 * These static getters expose private views to the GatherCountdownTimer, which is built with
	 * this activity and updates the button, progress and text while recording.
	 */
	public static Button getRecordButton(MediaRecorderGatherActivity activity) {
		return activity.startButton;
	}

	public static ProgressBar getProgressBar(MediaRecorderGatherActivity activity) {
		return activity.progressBar;
	}

	public static TextView getTimeText(MediaRecorderGatherActivity activity) {
		return activity.timeText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_media_recorder_gather);
		StrictModeUtils.setStrictMode();
		// 判断是否有摄像头，有的话才继续
		if (SystemUtil.checkCameraHardware(this)) {
			// 获取到一个摄像头实例
			camera = getCameraInstance();
			// getCameraInstance returns null when opening fails, so the activity must finish here
			// before any later line uses camera.
			if (camera == null) {
				Toast.makeText(this, "无法打开摄像头！", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// Rotates only the on-screen preview to match the portrait lock; the recorded file
			// gets its own rotation through setOrientationHint(90).
			camera.setDisplayOrientation(90);
			// 生成摄像头的SurfaceView
			cameraPreview = new CameraPreview(this, camera);
			// 获取到Layout
			previewLayout = (FrameLayout) findViewById(R.id.camera_preview);
			// 设置显示
			previewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			cameraPreview.setLayoutParams(previewParams);
			// 添加进去
			previewLayout.addView(cameraPreview);
			// 获取进度条
			progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
			// 获取文字
			timeText = (TextView) findViewById(R.id.time);
			// 取消录像按钮
			cancelButton = (ImageView) findViewById(R.id.cancelViedeo);
			cancelButton.setOnClickListener(this);
			// 开始录像按钮
			startButton = (Button) findViewById(R.id.videoStart);
			startButton.setOnClickListener(this);

			videoShowLayout = (LinearLayout) findViewById(R.id.video_show_layout);
			videoStartLayout = (LinearLayout) findViewById(R.id.video_start_layout);
			videoConfirmLayout = (LinearLayout) findViewById(R.id.video_show_confirm);
		} else {
			Toast.makeText(this, "您的设备不存在摄像头，无法使用录像功能！", Toast.LENGTH_SHORT).show();
			finish();
		}
		// Read even on the no-camera path, but in that case every view field stays null and the
		// activity is already finishing.
		isFromClass = getIntent().getBooleanExtra("isFromCls", false);
	}

	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	/**
	 * Static, so it is shared by every instance and keeps the last path set by startRecording;
	 * cancel, thumbnail, play and save all read it.
	 */
	private static String videoPath = null;

	/**
	 * Its dashes are stripped when building file names, so the date part becomes yyyyMMdd.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Prefers continuous video focus, then auto focus, and otherwise keeps the camera's default.
	 * Exceptions are swallowed: if open fails the result is null, but if a later parameter call
	 * throws, the already opened camera is still returned.
	 */
	public static Camera getCameraInstance() {
		Camera camera = null;
		try {
			camera = Camera.open(0);
			Camera.Parameters params = camera.getParameters();
			List<String> focusModes = params.getSupportedFocusModes();
			// 检查是否支持持续聚焦模式
			if (focusModes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
				params.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			} else if (focusModes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO)) {
				// 如果不支持持续聚焦，回退到自动聚焦模式
				params.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO);
			}
			camera.setParameters(params);
		} catch (Exception e) {
			// Camera is not available (in use or does not exist)
		}
		return camera; // returns null if camera is unavailable
	}

	/**
	 * 控件点击事件
	 */
	@Override
	public void onClick(View v) {
		// Cancelling during a recording stops it first, then deletes the partial file before
		// closing.
		if (v == cancelButton) {
			// 取消
			if (isRecording) {
				// 结束录像
				stopRecording();
				// 删除录像
				if (new File(videoPath).exists()) new File(videoPath).delete();
				// 结束窗口
				finish();
			} else {
				finish();
			}
		} else if (v == startButton) {
			// 开始或停止录像
			if (isRecording) {
				// 停止录像
				stopRecording();
				if (!isFromClass) {
					// 隐藏录像层
					previewLayout.setVisibility(View.GONE);
					// 显示截图
					videoShowLayout.setVisibility(View.VISIBLE);
					videoStartLayout.setVisibility(View.GONE);
					videoConfirmLayout.setVisibility(View.VISIBLE);
					// Builds the preview image from a frame of the file just written and falls
					// back to a black background when no frame can be read.
					MediaMetadataRetriever media = new MediaMetadataRetriever();
					media.setDataSource(new File(videoPath).getAbsolutePath());
					Bitmap videoThumbnail = media.getFrameAtTime();
					try {
						media.release();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (videoThumbnail != null) videoShowLayout.setBackground(new BitmapDrawable(videoThumbnail));
					else videoShowLayout.setBackgroundColor(this.getResources().getColor(R.color.black));
				} else {
					// The path travels under the "action" extra key.
					Intent intent = new Intent(this, VideoShowActivity.class);
					intent.putExtra("action", videoPath);
					startActivity(intent);
					finish();
				}
			} else {
				// 开始计时
				countDownTimer.start();
				// 停止按钮
				startButton.setBackgroundResource(R.drawable.normal_button_background_red);
				startButton.setText("");
				// The timer and button are switched to the recording look before prepare; if
				// prepare fails they are put back, and the camera is relocked because
				// startRecording left it unlocked.
				if (startRecording()) {
					// 开始录制
					Log.v("Linker", "开始录制...");
					mediaRecorder.start();
					// 录像状态 true
					isRecording = true;
				} else {
					// 失败释放录像机
					releaseRecorder();
					countDownTimer.cancel();
					progressBar.setProgress(0);
					startButton.setBackgroundResource(R.drawable.normal_button_background);
					startButton.setText("按下录像");
					camera.lock();
				}
			}
		}
	}

	/**
	 * 停止录像
	 */
	private void stopRecording() {
		// 停止计时
		countDownTimer.cancel();
		// 1.修改显示状态
		// 进度条置零
		progressBar.setProgress(0);
		// 开始按钮
		startButton.setBackgroundResource(R.drawable.normal_button_background);
		// The recorder is stopped, then released, and only then is the camera relocked, because
		// the camera stays unlocked for as long as the recorder owns it.
		startButton.setText("按下录像");
		// 2.设置录像结束
		mediaRecorder.stop();
		// 3.释放录像机
		releaseRecorder();
		// 重新锁定相机
		camera.lock();
		// 4.复位一些变量
		isRecording = false;
		// 复位显示字段
		timeText.setText("00秒");
		// 输出
		Log.v("Linker", "停止录制...");
	}

	/**
	 * 开始录制
	 */
	private boolean startRecording() {

		// 解锁相机供录像机使用
		camera.unlock();
		// 1.启动摄像机
		// 生成一个MediaRecorder
		mediaRecorder = new MediaRecorder();
		// 设置视频方向
		mediaRecorder.setOrientationHint(90);
		// 设置录像的硬件相机
		mediaRecorder.setCamera(camera);

		// 2.设置摄像机的一些参数
		// 设置录音来源
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 设置视频来源
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

		// 3.设置质量相关
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		// MediaRecorder needs sources set before the output format, and the format before the
		// encoders, size, bitrate and output file; a different order makes these calls throw
		// IllegalStateException.
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		// 640x480 frames at 1024 * 1024 = 1,048,576 bits per second.
		mediaRecorder.setVideoSize(640, 480);
		// 设置视频传输速率
		mediaRecorder.setVideoEncodingBitRate(1024 * 1024);

		// 4.设置输出的文件
		// 生成一个输出文件路径
		String temp_str = StorageUtil.getTempDir() + "/videos";
		File mediaStorageDir = new File(temp_str);
		if (!mediaStorageDir.exists()) {
			// mkdir creates only the last directory, so the temp directory itself must already
			// exist.
			mediaStorageDir.mkdir();
		}
		// The name is yyyyMMdd, a dash, and the last three digits of the current millisecond
		// count; for example, a count ending in 123 gives "<yyyyMMdd>-123.mp4". An existing file
		// with the same name is deleted before recording.
		String temp = dateFormat.format(new Date(System.currentTimeMillis())).replace("-", "") + "-" + (System.currentTimeMillis() + "").substring((System.currentTimeMillis() + "").length() - 3) + ".mp4";
		if (new File(mediaStorageDir + "/" + temp).exists()) {
			new File(mediaStorageDir + "/" + temp).delete();
		}
		videoPath = mediaStorageDir + "/" + temp;
		// 获取路径
		String filePath = MediaRecorderGatherActivity.videoPath;
		mediaRecorder.setOutputFile(new File(filePath).toString());

		// 5.设置预览到视图层
		mediaRecorder.setPreviewDisplay(cameraPreview.getHolder().getSurface());

		// 6.准备录制
		try {
			// On either failure the recorder is released and false is returned, and onClick then
			// undoes its UI changes.
			mediaRecorder.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Log.d("Linker", "IllegalStateException preparing MediaRecorder: " + e);
			releaseRecorder();
			return false;
		} catch (IOException e) {
			Log.d("Linker", "IOException preparing MediaRecorder: " + e.getMessage());
			releaseRecorder();
			return false;
		}
		return true;
	}

	/**
	 * 释放资源
	 */
	private void releaseRecorder() {
		// The null check lets this be called repeatedly from onClick, startRecording, onPause and
		// onDestroy.
		if (mediaRecorder != null) {
			// 重置对象
			mediaRecorder.reset();
			// 释放资源
			mediaRecorder.release();
			// 置空
			mediaRecorder = null;
		}
	}

	/**
	 * 暂停时释放录像机
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.v("Linker", "Activity   Onpause");
		// An active recording is stopped here, and the file is kept; the confirm screen is not
		// shown.
		if (isRecording) {
			stopRecording();
		}
		releaseRecorder(); // if you are using MediaRecorder, release it first
	}

	/**
	 * 当程序销毁的时候
	 */
	@Override
	protected void onDestroy() {
		Log.v("Linker", "Activity   Destory");
		releaseRecorder();
		// camera is null when there was no camera hardware or opening failed.
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onDestroy();
	}

	public void videoPlayBtn(View view) {
		BaseUtility.openFile("video/*", videoPath, this);
	}

	/**
	 * Returns to the preview; the previous file stays on disk, and the next recording gets a new
	 * path.
	 */
	public void videoComfirnBack(View view) {
		// 显示摄像头
		previewLayout.setVisibility(View.VISIBLE);
		// 隐藏截图
		videoShowLayout.setVisibility(View.GONE);
		// 显示录像按钮层
		videoStartLayout.setVisibility(View.VISIBLE);
		// 隐藏确认层
		videoConfirmLayout.setVisibility(View.GONE);
	}

	public void videoComfirnSave(View view) {
		// Asks the media scanner to index the new file, then returns its path under "filePath"
		// with RESULT_OK.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(videoPath))));
		Intent intent = new Intent();
		intent.putExtra("filePath", videoPath);
		setResult(RESULT_OK, intent);
		finish();
	}

}
