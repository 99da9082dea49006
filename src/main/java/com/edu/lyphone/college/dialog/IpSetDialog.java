/*
 * Collects a server IPv4 address and port, checks them, and saves them through
 * ClientSocketUtil.putString under "webIp" and "webDomain". Validation runs on confirm: the
 * address is checked first and the port only after the address passes, and one message is shown
 * for the first failure. Only the confirm button is wired, and a touch outside the dialog does not
 * close it.
 */
package com.edu.lyphone.college.dialog;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.model.ClientInfo;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

/**
 * ip设置对话框
 */
public class IpSetDialog extends Dialog implements View.OnClickListener {
	WindowManager windowManager;
	private LoginRegisterActivity activity;
	private TextView errView;
	private EditText ipInput;
	private EditText portInput;

	// 按钮
	private Button confirmButton;

	public IpSetDialog(LoginRegisterActivity activity) {
		this(activity, 0);
	}

	public IpSetDialog(LoginRegisterActivity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_ip_config);
		window.setGravity(Gravity.CENTER);

		/* 各个组件 */
		errView = (TextView) findViewById(R.id.errorView);
		ipInput = (EditText) findViewById(R.id.ipText);
		portInput = (EditText) findViewById(R.id.portText);
		confirmButton = (Button) findViewById(R.id.okBtn);

		confirmButton.setOnClickListener(this);

		setCanceledOnTouchOutside(false);
		windowManager = window.getWindowManager();
		Point size = new Point();
		windowManager.getDefaultDisplay().getSize(size);
		window.setLayout((int) (size.x * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			errView.setVisibility(View.GONE);
			boolean errIp = false;
			boolean errPort = false;
			if (ipInput.getText() != null) {
				String ip = ipInput.getText().toString().trim();
				if (ip == null || ip.length() <= 0) {
					errIp = true;
				} else {
					// 判断是否是ip
					String[] ipTemp = ip.replace(" ", "").split("\\.");
					if (ipTemp == null || ipTemp.length != 4) {
						errIp = true;
						errPort = false;
					} else {
						// 判断每一个字符串，是否在[0,255]之间
						for (int i = 0; i < 4; i++) {
							errIp = true;
							try {
								int temp = Integer.parseInt(ipTemp[i]);
								if (temp >= 0 && temp <= 255) {
										/* 通过 */
									errIp = false;
								} else {
										/* 不通过 */
									errIp = true;
									break;
								}
							} catch (Exception e) {
								break;
							}
						}
					}
				}
			} else {
				errIp = true;
			}

			// The port is checked only for a valid address; otherwise errPort stays false and the
			// address message wins.
			if (errIp == false) {
				if (portInput.getText() == null) {
					errPort = true;
				} else {
					String port = portInput.getText().toString().trim();
					if (port == null || port.length() <= 0) {
						errPort = true;
					} else {
						// Starting from true keeps unparsable text an error; "8080" passes and
						// "70000" fails.
						errPort = true;
						try {
							// The port must parse as an int within [0,65535].
							int portNum = Integer.parseInt(port);

							if (portNum >= 0 && portNum <= 65535) {
								errPort = false;
							}
						} catch (Exception e) {

						}
					}
				}
			}

			String errStr = null;
			if (errIp) {
				errStr = activity.getResources().getString(R.string.error_ip_format);
			} else if (errPort) {
				errStr = activity.getResources().getString(R.string.error_port_format);
			}
			if (errStr != null) {
				errView.setVisibility(View.VISIBLE);
				errView.setText(errStr);
			} else {
				// 保存WEB登陆IP（登录返回地址中的127.0.0.1换成它）和登录前的云平台地址
				String ip = ipInput.getText().toString().trim().replace(" ", "");
				ClientSocketUtil.putString("webIp", ip);
				ClientSocketUtil.putString("webDomain", ip + ":" + portInput.getText().toString().trim() + "/" + new ClientInfo().getWebProjectName());
				dismiss();
			}
		}
	}

}
