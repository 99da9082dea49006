/*
 * Sends a login again after the long connection is rebuilt. When LoginActivity's isReLink is set,
 * the role comes from the stored loginType and the action is always "click". Otherwise the role
 * comes from SystemUtil, and an assistant first picks a role in a dialog whose
 * AssistantRoleClickListener sends the request. Teacher requests go out as LoginTeacherCollege
 * with the stored account and password, and student requests as LoginStuCollege.
 */
package unnamed;

import android.app.AlertDialog;

import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.HashMap;
import java.util.Map;

public final class ReconnectLoginTask implements Runnable {
	// 重新建立了长连接
	final AbstractTeacherActivity activity;
	
	public ReconnectLoginTask(AbstractTeacherActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void run() {
		Map<Object, Object> param;
		// In relink mode, a loginType that is neither "teacher" nor "student", such as the blank
		// left by a logout, sends no login at all.
		if (LoginActivity.getInstance_2().isReLink) {
			if (ClientSocketUtil.getString("loginType", "")
					.equals("teacher")) {
				param = new HashMap<Object, Object>();
				param.put("loginAction", "click");
				// The action here is fixed to click, so the version code is always sent.
				param.put("versionCode", "2.00.0003"); // 版本号
				param.put("loginFrom", "YJCollege");
				param.put("loginAction", "click");
				param.put("linkPwd", LoginActivity.getInstance_2().linkPwd); // 连接密码
				// 保存服务端的用户账号
				param.put("uId", ClientSocketUtil.getUserName());
				// 保存服务端的用户昵称
				param.put("userName", ClientSocketUtil.getString("name", ""));
				// 保存服务端的用户ID
				param.put("uuid", ClientSocketUtil.getString("user_id", ""));
				if (LoginActivity.getInstance_2().stuHeadPath != null) {
					param.put("headpath", LoginActivity.getInstance_2().stuHeadPath); // 头像路径
				}
				// This path does not read LoginAction, yet it still clears it, so a pending qrcode
				// or click action is dropped.
				LoginActivity.getInstance_2().LoginAction = "";
				param.put("hasReConnectfalse", activity.hasReConnectfalse);
				param.put("userAccount", ClientSocketUtil.getUserName());
				param.put("userPwd",
						ClientSocketUtil.getString("password", ""));
				activity.sendClientJsonTCP("LoginTeacherCollege", param, null,
						param.getClass());
			} else if (ClientSocketUtil.getString("loginType", "").equals(
					"student")) {
				param = new HashMap<Object, Object>();
				param.put("loginAction", "click");
				param.put("linkPwd", LoginActivity.getInstance_2().linkPwd);
				param.put("uId", ClientSocketUtil.getUserName()); // 保存服务端的用户账号
				param.put("userName", ClientSocketUtil.getString("name", "")); // 保存服务端的用户昵称
				param.put("uuid", ClientSocketUtil.getString("user_id", "")); // 保存服务端的用户ID
				// The relink student request always carries versionCode, while the non-relink one
				// sends it only for a click action.
				param.put("versionCode", "2.00.0003"); // 版本号
				if (LoginActivity.getInstance_2().stuHeadPath != null) {
					param.put("headpath", LoginActivity.getInstance_2().stuHeadPath); // 头像路径
				}
				LoginActivity.getInstance_2().LoginAction = "";
				param.put("hasReConnectfalse", activity.hasReConnectfalse);
				activity.sendClientJsonTCP("LoginStuCollege", param, null, param.getClass());
			}
		}
		else {
			// Assistant is checked first, so an account that SystemUtil would also report as
			// teacher or student still gets the role list.
			if (SystemUtil.isAssistant()) {
				String[] arrs = new String[]{"上课", "听课"};
				AlertDialog.Builder builder = new AlertDialog.Builder(activity.getInstance()); 
				builder.setTitle("请选择");
				builder.setItems(arrs, new AssistantRoleClickListener(this));
				AlertDialog alertd = builder.create();
				// An outside touch does not dismiss the list, so the user has to tap a role for
				// any login to be sent.
				alertd.setCanceledOnTouchOutside(false);
				alertd.show();
			}
			else if (SystemUtil.isTeacher()) {
				param = new HashMap<Object, Object>();
				param.put("loginAction", LoginActivity.getInstance_2().LoginAction);
				// loginTime is added only for a qrcode action and versionCode only for click, so
				// any other action sends neither.
				if(LoginActivity.getInstance_2().LoginAction == "qrcode"){
					param.put("loginTime", LoginActivity.getInstance_2().qrcodeTime);
				}
				if(LoginActivity.getInstance_2().LoginAction == "click"){
					param.put("versionCode", "2.00.0003"); // 版本号
				}
				param.put("loginFrom", "YJCollege");
				param.put("loginAction", LoginActivity.getInstance_2().LoginAction);
				param.put("linkPwd", LoginActivity.getInstance_2().linkPwd); // 连接密码
				// 保存服务端的用户账号
				param.put("uId", ClientSocketUtil.getUserName());
				// 保存服务端的用户昵称
				param.put("userName", ClientSocketUtil.getString("name", ""));
				// 保存服务端的用户ID
				param.put("uuid", ClientSocketUtil.getString("user_id", ""));
				if (LoginActivity.getInstance_2().stuHeadPath != null) {
					param.put("headpath", LoginActivity.getInstance_2().stuHeadPath); // 头像路径
				}
				// LoginAction has already been copied into param, so it is cleared only after the
				// read.
				LoginActivity.getInstance_2().LoginAction = "";
				param.put("hasReConnectfalse", activity.hasReConnectfalse);
				param.put("userAccount", ClientSocketUtil.getUserName());
				param.put("userPwd",
						ClientSocketUtil.getString("password", ""));
				activity.sendClientJsonTCP("LoginTeacherCollege", param, null,
						param.getClass());
			}
			else if (SystemUtil.isStudent()) {
				param = new HashMap<Object, Object>();
				param.put("loginAction", LoginActivity.getInstance_2().LoginAction);
				param.put("linkPwd", LoginActivity.getInstance_2().linkPwd);
				param.put("uId", ClientSocketUtil.getUserName()); // 保存服务端的用户账号
				param.put("userName", ClientSocketUtil.getString("name", "")); // 保存服务端的用户昵称
				param.put("uuid", ClientSocketUtil.getString("user_id", "")); // 保存服务端的用户ID
				// versionCode is added only when the action is click.
				if(LoginActivity.getInstance_2().LoginAction == "click"){
					param.put("versionCode", "2.00.0003"); // 版本号
				}
				if (LoginActivity.getInstance_2().stuHeadPath != null) {
					param.put("headpath", LoginActivity.getInstance_2().stuHeadPath); // 头像路径
				}
				LoginActivity.getInstance_2().LoginAction = "";
				param.put("hasReConnectfalse", activity.hasReConnectfalse);
				activity.sendClientJsonTCP("LoginStuCollege", param, null, param.getClass());
			}
			// This runs right after the assistant dialog is shown, before any tap. The role
			// listener therefore sends hasReConnectfalse as false.
			activity.hasReConnectfalse = false;
		}
	}
}
