/*
 * Shows a centered dialog without a title that reports the installed app version, taken from the
 * package manager. The version replaces the "xxx" placeholder in the layout's note text. Both the
 * confirm button and the close image just dismiss it.
 */
package com.edu.lyphone.teaPhone.teacher.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.edu.lyphone.R;

public class VersionCheckDialog1 extends Dialog implements View.OnClickListener {
	WindowManager windowManager;
	private Context context;
	private Button confirmButton;// 确定按钮
	private ImageView closeImage;// 确定关闭按钮
	
	public VersionCheckDialog1(Context context) {
		this(context, 0);
	}
	
	public VersionCheckDialog1(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		// 设置window属性
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_versioncheck1);
		window.setGravity(Gravity.CENTER);
		confirmButton = (Button) findViewById(R.id.diaglog1_queding1);
		closeImage = (ImageView) findViewById(R.id.dialog1_close);
		TextView yellowText = (TextView)findViewById(R.id.diaglog1_note1);
		confirmButton.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		//显示当前版本号
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			if(packageInfo != null) {
			// If the package lookup fails, the exception is swallowed and the note keeps its "xxx"
			// placeholder.
			yellowText.setText(yellowText.getText().toString().replace("xxx", packageInfo.versionName));
			}
		} 
		catch (Exception ex) {	}
		// dialog大小随着屏幕大小而变化
		windowManager = window.getWindowManager();
		Display d = windowManager.getDefaultDisplay();
		Point point = new Point();
		d.getSize(point);
		// The width is 90 percent of the screen, so a 1080-pixel-wide display gives 972 pixels,
		// and the height wraps the content.
		window.setLayout((int) (point.x * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			dismiss();
		} else if (v == closeImage) {
			dismiss();
		}
	}
	
}
