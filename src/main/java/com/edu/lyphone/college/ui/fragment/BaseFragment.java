/*
 * Gives fragments a shared Handler whose messages this class handles first. It clears an error
 * TextView, then for two negative message codes either shows an error text or, on a token error,
 * logs the teacher connection out and returns to the login screen. Subclasses override
 * handleMessage, call super, and continue only when it returns true, meaning the code was neither
 * of those two. It also hides the soft keyboard on every start, keeps a reference to a previous
 * fragment, and gives a default onKeyDown that consumes nothing.
 */
package com.edu.lyphone.college.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.net.offline.json.ErrorCons;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment implements Callback{

	/**
	 * Built with this fragment as its Callback, so every message sent to it, including replies
	 * posted by network helpers, is routed to handleMessage.
	 */
	protected Handler mHandler = new Handler(this);
	protected TextView errView;
	private BaseFragment lastFragment;
	

	public BaseFragment getLastFragment() {
		return lastFragment;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void setLastFragment(BaseFragment lastFragment) {
		this.lastFragment = lastFragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		SystemUtil.hideInputMethod(getActivity());
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The lookup needs the fragment's view to exist, and the layout must contain R.id.errView.
		if (errView == null)
			errView = (TextView) getView().findViewById(R.id.errView);
		// Each message clears any earlier error first, so an error text stays only until the next
		// message arrives.
		errView.setVisibility(View.GONE);

		switch (msg.what) {

		case -16777215: {
			errView.setVisibility(View.VISIBLE);
			String err = getResources().getString(R.string.connect_stu_error);
			errView.setText(err);
			// Returning false tells overriding subclasses that the message was already handled as
			// an error.
			return false;
		}
		case -16777213: {
			// On a token error the teacher connection is torn down in order: the logout request is
			// sent, the heartbeat is stopped, then the shared client and instance references are
			// cleared so nothing reuses them.
			if (msg.arg1 == ErrorCons.SYSTEM_TOKEN_ERROR) {
				if (AbstractTeacherActivity.getInstance() != null
						&& AbstractTeacherActivity.getInstance().client != null) {// 将当前的登陆连接断开
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("userName", ClientSocketUtil.getUserName());
					AbstractTeacherActivity.getInstance().sendReq("LogoutStuCollege", params);
					AbstractTeacherActivity.getInstance().client
							.heartbeatStartStop(false);
					AbstractTeacherActivity.getInstance().client = null;
					AbstractTeacherActivity.instance = null;

					if (MainActivityStudent.instance != null) {
						MainActivityStudent.instance.finish();
						MainActivityStudent.instance = null;
					}
				}

				// isLogout marks the login screen as opened through logout, and the hosting
				// activity is finished so back cannot return to it.
				Intent intent = new Intent(getActivity(),
						LoginRegisterActivity.class);
				intent.putExtra("isLogout", true);
				startActivity(intent);
				getActivity().finish();
				Toast.makeText(getActivity(), R.string.token_is_out,
						Toast.LENGTH_LONG).show();
			} else {
				errView.setVisibility(View.VISIBLE);
				errView.setText((String) msg.obj);
			}
			return false;
		}
		}
		// Any other code returns true so the subclass goes on to process it.
		return true;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
