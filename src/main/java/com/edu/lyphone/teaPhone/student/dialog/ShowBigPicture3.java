/*
 * Shows a full-screen dialog with a close icon and a picture read from the local file system.
 * onCreate gives Uri.fromFile of the stored path straight to the ImageViewTool, so nothing is
 * downloaded when the dialog opens. asyncInsertImage is a separate entry point that fetches a
 * cloud image through AsyncImageLoader and a ShowBigPicture3Callback. onCreate never calls it.
 */
package com.edu.lyphone.teaPhone.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.tool.ImageViewTool;

import java.io.File;

import unnamed.ShowBigPicture3Callback;

/**
 * 大图预览
 */
public class ShowBigPicture3 extends Dialog implements OnClickListener {
	private ImageView closeView;
	private String imagePath;
	private AsyncImageLoader imageLoader;
	private Context context;
	WindowManager windowManager;

	private ImageViewTool imageTool;

	// 供图片加载回调访问
	public static Context getOwnerContext(ShowBigPicture3 picture) {
		return picture.context;
	}

	/**
	 * Returns null until onCreate has looked up the view.
	 */
	public static ImageViewTool getImageTool(ShowBigPicture3 picture) {
		return picture.imageTool;
	}

	public ShowBigPicture3(Context context, String imagePath) {
		this(context, 0, imagePath);
	}

	public ShowBigPicture3(Context context, int theme, String imagePath) {
		super(context, theme);
		this.context = context;
		// In this class imagePath is read as a local file path in onCreate, not as a URL.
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
		// new File throws a NullPointerException on a null path, so imagePath must be set; the
		// file's existence is not checked before the view gets the URI.
		imageTool.setImageURI(Uri.fromFile(new File(imagePath)));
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
		// Created lazily on the first call and kept for later ones.
		if (imageLoader == null)
			imageLoader = new AsyncImageLoader(false);

		// This method builds a cloud URL, with imageUrl appended unescaped as the f query value.
		// The callback reaches the image view through getImageTool.
		String imgUrl = SystemUtil.getCloudBaseFileUrl() + "image.do?f="
				+ imageUrl;
		imageLoader.loadDrawable(imgUrl, new ShowBigPicture3Callback(this));
	}
}
