package com.edu.lyphone.college.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;

import java.io.File;

/**
 * 录像完成后的操作: 重命名保存、添加到笔记或删除; 返回结果时不显示添加到笔记
 */
public class VideoCompleteActionDialog extends BaseDialog {
	WindowManager windowManager;
	// 选项
	private Button confirmButton, attachToNoteButton, deleteButton;
	private EditText nameInput;

	private Context hostContext;
	private String filePath;

	private boolean returnResult;

	public VideoCompleteActionDialog(Context context, String filePath, boolean returnResult) {
		this(context, 0);
		this.filePath = filePath;
		this.returnResult = returnResult;
	}

	public VideoCompleteActionDialog(Context context, int theme) {
		super(context, theme);
		hostContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_video_complete_action);
		window.setGravity(Gravity.CENTER);

		// 获取控件
		errView = (TextView) findViewById(R.id.errView);
		nameInput = (EditText) findViewById(R.id.nameView);
		nameInput.setText(new File(filePath).getName().replace(".mp4", ""));
		confirmButton = (Button) findViewById(R.id.saveBtn);
		confirmButton.setOnClickListener(this);
		attachToNoteButton = (Button) findViewById(R.id.joinBtn);
		attachToNoteButton.setOnClickListener(this);

		// 如果返回结果，关闭跳转到笔记选项
		if (returnResult) {
			attachToNoteButton.setVisibility(View.GONE);
		}

		deleteButton = (Button) findViewById(R.id.deleteBtn);
		deleteButton.setOnClickListener(this);

		windowManager = window.getWindowManager();
		Point size = new Point();
		Display display = windowManager.getDefaultDisplay();
		display.getSize(size);

		// 宽度为屏幕的90%
		int width = (int) (size.x * 0.9);
		window.setLayout(width, LayoutParams.WRAP_CONTENT);

		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		if (v == attachToNoteButton) {
			// 验证网络状态
			if (MainActivityStudent.getInstance_2() != null && MainActivityStudent.getInstance_2().noWeb) {
				Toast.makeText(hostContext, "无法连接网络！", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(hostContext, MyNoteActivity.class);
				intent.putExtra("inClass", "true");
				intent.putExtra("attachPath", filePath);
				intent.putExtra("isAddAttach", true);
				hostContext.startActivity(intent);
			}
		} else if (v == deleteButton) {
			File file = new File(filePath);
			// 删除源文件
			if (file.exists()) {
				file.delete();
			}
			Toast.makeText(hostContext, "删除成功！", Toast.LENGTH_SHORT).show();
			dismiss();
		} else if (v == confirmButton) {
			errView.setVisibility(View.GONE);

			String newName = nameInput.getText().toString().trim();
			// 判断是否输入文件名
			if (newName.equals("")) {
				errView.setVisibility(View.VISIBLE);
				errView.setText("请输入文件名称！");
				return;
			}

			File file = new File(filePath);
			if (!file.exists()) {
				errView.setVisibility(View.VISIBLE);
				errView.setText("文件不存在！");
				return;
			}

			// 保留原扩展名
			String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1);
			String newFilePath = file.getParent() + "/" + newName + "." + suffix;

			// 名称并未修改
			if (filePath.equals(newFilePath)) {
				dismiss();
				return;
			}

			// 同路径下是否有重名文件
			File newFile = new File(newFilePath);
			if (newFile.exists()) {
				errView.setVisibility(View.VISIBLE);
				errView.setText("该文件已存在！");
				return;
			}

			if (file.renameTo(newFile)) {
				filePath = newFilePath;
				Toast.makeText(hostContext, "保存成功！", Toast.LENGTH_SHORT).show();

				// 关闭系统软键盘
				((InputMethodManager) hostContext.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
				dismiss();
			} else {
				errView.setVisibility(View.VISIBLE);
				errView.setText("保存失败");
			}
		}
	}
}
