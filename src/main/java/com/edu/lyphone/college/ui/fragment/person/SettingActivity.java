/*
 * Hosts the settings screens in one frame and tracks the visible fragment itself through each
 * BaseFragment's lastFragment link. onCreate puts SettingHomeFragment at the root,
 * toOrgModiFragmentAction stacks a PersonOrgFragment on top, and toLastFragmentAction or
 * goFirstPage walk the links back. registerInfo is a holder the fragments can share through its
 * getter and setter.
 */
package com.edu.lyphone.college.ui.fragment.person;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.model.RegisterInfo;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;

public class SettingActivity extends BaseActivity {

	private SettingHomeFragment homeFragment;

	private BaseFragment currentFragment;
	
	private RegisterInfo registerInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes before
		// setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_setting_activity);
		// Reuses a home fragment already registered under this tag, so a second one is never
		// added.
		homeFragment = (SettingHomeFragment) getFragmentManager().findFragmentByTag("SettingHomeFragment");
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (homeFragment == null) {
			homeFragment = new SettingHomeFragment();
			transaction.add(R.id.fragment_frame, homeFragment, "SettingHomeFragment");
		}
		currentFragment = homeFragment;
		transaction.commit();
	}

	public void toLastFragmentAction(View v) {
		// At the root, where no last fragment is recorded, this does nothing.
		if (currentFragment != null 
				&& currentFragment.getLastFragment() != null) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.remove(currentFragment);
			currentFragment = currentFragment.getLastFragment();
			transaction.show(currentFragment);
			transaction.commit();
		}
	}
	
	public void toOrgModiFragmentAction(View v) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		PersonOrgFragment regionModiFragment = new PersonOrgFragment();
		transaction.add(R.id.fragment_frame, regionModiFragment,
				"PersonOrgFragment");
		// The new fragment remembers the one under it, which toLastFragmentAction and goFirstPage
		// follow back.
		regionModiFragment.setLastFragment(currentFragment);
		currentFragment = regionModiFragment;
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void goFirstPage(){
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// Removes each fragment down the chain; for example, home, then org, then another fragment
		// leaves only home shown.
		while (currentFragment != null && currentFragment.getLastFragment() != null) {
			transaction.remove(currentFragment);
			currentFragment = currentFragment.getLastFragment();
		}
		transaction.show(currentFragment);
		transaction.commit();
	}
	
	/**
	 * Null until setRegisterInfo is called.
	 */
	public RegisterInfo getRegisterInfo() {
		return registerInfo;
	}

	public void setRegisterInfo(RegisterInfo registerInfo) {
		this.registerInfo = registerInfo;
	}

	
}
