/*
 * Full-screen portrait screen that previews the camera on a SurfaceView and records one MP4 clip
 * (H.264 video, AAC audio, 640x480). On confirm it returns the clip path with RESULT_OK; on cancel
 * it deletes the file and returns RESULT_CANCELED. The record button starts a take in onClick, and
 * the same button stops it through resetRecording. The recorder, the timer, the recording flags
 * and the buttons are static so that static helpers can reach them, and onDestroy clears them. A
 * take only starts once a CountDownTimer has been supplied through setCountDownTimer, because
 * start is called on it first.
 */
package com.edu.lyphone.college.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.lyphone.college.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.RecorderLayoutListener;

import utility.StorageUtil;

@SuppressLint("NewApi")
public class MediaRecorderActivity extends Activity implements
		SurfaceHolder.Callback, View.OnClickListener {

	/** 系统相机对象 */
	private Camera camera = null;
	/** surfaceView */
	private SurfaceView surfaceView;
	/** surfaceHolder */
	private SurfaceHolder surfaceHolder;
	/** 系相机大小尺寸 */
	private Camera.Size previewSize = null;
	/** 取消按钮和布局 */
	private static LinearLayout cancelLayout;
	/** 录制按钮和布局 */
	private static ImageView recordButton;
	/** 确认按钮和布局 */
	private static LinearLayout confirmLayout;
	/** 切换摄像头按钮画布局 */
	private static LinearLayout switchCameraLayout;
	/** 录制状态 */
	private static boolean recording = false;
	/** Set when the last take could not be stopped cleanly, so its file is not usable */
	private static boolean stopFailed = false;
	/** 进度条 */
	private ProgressBar progressBar;
	/** 录制视频时长 */
	private long maxDurationMillis = 11 * 1000;

	/**
	 * 默认保存路径
	 */
	private String saveDirectory = StorageUtil.getTempDir();
	private TextView timeText;

	/**
	 * These static accessors expose this activity's views and its duration limit to code outside
	 * the class.
	 */
	public static ProgressBar getProgressBar(MediaRecorderActivity activity) {
		return activity.progressBar;
	}

	public static TextView getTimeText(MediaRecorderActivity activity) {
		return activity.timeText;
	}

	public static ImageView getRecordButton() {
		return recordButton;
	}

	public static long getMaxDurationMillis(MediaRecorderActivity activity) {
		return activity.maxDurationMillis;
	}

	/**
	 * 制作视频日期
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/** 文件存储路径 */
	private String outputPath;
	/** 系统录制对象 */
	private static MediaRecorder mediaRecorder;
	/** 录制倒计时 */
	private static CountDownTimer countDownTimer = null;
	/** 后置摄像头 */
	private int cameraId = 0;
	/** 提示 */
	private TextView hintText;

	/** 旋转视频录制设定值 */
	private final static SparseIntArray rotationDegrees = new SparseIntArray();

	static {
		rotationDegrees.append(Surface.ROTATION_0, 90);
		rotationDegrees.append(Surface.ROTATION_90, 0);
		rotationDegrees.append(Surface.ROTATION_180, 270);
		rotationDegrees.append(Surface.ROTATION_270, 180);

	}

	public static void setCountDownTimer(CountDownTimer countDownTimer) {
		MediaRecorderActivity.countDownTimer = countDownTimer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 强制竖屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 窗口半透明
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// 布局
		setContentView(R.layout.video_recorder);
		// 获取传递参数
		Intent intent = getIntent();
		// "millisInFuture" replaces the 11 s default, and that value also becomes the recorder's
		// maximum duration. "saveDir" replaces the temporary directory as the base folder.
		if (null != intent) {
			if (intent.hasExtra("millisInFuture")) {
				// 视频时长
				maxDurationMillis = intent.getLongExtra("millisInFuture",
						11 * 1000);
			}

			if (intent.hasExtra("saveDir")) {
				saveDirectory = intent.getStringExtra("saveDir");
			}
		}
		// 定义surfaceView
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		// 开始按钮和布局
		recordButton = (ImageView) findViewById(R.id.record_button);
		// 取消按钮和布局
		cancelLayout = (LinearLayout) findViewById(R.id.layout_cancel);
		// 确认按钮和布局
		confirmLayout = (LinearLayout) findViewById(R.id.layout_confirm);

		switchCameraLayout = (LinearLayout) findViewById(R.id.layout_switch_camera);
		hintText = (TextView) findViewById(R.id.hint_switch_camera);

		timeText = (TextView) findViewById(R.id.time_text);

		// progressBar
		progressBar = (ProgressBar) findViewById(R.id.recorder_progress_ring_view);

		recordButton.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);

		switchCameraLayout.setOnClickListener(this);

		// surfaceHolder类，抽象接口提供了一个固定的Surface
		surfaceHolder = surfaceView.getHolder();
		// setTransparent
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		// Keeps the display awake while the preview surface is shown.
		surfaceHolder.setKeepScreenOn(true);
		// surfaceHolder加入回调接口
		surfaceHolder.addCallback(this);

		// 布局完成后回调
		recordButton
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(new RecorderLayoutListener(this));
	}

	/**
	 * @Description:打开摄像头
	 * 
	 * @param activity
	 */
	public static void openCamera(MediaRecorderActivity activity) {
		// 若系统相机数量为2，则打开指定相机
		if (Camera.getNumberOfCameras() == 2) {
			// With exactly two cameras the selected id is opened (0 or 1, toggled by the switch
			// button). Otherwise Camera.open() picks the first back-facing camera and cameraId is
			// ignored.
			activity.camera = Camera.open(activity.cameraId);
		} else {
			activity.camera = Camera.open();
		}

		// 获取相机参数
		Camera.Parameters params = activity.camera.getParameters();
		// The size and focus mode are only set while previewSize is still null, which is the first
		// open in this activity instance. Later opens after a camera switch skip this block.
		if (null == activity.previewSize) {
			// 录制视频尺寸
			activity.previewSize = activity.camera.new Size(640, 480);
			// 获得支持对焦：对焦模式 参数
			List<String> focusModes = params.getSupportedFocusModes();
			// 设置对焦模式
			if (focusModes.contains("continuous-video")) {
				// 连续自动对焦 适合视频
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			} else if (focusModes.contains("auto")) {
				// 自动对焦
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			// 重新设置到系统相机中
			activity.camera.setParameters(params);
		}
		// 设置预览方向
		activity.camera.setDisplayOrientation(90);
	}

	@Override
	public void onPause() {
		// An ongoing take is stopped before the camera is released, because the recorder is using
		// that camera.
		checkStatusAndStopRecord();
		releaseCamera();
		super.onPause();
	}

	/**
	 * @Description:停止录制视频
	 * 
	 */
	public static void stopRecording() {
		resetRecording();

	}

	/**
	 * @Description:停止录制视频
	 * 
	 */
	private static void resetRecording() {
		// All steps share one try block. If any step throws, for example stop() on a recorder that
		// has no valid data, the remaining steps are skipped and stopFailed is set, and a later
		// confirm then acts as cancel. recording is cleared in every case.
		try {
			// 停止计时
			countDownTimer.cancel();
			// 初始化按钮和布局
			cancelLayout.setVisibility(View.VISIBLE);
			confirmLayout.setVisibility(View.VISIBLE);
			switchCameraLayout.setVisibility(View.VISIBLE);
			recordButton.setImageResource(R.drawable.recorder_start_button);
			// 停止录制
			mediaRecorder.stop();
			mediaRecorder.reset();
		} catch (Exception e) {
			e.printStackTrace();
			stopFailed = true;
		}
		recording = false;
	}

	/**
	 * 释放摄像机
	 */
	private void releaseCamera() {
		// 判断相机对象
		try {
			// Exceptions during release are ignored. The field is set to null in finally, so later
			// code sees no camera even when release failed.
			if (camera != null) {
				// 停止预览
				camera.stopPreview();
				// 关闭预览回调
				camera.setPreviewCallback(null);
				// unlock
				camera.unlock();
				// release
				camera.release();
			}
		} catch (RuntimeException ex) {
		} finally {
			camera = null;
		}
	}

	/**
	 * @param: holder
	 *             surfaceHolder
	 * @param: format
	 *             int
	 * @param: width
	 *             宽
	 * @param: height
	 *             高
	 * @Description:surface回调实现
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder,
	 *      int, int, int)
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		this.surfaceHolder = holder;
		// 设置surface属性
		if (camera != null) {
			try {
				// If the preview cannot be attached to the surface, the camera is released and the
				// screen closes.
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
				releaseCamera();
				this.finish();
			}
		}
	}

	/**
	 * @param: holder
	 *             surfaceHolder
	 * @Description:surface回调实现
	 * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.surfaceHolder = holder;
	}

	/**
	 * @param: holder
	 *             surfaceHolder
	 * @Description:surface回调实现
	 * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 判断录制状态
		if (recording && camera != null) {
			// During a take the camera is unlocked and held by the recorder, so it is locked back
			// before the release below.
			camera.lock();
		}

		this.surfaceView = null;
		this.surfaceHolder = null;

		// The recorder is released here and set to null, so the next take in onClick creates a
		// fresh one.
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}

		releaseCamera();

	}

	/**
	 * @param: v
	 *             view
	 * @Description:屏幕view点击事件实现
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */

	@Override
	public void onClick(View v) {
		if (v == recordButton) {
			// 录制按钮，录制结束时和开始时
			if (!recording) {
				// The recorder is reused across takes, and reset returns it to its initial state
				// before it is configured again.
				if (mediaRecorder == null)
					mediaRecorder = new MediaRecorder();
				mediaRecorder.reset();

				// Preview must stop and the camera must be unlocked before the recorder can take
				// it over. With no open camera, setCamera is skipped.
				if (camera != null) {
					camera.stopPreview();
					camera.unlock();
					mediaRecorder.setCamera(camera);
				}

				try {
					// Cleared at the start of each take, so only a failure to stop this take makes
					// confirm act as cancel.
					stopFailed = false;
					// 开始计时
					countDownTimer.start();
					progressBar.setProgress(0);
					// 取消按钮不可见
					cancelLayout.setVisibility(View.GONE);
					// 确认按钮不可见
					confirmLayout.setVisibility(View.GONE);
					// 摄像头切换按钮不可见
					switchCameraLayout.setVisibility(View.GONE);
					// 开始按钮，变为停止按钮
					recordButton.setImageResource(R.drawable.recorder_stop_button);
					// 音频来源为CAMCORDER
					mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
					// 视频来源为CAMERA
					mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
					// 输出格式为MP4
					mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
					// 音频格式
					mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
					// 视频格式
					mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

					// The preview surface and the video are both fixed to previewSize, which
					// openCamera sets to 640x480.
					surfaceHolder.setFixedSize(previewSize.width,
							previewSize.height);

					mediaRecorder.setVideoSize(previewSize.width,
							previewSize.height);
					// 最长录制时间
					mediaRecorder.setMaxDuration((int) maxDurationMillis);
					// 竖屏模式
					Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
					// The orientation hint is the sensor orientation of the camera in use, found
					// with the same two-camera rule as in openCamera.
					Camera.getCameraInfo(Camera.getNumberOfCameras() == 2 ? cameraId : 0, cameraInfo);
					mediaRecorder.setOrientationHint(cameraInfo.orientation);
					mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

					// 判断保存路径
					if (saveDirectory != null) {
						// 视频保存路径文件夹
						File file = new File(saveDirectory + "/videos");
						// 确保文件夹存在
						if (!file.exists()) {
							// mkdir only creates the last folder level, so the base directory must
							// already exist.
							file.mkdir();
						}
						// 路径合成
						outputPath = file
								+ "/"
								+ dateFormat.format(
										new Date(System.currentTimeMillis()))
										.replace("-", "") + "-"
								+ String.valueOf(System.currentTimeMillis())
										.substring(((String.valueOf(System
												.currentTimeMillis()))
												.length() - 3)) + ".mp4";

						mediaRecorder.setOutputFile(outputPath);
						// 准备
						mediaRecorder.prepare();
						// 开始
						mediaRecorder.start();

						// Set only after start() succeeds, so a failure anywhere above leaves the
						// screen in its idle state.
						recording = true;
					}

				} catch (Exception e) {
					// On failure, resetRecording restores the buttons. Its stop() call fails on a
					// recorder that never started, so stopFailed is set. The recorder is then
					// reset, and the camera is locked back and its preview restarted.
					e.printStackTrace();
					resetRecording();
					mediaRecorder.reset();
					if (camera != null) {
						camera.lock();
						camera.startPreview();
					}
				}
			} else {
				// 结束录制
				resetRecording();
			}
		} else if (v == cancelLayout) {
			// 取消按钮
			cancelRecording();
		} else if (v == confirmLayout) {
			// Confirming after a failed stop discards the file, exactly like cancel.
			if (stopFailed) {
				cancelRecording();
				return;
			}
			Intent intent = new Intent();
			// outputPath is null if no take ever reached the naming step.
			intent.putExtra("filePath", outputPath);
			setResult(Activity.RESULT_OK, intent);
			this.finish();
		} else if (v == switchCameraLayout) {
			if (switchCameraLayout.getTag().equals("0")) {
				// 切换到前置摄像头
				hintText.setText(R.string.hint_switch_front_camera);
				// Tag "0" means back camera and "1" means front. The camera is reopened with the
				// matching id.
				switchCameraLayout.setTag("1");
				cameraId = 1;
			} else {
				// 切换到后置摄像头
				hintText.setText(R.string.hint_switch_back_camera);
				switchCameraLayout.setTag("0");
				cameraId = 0;
			}
			// The camera is reopened through openCamera so the new cameraId takes effect. Errors
			// are only logged.
			releaseCamera();
			try {
				openCamera(this);
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @Description:取消录制并删除录制文件
	 */
	private void cancelRecording() {
		// 释放资源
		resetRecording();
		// Cancel stops any take, releases the camera and deletes the last output file before
		// closing.
		releaseCamera();
		// 删除录制文件
		if (outputPath != null) {
			File file = new File(outputPath);
			if (file.exists()) {
				file.delete();
			}
		}
		setResult(RESULT_CANCELED);
		// 访问finish()方法时，会将栈中存放的当前Activity的示例删除，这样当再次回到这个Activity时需要重新创建
		// 调用 finished()，该activity进入destroyed状态。
		this.finish();
	}

	/**
	 * @Description:系统返回按钮响应
	 */
	@Override
	public void onBackPressed() {
		// Back during a take only stops it and keeps the screen open; otherwise back acts as
		// cancel.
		if (recording) {
			resetRecording();
		} else {
			cancelRecording();
		}
	}

	/**
	 * @Description:若正在录制则停止录制
	 */
	public static void checkStatusAndStopRecord() {
		if (recording) {
			resetRecording();
		}
	}

	@Override
	protected void onDestroy() {

		// Clearing the static state keeps the next instance from seeing old views, an old recorder
		// or an old timer.
		recording = false;
		stopFailed = false;
		countDownTimer = null;
		cancelLayout = null;
		recordButton = null;
		confirmLayout = null;
		switchCameraLayout = null;
		mediaRecorder = null;

		super.onDestroy();
	}
}
