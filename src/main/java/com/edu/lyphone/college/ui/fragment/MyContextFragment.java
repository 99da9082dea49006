/*
 * Tab showing the user's avatar and name that acts on taps on its rows. Logout blanks the saved
 * password of the first stored account and resets the stored login fields before opening the login
 * screen; other ids open the profile, settings or change-password activities. myContextAction
 * takes the clicked View and switches on its id. The view is inflated once and reused, and
 * onResume reads the avatar and name again so changes made in those activities show on return.
 */
package com.edu.lyphone.college.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.model.ClientInfo;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.fragment.person.ModiPwdActivity;
import com.edu.lyphone.college.ui.fragment.person.PersonInfoActivity;
import com.edu.lyphone.college.ui.fragment.person.SettingActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.List;

public class MyContextFragment extends BaseFragment {

	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		// Reuses rootView across calls and detaches it from any previous parent before returning
		// it.
		if (rootView == null) {
			rootView  = inflater.inflate(R.layout.fragment_my_context, null);
			initData();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	public void initData() {
		// The avatar keeps its layout default when no image is cached, and the name falls back to
		// the literal "name".
		if(ClientInfo.getHeadSculptureImg()!=null){
		((ImageView)rootView.findViewById(R.id.myHeadSculpture)).setImageDrawable(new BitmapDrawable(ClientInfo.getHeadSculptureImg()));
		}
		((TextView)rootView.findViewById(R.id.nameView)).setText(ClientSocketUtil.getString("name", "name"));
	}
	
	public void myContextAction(View v) {
		switch (v.getId()) {
		case R.id.logoutBtn: { // log out
			DbUtils dbUtils = DbUtils.create(this.getActivity());
			try {
				// Only the first account returned by the orderId ordering has its password
				// blanked, so no saved password remains for it.
				if(dbUtils.tableIsExist(ClientInfo.class)) {
					List<ClientInfo> clientInfos = dbUtils.findAll(Selector.from(ClientInfo.class).orderBy("orderId", false));
					if (clientInfos != null && clientInfos.size() > 0) {
						ClientInfo client = clientInfos.get(0);
						client.setPassword("");
						dbUtils.update(client);
						clientInfos = dbUtils.findAll(Selector.from(ClientInfo.class).orderBy("orderId", false));
					}
					
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(getActivity(),LoginRegisterActivity.class);
			intent.putExtra("isLogout", true);
			startActivity(intent);
			// Stored login details are reset to defaults: loginTime "0", loginType and loginIP
			// empty, noWeb "false".
			ClientSocketUtil.putString("loginTime", "0");
			ClientSocketUtil.putString("loginType", "");
			ClientSocketUtil.putString("loginIP", "");
			ClientSocketUtil.putString("noWeb", "false");
			getActivity().finish();
			break;
		}
		// The profile row and the avatar both open PersonInfoActivity.
		case R.id.presonView:
		case R.id.myHeadSculpture:{
			Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.settingView:
			{
			Intent intent = new Intent(getActivity(), SettingActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.modiPwdView: {
			Intent intent = new Intent(getActivity(), ModiPwdActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// getView() is non-null here because onCreateView returns rootView on every call.
		if(ClientInfo.getHeadSculptureImg()!=null){
			((ImageView)getView().findViewById(R.id.myHeadSculpture)).setImageDrawable(new BitmapDrawable(ClientInfo.getHeadSculptureImg()));
			}
			((TextView)getView().findViewById(R.id.nameView)).setText(ClientSocketUtil.getString("name", "name"));
	}
}
