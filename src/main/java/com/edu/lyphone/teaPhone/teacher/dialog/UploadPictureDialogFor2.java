/*
 * Shows a dialog that, when the teacher taps upload, resizes or rotates each chosen picture, saves
 * the results and hands the new paths to a PictureUploadTask. onCreate must run first, because it
 * binds the buttons, hint text and round progress bar that onClick and uploadPicture use. The task
 * receives this dialog as its ProgressInterface. Progress goes to the round bar through
 * setProgress, and isCancel reports the flag the cancel button raises. The static accessors let
 * outside code read picturePaths and read or replace savedPaths.
 */
package com.edu.lyphone.teaPhone.teacher.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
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
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.room.board.BoardUtil;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.sysafen.edu.socket.interf.ProgressInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PictureUploadTask;

import utility.StorageUtil;

/**
 * 双屏上上传图片的dialog
 * 
 */
public class UploadPictureDialogFor2 extends Dialog implements OnClickListener,
		ProgressInterface {
	private int pictureType = 0;
	private Button uploadButton;
	private Button cancelButton;
	private RoundProgressBar progressBar;
	private TextView hintView;
	/**
	 * Raised only by the cancel button while the progress bar is visible, and never cleared, so it
	 * stays true for the life of this dialog.
	 */
	private boolean cancelled;
	private AbstractTeacherActivity activity;

	/**
	 * Static accessors return the dialog's own list objects directly, so callers see and change
	 * the live lists.
	 */
	public static List getPicturePaths(UploadPictureDialogFor2 dialog) {
		return dialog.picturePaths;
	}

	/**
	 * The caller's list of chosen files; its order fixes the order of the processed paths sent to
	 * the task.
	 */
	private List<String> picturePaths;

	public static List getSavedPaths(UploadPictureDialogFor2 dialog) {
		return dialog.savedPaths;
	}

	public static void setSavedPaths(UploadPictureDialogFor2 dialog, List savedPaths) {
		dialog.savedPaths = savedPaths;
	}

	private List<String> savedPaths;

	public UploadPictureDialogFor2(AbstractTeacherActivity activity,
			int theme, List<String> paths) {
		super(activity, theme);
		this.activity = activity;
		this.picturePaths = paths;
	}

	/**
	 * Delegates with theme 0, then records the picture type.
	 */
	public UploadPictureDialogFor2(AbstractTeacherActivity activity,
			List<String> paths, int pictureType) {
		this(activity, 0, paths);
		this.pictureType = pictureType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Window window = this.getWindow();
		// requestFeature has to come before setContentView, or Android throws when the window
		// feature is requested.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.uploadpicturedlg_layout);
		window.setGravity(Gravity.CENTER);

		hintView = (TextView) findViewById(R.id.infoView);

		uploadButton = (Button) findViewById(R.id.okBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar2);

		// Touches outside the dialog do not close it, so only the cancel button dismisses it.
		this.setCanceledOnTouchOutside(false);
		uploadButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// The second setLayout replaces the first, so the window ends up sized to its content.
		window.setLayout(800, 470);
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

	}

	@Override
	public void onClick(View v) {
		if (v == uploadButton) {
			// Uploads at once when hasUpload is set; otherwise the double-screen flag decides.
			if (UploadPictureToBoardActivity.getInstance_2().hasUpload) {
				uploadPicture();

			} else {
				// With the double-screen flag on, no upload starts here; only a
				// TeaCheckManagerContentIsOpen request with an empty map is sent.
				if (CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
					Map<String, Object> map = new HashMap<String, Object>();
					activity.sendReq("TeaCheckManagerContentIsOpen", map);
				} else {
					uploadPicture();
				}
			}
		} else if (v == cancelButton) {
			// A visible progress bar means an upload is under way, so cancel only raises the flag
			// and leaves the dialog open; otherwise it closes the dialog.
			if (progressBar.getVisibility() == View.VISIBLE) {
				cancelled = true;
			} else {
				this.dismiss();
			}
		}

	}

	/**
	 * 上传图片
	 */
	public void uploadPicture() {
		try {
			hintView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			uploadButton.setEnabled(false);
			uploadButton.setBackgroundColor(Color.GRAY);
			cancelButton.setEnabled(true);

			// 处理后要上传的图片路径数组
			String[] temPaths = new String[picturePaths.size()];

			// Each picture with a rotation of 0 goes through compressPicture and any other through
			// rotatePicture; the result lands at the same index in temPaths.
			for (int y = 0; y < temPaths.length; y++) {
				/*
				 * 旋转角度为0的图片按需压缩，否则先旋转再缩放
				 */
				Log.e("degree", "degree is = "  + SystemUtil.readDegree(picturePaths.get(y)));
				if (SystemUtil.readDegree(picturePaths.get(y)) == 0) {
					temPaths[y] = compressPicture(picturePaths.get(y));
				} else {
					temPaths[y] = rotatePicture(picturePaths.get(y));
				}
			}
			PictureUploadTask task = new PictureUploadTask(this);
			task.execute(temPaths);
		} catch (Exception e) {
			e.printStackTrace();
			progressBar.setVisibility(View.GONE);
			hintView.setVisibility(View.VISIBLE);
			uploadButton.setEnabled(true);
		}

	}

	/**
	 * 压缩图片
	 * 
	 * @param path
	 *            用户所选的图片路径
	 * @return 要上传的图片路径
	 */
	private static String compressPicture(String path) {
		String temp = "";
		// A null, empty or missing path yields an empty string, and that empty entry is still
		// passed on to the task.
		if (path == null || path.equals("") || !(new File(path).exists())) {
			return temp;
		}

		// 获取图片大小
		Point realSize = BoardUtil.getImageSize(path);

		// 如果图片像素数大于1024*768时,压缩图片
		if (realSize.x * realSize.y > 768 * 1024) {
			// 将图片转到内存中
			Bitmap bm = BitmapFactory.decodeFile(path);

			// 进行分辨率缩小
			float ratio = (float) bm.getWidth() / (float) bm.getHeight();
			int newWidth, newHeight;
			// Fits the image inside a 1024x768 box while keeping its shape: 2048x1024 has ratio
			// 2.0 and becomes 1024x512, 3000x4000 has ratio 0.75 and becomes 576x768, and an exact
			// 4:3 image takes the else branch and becomes 1024x768.
			if (ratio > 4.0f / 3.0f) {
				newWidth = 1024;
				newHeight = (int) (newWidth / ratio);
			} else {
				newHeight = 768;
				newWidth = (int) (newHeight * ratio);
			}
			// With filter false the scaling uses nearest-neighbour sampling; the full-size bitmap
			// is recycled right after to free its memory.
			Bitmap scaled = Bitmap.createScaledBitmap(bm, newWidth, newHeight, false);
			bm.recycle();
			bm = scaled;

			// 将新的分位率的图片存放到SD中,并返回图片路径;无法获取存放目录时返回原路径
			temp = path;
			FileOutputStream fos = null;
			try {
				// The output path is the receive directory joined to a time-based name; if
				// building or writing it fails, temp falls back to the original path.
				temp = StorageUtil.getReceiveFileDir() + generateFileName();
				fos = new FileOutputStream(temp);
				// PNG is lossless, so Android ignores the quality argument of 0.
				bm.compress(CompressFormat.PNG, 0, fos);
				fos.flush();
				fos.close();
				bm.recycle();
			} catch (Exception e) {
				e.printStackTrace();
				temp = path;
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception closeError) {
					}
				}
			}

		} else {
			temp = path;
		}
		return temp;
	}

	/**
	 * 旋转图片
	 * 
	 * @param path
	 *            用户所选的图片路径
	 * @return 要上传的图片路径
	 */
	private static String rotatePicture(String path) {
		String temp = "";
		if (path == null || path.equals("") || !(new File(path).exists())) {
			return temp;
		}

		// 将图片转到内存中
		Bitmap bm = BitmapFactory.decodeFile(path);
		// The angle is read again here and the rotation pivots on the bitmap's centre.
		int degree = SystemUtil.readDegree(path);
		Matrix m = new Matrix();
		m.setRotate(degree, bm.getWidth() / 2, bm.getHeight() / 2);
		// For 90 or 270 degrees the width and height swap, which is why the ratio below is taken
		// from the rotated bitmap.
		Bitmap rotated = Bitmap
				.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
		bm.recycle();
		bm = rotated;

		// 进行分辨率缩小;若旋转了,图片的宽高会发生交换
		float ratio = (float) bm.getWidth() / (float) bm.getHeight();
		int newWidth, newHeight;
		// Unlike compressPicture there is no pixel-count threshold, so every rotated picture is
		// rescaled to the 1024x768 box, and a small one is enlarged.
		if (ratio > 4.0f / 3.0f) {
			newWidth = 1024;
			newHeight = (int) (newWidth / ratio);
		} else {
			newHeight = 768;
			newWidth = (int) (newHeight * ratio);
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bm, newWidth, newHeight, false);
		bm.recycle();
		bm = scaled;

		// 将新的分位率的图片存放到SD中,并返回图片路径;无法获取存放目录时返回原路径
		temp = path;
		FileOutputStream fos = null;
		try {
			temp = StorageUtil.getReceiveFileDir() + generateFileName();
			fos = new FileOutputStream(temp);
			bm.compress(CompressFormat.PNG, 0, fos);
			fos.flush();
			fos.close();
			bm.recycle();
		} catch (Exception e) {
			e.printStackTrace();
			temp = path;
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception closeError) {
				}
			}
		}
		return temp;
	}

	/**
	 * 生成合适的文件名.规则以系统当前时间为依据
	 * 
	 * @return 文件名字符串
	 */
	private static String generateFileName() {
		// The name is the current time in milliseconds, for example 1700000000000.jpg.
		long currentTime = System.currentTimeMillis();
		return currentTime + ".jpg";
	}

	@Override
	public ProgressBar getProgressBar() {
		// Builds a new plain ProgressBar on each call; the round bar shown in the dialog is not
		// returned.
		return new ProgressBar(activity);
	}

	@Override
	public boolean isCancel() {
		return cancelled;
	}

	@Override
	public void setProgress(int progress) {
		// Passes progress straight to the round bar in the dialog.
		progressBar.setProgress(progress);

	}

}
