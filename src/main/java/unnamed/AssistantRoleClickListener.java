/*
 * Handles the tap in the role list that ReconnectLoginTask shows to an assistant after the long
 * connection is rebuilt. Item 0 (上课) sends a teacher login and item 1 (听课) sends a student login.
 * Both requests are built from LoginActivity's shared login fields and the account values stored
 * through ClientSocketUtil, and both are marked isAssistant with assistantAs set to the chosen
 * role. After sending, the chosen role is recorded in LoginActivity's assistantRoleAction as "tea"
 * or "stu".
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.HashMap;
import java.util.Map;

final class AssistantRoleClickListener implements DialogInterface.OnClickListener {
	// 助教选择角色（上课/听课）
	final ReconnectLoginTask owner;
	
	AssistantRoleClickListener(ReconnectLoginTask owner) {
		this.owner=owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the index of the tapped item in the {"上课", "听课"} array, and any other value
		// sends nothing.
		if (which==0) {
			Map<Object, Object> param = new HashMap<Object, Object>();
			param.put("loginAction", LoginActivity.getInstance_2().LoginAction);
			if(LoginActivity.getInstance_2().LoginAction == "qrcode"){
				// loginTime goes out only for the qrcode action and versionCode only for click, so
				// any other action sends neither.
				param.put("loginTime", LoginActivity.getInstance_2().qrcodeTime);
			}
			if(LoginActivity.getInstance_2().LoginAction == "click"){
				param.put("versionCode", "2.00.0003"); // 版本号
			}
			param.put("loginFrom", "YJCollege");
			param.put("loginAction", LoginActivity.getInstance_2().LoginAction);
			param.put("linkPwd", LoginActivity.getInstance_2().linkPwd); // 连接密码
			param.put("uId", ClientSocketUtil.getUserName()); // 保存服务端的用户账号
			param.put("userName", ClientSocketUtil.getString("name", ""));
			param.put("uuid", ClientSocketUtil.getString("user_id", ""));
			if (LoginActivity.getInstance_2().stuHeadPath != null) {
				param.put("headpath", LoginActivity.getInstance_2().stuHeadPath); // 头像路径
			}
			// LoginAction has already been copied into param, so it must be cleared only after
			// every read of it above.
			LoginActivity.getInstance_2().LoginAction = "";
			// This is read when the item is tapped, and ReconnectLoginTask has already reset the
			// flag to false after showing the dialog.
			param.put("hasReConnectfalse", owner.activity.hasReConnectfalse);
			param.put("userAccount", ClientSocketUtil.getUserName());
			param.put("userPwd", ClientSocketUtil.getString("password", ""));
			param.put("isAssistant", true); //标记助教登录
			param.put("assistantAs", "teacher"); //标识助教当前的角色（教师）
			// Only the teacher request carries userAccount and userPwd. The student branch below
			// leaves them out.
			owner.activity.sendClientJsonTCP("LoginTeacherCollege", param, null, param.getClass()); //发起教师登录请求
			LoginActivity.getInstance_2().assistantRoleAction = "tea";
		} else if (which==1) {
			Map<Object, Object> param = new HashMap<Object, Object>();
			param.put("loginAction", LoginActivity.getInstance_2().LoginAction);
			param.put("linkPwd", LoginActivity.getInstance_2().linkPwd);
			param.put("uId", ClientSocketUtil.getUserName()); // 保存服务端的用户账号
			param.put("userName", ClientSocketUtil.getString("name", "")); // 保存服务端的用户昵称
			param.put("uuid", ClientSocketUtil.getString("user_id", "")); // 保存服务端的用户ID
			if(LoginActivity.getInstance_2().LoginAction == "click"){
				param.put("versionCode", "2.00.0003"); // 版本号
			}
			if (LoginActivity.getInstance_2().stuHeadPath != null) {
				param.put("headpath", LoginActivity.getInstance_2().stuHeadPath); // 头像路径
			}
			// This clear likewise comes after LoginAction has been copied into param.
			LoginActivity.getInstance_2().LoginAction = "";
			param.put("hasReConnectfalse", owner.activity.hasReConnectfalse);
			param.put("isAssistant", true); //标记助教登录
			param.put("assistantAs", "student"); //标识助教当前的角色（学生）
			// Unlike the teacher branch, this request has no loginFrom and no loginTime.
			owner.activity.sendClientJsonTCP("LoginStuCollege", param, null, param.getClass());
			LoginActivity.getInstance_2().assistantRoleAction = "stu";
		}
	}
}
