/*
 * Shows a full-screen dialog with a close icon and one image fetched from the cloud file service.
 * onCreate finds the views and then calls asyncInsertImage. That method builds the address from
 * SystemUtil.getCloudBaseFileUrl, the image.do endpoint and the given path, then passes it to an
 * AsyncImageLoader with a ShowBigPicture2Callback. The static accessors give that callback the
 * dialog's context and layout.
 */
package com.edu.lyphone.teaPhone.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.edu.lyphone.R;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.tool.ImageViewTool;

import unnamed.ShowBigPicture2Callback;

/**
 * 大图预览
 */
public class ShowBigPicture2 extends Dialog implements OnClickListener {
	private ImageView closeView;
	private String imagePath;
	private AsyncImageLoader imageLoader;
	private Context context;
	WindowManager windowManager;
	private LinearLayout container;
	private ImageViewTool imageTool;

	// 供图片加载回调访问
	public static Context getOwnerContext(ShowBigPicture2 picture) {
		return picture.context;
	}

	/**
	 * Returns null before onCreate has run.
	 */
	public static LinearLayout getContainer(ShowBigPicture2 picture) {
		return picture.container;
	}

	public ShowBigPicture2(Context context, String imagePath) {
		this(context, 0, imagePath);
	}

	public ShowBigPicture2(Context context, int theme, String imagePath) {
		super(context, theme);
		this.context = context;
		this.imagePath = imagePath;
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		// 去掉标题栏
		window.requestFeature(1);
		setContentView(R.layout.show_big_picture);
		// 设置显示在视图中央
		window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		setCanceledOnTouchOutside(false); // 点击Dialog外部区域不关闭Dialog
		windowManager = window.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		closeView = (ImageView) findViewById(R.id.close_dialog_imageview);
		closeView.setOnClickListener(this);
		imageTool = (ImageViewTool) findViewById(R.id.show_big_picture_tool);
		container = (LinearLayout) findViewById(R.id.show_big_picture_layout);
		// Runs after container and imageTool are found, because the callback reaches the container
		// through getContainer.
		asyncInsertImage(imagePath);
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			this.dismiss();
		}
	}

	/**
	 * 异步添加图片
	 * 
	 * @param imageUrl
	 */
	public void asyncInsertImage(String imageUrl) {
		// Built lazily on the first call and reused afterwards.
		if (imageLoader == null)
			imageLoader = new AsyncImageLoader(false);

		// Unlike ShowBigPicture, the path is appended with no escaping: a path a b.png produces a
		// URL ending image.do?f=a b.png, space included.
		String imgUrl = SystemUtil.getCloudBaseFileUrl() + "image.do?f="
				+ imageUrl;
		imageLoader.loadDrawable(imgUrl, new ShowBigPicture2Callback(this));
	}
}
