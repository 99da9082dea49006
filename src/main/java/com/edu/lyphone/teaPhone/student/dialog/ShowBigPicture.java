/*
 * Shows a full-screen dialog with a close icon and loads one image over HTTP from the host that
 * ClientSocketUtil.ServerIP reports. onCreate finds the views first and then calls
 * asyncInsertImage. That method builds the URL and gives it to an AsyncImageLoader together with a
 * ShowBigPictureCallback. The static accessors expose the dialog's context and layout to that
 * callback.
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
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.tool.ImageViewTool;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import unnamed.ShowBigPictureCallback;

/**
 * 大图预览，图片从服务器地址异步加载
 */
public class ShowBigPicture extends Dialog implements OnClickListener {
	private ImageView closeView;
	private String imagePath;
	private AsyncImageLoader imageLoader;
	private Context context;
	WindowManager windowManager;
	private LinearLayout container;
	private ImageViewTool imageTool;

	// 供图片加载回调访问
	public static Context getOwnerContext(ShowBigPicture picture) {
		return picture.context;
	}

	/**
	 * Returns null until onCreate has looked up the layout.
	 */
	public static LinearLayout getContainer(ShowBigPicture picture) {
		return picture.container;
	}

	public ShowBigPicture(Context context, String imagePath) {
		this(context, 0, imagePath);
	}

	public ShowBigPicture(Context context, int theme, String imagePath) {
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
		container = (LinearLayout) findViewById(R.id.show_big_picture_layout);
		imageTool = (ImageViewTool) findViewById(R.id.show_big_picture_tool);
		// Called after the lookups, so getContainer already returns the layout by the time loading
		// starts.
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
		// The loader is built on the first call and reused by later calls on the same dialog.
		if (imageLoader == null)
			imageLoader = new AsyncImageLoader(false);
		String address = ClientSocketUtil.ServerIP();
		// Only the text after the first colon is kept: abc:def becomes def, and an address with no
		// colon is used unchanged.
		if (address.contains(":")) {
			address = address.substring(address.indexOf(":") + 1);
		}
		String interfaceName = ClientSocketUtil.changePath(imageUrl);
		// changePath's result goes straight after the colon, so it has to begin with the port.
		// Only spaces are escaped, e.g. a b.jpg becomes a%20b.jpg; all other characters pass
		// through unchanged.
		String imgUrl = "http://" + address + ":"
				+ interfaceName.replaceAll(" ", "%20");

		imageLoader.loadDrawable(imgUrl, new ShowBigPictureCallback(this));
	}

}
