/*
 * Shows a picture from a URL in a dialog that closes only through PreviewDialogCloseListener,
 * which is bound to the image. The image is loaded asynchronously at the given width and height.
 * When the dialog is disposed, the host activity's preview flag is cleared and the image's bitmap
 * is recycled.
 */
package com.edu.lyphone.teaPhone.teacher.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.edu.lyphone.teaPhone.teacher.constant.ActionCons;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.pingfen.PFUtility;

import unnamed.PreviewDialogCloseListener;
import com.edu.lyphone.R;

public class PreviewPictureDialog extends Dialog implements ActionCons {
	private AbstractTeacherActivity activity;
	private ImageView imageView;
	private Dialog dialog;// 自己
	private String imageUrl;// 图片地址
	private int width, height;
	
	public PreviewPictureDialog(Context context) {
		super(context);
		// The context must be an AbstractTeacherActivity, or the cast throws ClassCastException,
		// because dispose writes its preview flag.
		activity = (AbstractTeacherActivity) context;
	}
	
	public PreviewPictureDialog(Context context, int theme, String imageUrl, int width, int height) {
		super(context, theme);
		activity = (AbstractTeacherActivity) context;
		this.imageUrl = imageUrl;
		this.width = width;
		this.height = height;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//防止点击到其他区域，而影响dialog
		this.setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog_previewpicture);
		imageView = (ImageView) findViewById(R.id.dialog_previewpicture_imageView);
		//异步加载图片
	    PFUtility.asyncDownLoadImage(imageView, imageUrl, 0, width, height);
	    //重新绘制
	    imageView.invalidate();
	    
		dialog = this;
		if (imageView != null) {
			imageView.setOnClickListener(new PreviewDialogCloseListener(this));
		}
	}
	
	// 销毁对话框
	public void dispose() {
		// Depends on onCreate having set imageView and dialog, so it is called only after the
		// dialog has been shown.
		activity.isPreviewState = false;
		PFUtility.recycleImageViewBitMap(imageView);
		dialog.dismiss();// 关闭对话框
	}
}
