/*
 * Shows a dialog that renames one file within its own folder. The text field starts with the given
 * name; on confirm, the typed base name is joined to the file's current extension and passed to
 * File.renameTo. Each outcome is reported with a short toast, and on success the renamed File goes
 * to the IDialogResult callback. The two-argument constructor sets only the context, so file, name
 * and callback come from the four-argument one, and onClick needs file to be set.
 */
package com.edu.lyphone.teaPhone.student.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.dialog.BaseDialog;
import com.edu.lyphone.college.interfaces.IDialogResult;

import java.io.File;

public class PhotoReNameActionDialog extends BaseDialog {

	private EditText nameInput;
	private Button confirmButton;
	private Button cancelButton;
	private File file;
	private String name;
	private IDialogResult resultCallback;
	private Context context;

	WindowManager windowManager;

	public PhotoReNameActionDialog(Context context, File file, String name,
			IDialogResult resultCallback) {
		this(context, 0);
		this.file = file;
		this.name = name;
		this.resultCallback = resultCallback;
	}

	public PhotoReNameActionDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		// 去掉标题栏
		window.requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.rename_file_dialog);

		window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);// 设置显示在视图中央
		errView = (TextView) findViewById(R.id.msg);
		nameInput = (EditText) findViewById(R.id.nameInput);
		nameInput.setText(name);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);

		windowManager = window.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// The width is 90 percent of the display width, e.g. 972 px on a 1080 px wide screen, and
		// the height wraps the content.
		getWindow().setLayout((int) (size.x * 0.9),
				LayoutParams.WRAP_CONTENT);

		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		if (v == this.confirmButton) {
			// Leading and trailing spaces are trimmed, so input made only of spaces counts as
			// empty and reaches the prompt branch.
			String name = nameInput.getText().toString().trim();
			if (!name.equals("") && name != null) {
				if (!file.exists()) {
					Toast.makeText(context, "原文件不存在！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				String wholeName = file.getName();
				// The extension is the text after the last dot. A name with no dot has no
				// extension, so the typed name is used as it is.
				int dot = wholeName.lastIndexOf(".");
				String ext = dot >= 0 ? "." + wholeName.substring(dot + 1) : "";
				// For a file photo.1.jpg and input trip, the last dot gives ext .jpg, so the
				// target is the file's folder followed by /trip.jpg.
				String target = file.getParent() + "/" + name + ext;
				File toFile = new File(target);
				// An existing target is never overwritten; renameTo runs only when nothing sits at
				// the new path.
				if (!toFile.exists()) {
					boolean result = file.renameTo(toFile);
					if (result) {
						Toast.makeText(context, "重命名成功！", Toast.LENGTH_SHORT)
								.show();
						// After a successful rename the dialog closes itself only when a callback
						// was supplied; without one it stays open.
						if (resultCallback != null) {
							resultCallback.onResultBack(toFile);
							dismiss();
						}
					} else {
						Toast.makeText(context, "重命名失败！", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					// Confirming the unchanged name makes the target the same path as the source,
					// e.g. a.jpg with input a, and that case just closes the dialog.
					if(toFile.getAbsolutePath().equals(file.getAbsolutePath())){
							dismiss();
					} else {
						Toast.makeText(context, "该文件已存在！", Toast.LENGTH_SHORT)
							.show();
					}
				}
			} else {
				Toast.makeText(context, "请输入文件名！", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v == this.cancelButton) {
			dismiss();
		}
	}

}
