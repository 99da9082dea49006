/*
 * Handler for the login screen that turns message codes from the login flow into dialogs. Code 1
 * opens the update dialog from a JSONObject. Codes 3 and 4 show fixed version errors, 5 and 6 show
 * version text built from msg.obj, 7 maps a login error number to text, and 8 reports an
 * unsupported app. The dialogs for codes 3 to 8 cannot be cancelled and have a single OK button.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.VersionCheckDialog2;

import org.json.JSONObject;
import com.edu.lyphone.R;

public final class LoginMessageHandler extends Handler {
	// 处理消息
	final LoginActivity activity;

	public LoginMessageHandler(LoginActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		AlertDialog alertd;
		AlertDialog.Builder abd;
		// what values other than 1 and 3 to 8 match no case and show nothing.
		switch (msg.what) {
		case 1: // 显示更新框
			// For this code msg.obj must be a JSONObject, or the cast throws ClassCastException.
			JSONObject data = (JSONObject) msg.obj;
			VersionCheckDialog2 versionCheckDialog = new VersionCheckDialog2(activity, data);
			versionCheckDialog.show();
			break;
		case 3: // 服务端版本低于配置版本
			abd = new AlertDialog.Builder(activity);
			abd.setMessage(R.string.server_version_error)
			.setCancelable(false)
			.setPositiveButton(R.string.ok, new ServerVersionDialogListener(this));
			alertd = abd.create();
			alertd.show();
			break;
		case 4: // 移动端版本低于配置版本
			abd = new AlertDialog.Builder(activity);
			abd.setMessage(R.string.mobile_version_error)
			.setCancelable(false)
			.setPositiveButton(R.string.ok, new MobileVersionDialogListener(this));
			alertd = abd.create();
			alertd.show();
			break;
		case 5: // 服务端版本低于配置版本
			// msg.obj is joined into the text by string concatenation, so a null shows as "null".
			String msg5 = "抱歉，服务端版本过低，请升级!\n"+"当前服务端版本号："+msg.obj+"\n支持连接的服务端系列为：2.00.0003";
			TextView tv5 = new TextView(activity);
			tv5.setGravity(Gravity.CENTER_VERTICAL); // 设置垂直居中
			tv5.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
			tv5.setPadding(10, 0, 10, 0);
			tv5.setTextSize(15);
			tv5.setText(msg5);
			abd = new AlertDialog.Builder(activity);
			abd.setView(tv5)
			.setCancelable(false)
			.setPositiveButton(R.string.ok, new ServerVersionTextDialogListener(this));
			alertd = abd.create();
			alertd.show();
			break;
		case 6: // 移动端版本低于配置版本
			String msg6 = "抱歉，移动端版本过低，请升级!\n"+"当前服务端版本号："+msg.obj+"\n支持连接的服务端系列为：2.00.0003";
			TextView tv6 = new TextView(activity);
			tv6.setGravity(Gravity.CENTER_VERTICAL); // 设置垂直居中
			tv6.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
			tv6.setPadding(10, 0, 10, 0);
			tv6.setTextSize(16);
			tv6.setText(msg6);
			abd = new AlertDialog.Builder(activity);
			abd.setView(tv6)
			.setCancelable(false)
			.setPositiveButton(R.string.ok, new MobileVersionTextDialogListener(this));
			alertd = abd.create();
			alertd.show();
			break;
		case 7:
			// The text of msg.obj must parse as an int, or parseInt throws NumberFormatException.
			// For example "6" gives 6, which takes the password branch.
			int loginError = Integer.parseInt(msg.obj.toString());
			// Codes not matched below, such as 3, keep this empty text, so the dialog shows only
			// the OK button.
			String msg7 = ""; 
			if (loginError == 1) {
				msg7 = "非班级成员，无法参与！";
			} else if (loginError == 2) {
				msg7 = "该账号已登入，请退出后重连！";
			} else if (loginError == 4) {
				msg7 = "白板服务未启动！";
			} else if (loginError == 5) {
				msg7 = "该白板不支持该功能！";
			} else if (loginError == 6) {
				msg7 = "连接密码错误，请重新输入！";
			}
			TextView tv7 = new TextView(activity);
			tv7.setGravity(Gravity.CENTER_VERTICAL); // 设置垂直居中
			tv7.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
			tv7.setPadding(10, 0, 10, 0);
			tv7.setTextSize(16);
			tv7.setText(msg7);
			abd = new AlertDialog.Builder(activity);
			abd.setView(tv7)
			.setCancelable(false)
			.setPositiveButton(R.string.ok, loginError == 6 ? new LoginErrorDialogListener(this) : null);
			alertd = abd.create();
			alertd.show();
			break;
		case 8: // 该版本不支持当前APP
			TextView tv8 = new TextView(activity);
			tv8.setGravity(Gravity.CENTER_VERTICAL); // 设置垂直居中
			tv8.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
			tv8.setPadding(10, 0, 10, 0);
			tv8.setTextSize(16);
			tv8.setText("抱歉，该版本不支持当前APP！");
			abd = new AlertDialog.Builder(activity);
			abd.setView(tv8)
			.setCancelable(false)
			.setPositiveButton(R.string.ok, new UnsupportedAppDialogListener(this));
			alertd = abd.create();
			alertd.show();
			break;
		}
	}
}
