/*
 * Asks whether to send a picture. Pressing upload hides the message, disables the upload button
 * and passes the picture Intent to MainActivity's sendPicture on the instance returned by
 * getInstance_2(), then closes the dialog. Cancel only closes it.
 */
package com.edu.lyphone.teaPhone.teacher.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.R;

public class UploadPictureDialog extends Dialog implements View.OnClickListener {
	private AbstractTeacherActivity activity;
	private Button uploadButton;
	private Button cancelButton;
	private Intent pictureIntent;
	private TextView messageText;

	public UploadPictureDialog(AbstractTeacherActivity context,
			Intent pictureIntent) {
		// Theme 0 is passed to the three-argument constructor.
		this(context, 0, pictureIntent);
	}

	public UploadPictureDialog(AbstractTeacherActivity context, int theme,
			Intent pictureIntent) {
		super(context, theme);

		this.activity = context;
		// The Intent is held until upload is pressed and is then handed on as it is.
		this.pictureIntent = pictureIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Window window = getWindow();// 得到对话框
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.upload_picture_dialog);
		window.setGravity(Gravity.CENTER);

		messageText = (TextView) findViewById(R.id.messagefiletext);

		uploadButton = (Button) findViewById(R.id.lesson_upload_btn);
		cancelButton = (Button) findViewById(R.id.lesson_cancel_btn);
		setCanceledOnTouchOutside(false); // 设置点击窗体外不隐藏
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
				uploadButton.setEnabled(false);
				uploadButton.setBackgroundColor(Color.GRAY);
				cancelButton.setEnabled(true);

				// The picture is sent through the MainActivity instance from getInstance_2(),
				// whichever activity opened the dialog. If sendPicture throws, the dismiss is
				// skipped and the dialog stays open with the upload button disabled.
				MainActivity.getInstance_2().sendPicture(this.pictureIntent);
				this.dismiss();
			} catch (Exception e) {
			}
		} else if (v == cancelButton) {
			this.dismiss();
		}
	}
}
