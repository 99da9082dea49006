/*
 * Hosts the personal-info screens in R.id.tab_fragment. PresonHomeFragment is the root, and each
 * to...Action method adds an editing fragment over it, makes it currentFragment and links it back
 * with setLastFragment. Back navigation walks that chain by hand: toLastFragmentAction removes one
 * level, goFirstPage removes every level down to the fragment with no predecessor, and
 * onBackPressed finishes only when home is current. The activity also holds the RegisterInfo the
 * edit fragments read and update, and forwards changed values to the home fragment through its
 * set... methods.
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

public class PersonInfoActivity extends BaseActivity {
	private PresonHomeFragment homeFragment;
	private BaseFragment currentFragment;
	/**
	 * Null until setRegisterInfo is called; every edit fragment reads and writes through it.
	 */
	private RegisterInfo registerInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		// Looks the home fragment up by tag first, so one restored after recreation is reused
		// instead of adding a second.
		if (homeFragment == null) {
			homeFragment = (PresonHomeFragment) getFragmentManager().findFragmentByTag("PresonHomeFragment");
		}
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (homeFragment == null) {
			homeFragment = new PresonHomeFragment();
			transaction.add(R.id.tab_fragment, homeFragment, "PresonHomeFragment");
		}
		// Home starts as the only fragment and the end of every back chain.
		currentFragment = homeFragment;
		transaction.commit();
	}

	@Override
	public void onBackPressed() {
		// Back follows the manual lastFragment chain rather than the fragment manager's back
		// stack.
		if (currentFragment == homeFragment) {
			this.finish();
		} else {
			toLastFragmentAction(null);
		}
	}

	public void toLastFragmentAction(View v) {
		// Does nothing when the current fragment has no predecessor.
		if (currentFragment != null && currentFragment.getLastFragment() != null) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.remove(currentFragment);
			currentFragment = currentFragment.getLastFragment();
			transaction.show(currentFragment);
			transaction.commit();
		}

	}

	public void toChangePhoneFragmentAction(View v) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		PersonChangePhoneFragment toFragment = new PersonChangePhoneFragment();
		transaction.add(R.id.tab_fragment, toFragment, "PersonChangePhoneFragment");
		currentFragment = toFragment;
		// Linked straight to homeFragment, so leaving this page always returns home.
		currentFragment.setLastFragment(homeFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void toRegionModiFragmentAction(View v) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		PersonRegionFragment toFragment = new PersonRegionFragment();
		transaction.add(R.id.tab_fragment, toFragment, "PersonChangePhoneFragment");
		currentFragment = toFragment;
		currentFragment.setLastFragment(homeFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void toOrgModiFragmentAction(View v) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		PersonOrgFragment toFragment = new PersonOrgFragment();
		transaction.add(R.id.tab_fragment, toFragment, "PersonOrgFragment");
		// Linked to whatever is current before currentFragment is replaced, so this page can stack
		// over another edit page; goFirstPage then removes both.
		toFragment.setLastFragment(currentFragment);
		currentFragment = toFragment;
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void toChangeTextFragmentAction(View v, String type) {

		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		PersonChangeTextFragment toFragment = new PersonChangeTextFragment();
		Bundle bundle = new Bundle();
		// PersonChangeTextFragment reads this "type" key to pick the field it edits.
		bundle.putString("type", type);
		toFragment.setArguments(bundle);
		transaction.add(R.id.tab_fragment, toFragment, "PersonChangeTextFragment");
		currentFragment = toFragment;
		currentFragment.setLastFragment(homeFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void setPhone(String phone) {
		// Relies on homeFragment, which onCreate always assigns.
		this.homeFragment.setPhone(phone);
	}

	public void setRealName(String name) {
		this.homeFragment.setRealName(name);
	}

	public void setSerial(String serial) {
		this.homeFragment.setSerial(serial);
	}

	public void setEmail(String email) {
		this.homeFragment.setEmail(email);
	}

	public void setOrgName(String orgName) {
		this.homeFragment.setOrgName(orgName);
	}

	public void goFirstPage() {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// With org over region over home, one transaction removes org and region, then shows home.
		while (currentFragment != null && currentFragment.getLastFragment() != null) {
			transaction.remove(currentFragment);
			currentFragment = currentFragment.getLastFragment();
		}
		// Shows the fragment the walk ended on, which may have been hidden.
		transaction.show(currentFragment);
		transaction.commit();
	}

	public RegisterInfo getRegisterInfo() {
		return registerInfo;
	}

	public void setRegisterInfo(RegisterInfo registerInfo) {
		this.registerInfo = registerInfo;
	}
}
