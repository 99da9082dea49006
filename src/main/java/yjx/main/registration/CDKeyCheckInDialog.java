package yjx.main.registration;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.edu.lyphone.R;

import java.io.File;
import java.util.Timer;

import unnamed.ExitTask;
import yjx.product.install.InstallKit;
import yjx.product.install.YJManager;

/**
 * 序列号登记对话框，创建时即显示。输入的序列号交 InstallKit.validateCDKey 校验（须经注册服务器确认），
 * 不通过时提示序列号错误，通过也只关闭对话框：这里不写密匙文件，不登记任何序列号。取消则退出程序。
 */
public class CDKeyCheckInDialog extends Dialog implements View.OnClickListener {

	private final YJManager manager;
	private EditText cdkeyText;
	private Button okButton;
	private Button cancelButton;

	public CDKeyCheckInDialog(Context context, YJManager manager, File keyFile) {
		super(context);
		this.manager = manager;
		setCancelable(false);
		show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.input_cdkey);
		cdkeyText = (EditText) findViewById(R.id.cdkey);
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == okButton) {
			String cdkey = cdkeyText.getText().toString().trim();
			String machineCode = Registration.getMachineCode(getContext());
			if (InstallKit.validateCDKey(getContext(), cdkey, manager, machineCode) == 1) {
				dismiss();
			} else {
				Toast.makeText(getContext(), R.string.cdkey_error, Toast.LENGTH_SHORT).show();
			}
		} else if (view == cancelButton) {
			dismiss();
			new Timer().schedule(new ExitTask(this), 0);
		}
	}
}
