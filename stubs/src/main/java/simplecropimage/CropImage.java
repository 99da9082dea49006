// Stand-in for the simple-crop-image library's CropImage screen (no registry serves it): opens the picture
// at extra "image-path", puts a crop box on it (fixed to "aspectX":"aspectY" when both are given), and on
// save writes the cropped part back to that path and returns it as "image-path" with RESULT_OK. The crop
// keeps its own pixel size ("scale" asks for scaling to an output size, and no caller gives one).
// The lifted unnamed/Crop* pieces reach its members through the static accessors at the end.
package simplecropimage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CropBitmapSetter;
import unnamed.CropBitmapWaiter;
import unnamed.CropHighlight;
import unnamed.CropMatrixLoader;
import unnamed.DialogTaskRunnable;

/**
 * 图片裁剪界面。
 */
public class CropImage extends MonitoredActivity {

	private static final String TAG = "CropImage";
	/** 读入图片的最大边长 */
	private static final int IMAGE_MAX_SIZE = 1024;

	/** 当前选中的裁剪框 */
	public CropHighlight mCrop;

	private final Handler mHandler = new Handler();
	private CropImageView mImageView;
	private Bitmap mBitmap;
	private String mImagePath;
	private int mAspectX;
	private int mAspectY;
	private boolean mCircleCrop;
	private boolean mSaving;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		mImageView = new CropImageView(this);
		setContentView(buildLayout());

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mImagePath = extras.getString("image-path");
			mAspectX = extras.getInt("aspectX");
			mAspectY = extras.getInt("aspectY");
			mCircleCrop = extras.getBoolean("circleCrop");
		}
		mBitmap = mImagePath == null ? null : decode(mImagePath);
		if (mBitmap == null) {
			Log.e(TAG, "cannot read image " + mImagePath);
			finish();
			return;
		}
		mImageView.setImageBitmapResetBase(mBitmap);
		startBackgroundJob("请稍候…", new Runnable() {
			@Override
			public void run() {
				new CropBitmapWaiter(CropImage.this).run();
				new CropMatrixLoader(CropImage.this).run();
			}
		});
	}

	/** 图片在上, 取消/保存按钮在下 */
	private View buildLayout() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		root.addView(mImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		LinearLayout buttons = new LinearLayout(this);
		Button discard = new Button(this);
		discard.setText("取消");
		discard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		Button save = new Button(this);
		save.setText("保存");
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSaveClicked();
			}
		});
		buttons.addView(discard, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		buttons.addView(save, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return root;
	}

	/** 按 2 的幂缩小读入, 使长边不超过 IMAGE_MAX_SIZE */
	private static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > IMAGE_MAX_SIZE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 在后台线程执行 job, 其间显示进度框 */
	private void startBackgroundJob(String message, Runnable job) {
		ProgressDialog dialog = ProgressDialog.show(this, null, message, true, false);
		new Thread(new DialogTaskRunnable(this, job, dialog, mHandler)).start();
	}

	/** 从图片中取出框内部分, 在后台保存 */
	private void onSaveClicked() {
		if (mCrop == null || mSaving) {
			return;
		}
		mSaving = true;
		Rect r = mCrop.getCropRect();
		int width = r.width();
		int height = r.height();
		Bitmap croppedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(croppedImage);
		if (mCircleCrop) {
			Path path = new Path();
			path.addCircle(width / 2f, height / 2f, width / 2f, Path.Direction.CW);
			canvas.clipPath(path);
		}
		canvas.drawBitmap(mBitmap, r, new Rect(0, 0, width, height), null);
		startBackgroundJob("正在保存图片…", new CropBitmapSetter(this, croppedImage));
	}

	/** 写回 image-path (圆形为 PNG, 否则 JPEG), 返回该路径并关闭界面 */
	private void saveOutput(Bitmap croppedImage) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(mImagePath);
			croppedImage.compress(mCircleCrop ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			setResult(RESULT_OK, new Intent().putExtra("image-path", mImagePath));
		} catch (IOException e) {
			Log.e(TAG, "cannot write " + mImagePath, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "cannot close " + mImagePath, e);
				}
			}
		}
		croppedImage.recycle();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	public static CropImageView getImageView(CropImage cropImage) {
		return cropImage.mImageView;
	}

	public static Bitmap getBitmap(CropImage cropImage) {
		return cropImage.mBitmap;
	}

	public static void setBitmap(CropImage cropImage, Bitmap bitmap) {
		cropImage.mBitmap = bitmap;
	}

	public static void saveOutput(CropImage cropImage, Bitmap croppedImage) {
		cropImage.saveOutput(croppedImage);
	}

	public static int getAspectX(CropImage cropImage) {
		return cropImage.mAspectX;
	}

	public static int getAspectY(CropImage cropImage) {
		return cropImage.mAspectY;
	}

	public static boolean isCircleCrop(CropImage cropImage) {
		return cropImage.mCircleCrop;
	}

	public static Handler getHandler(CropImage cropImage) {
		return cropImage.mHandler;
	}
}
