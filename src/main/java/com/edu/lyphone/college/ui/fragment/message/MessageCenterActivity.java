/*
 * Hosts two message lists in one container, a notify list and a system list, and switches between
 * them by hiding one fragment and showing the other rather than replacing it. Each fragment is
 * tagged with its class string plus its isNotify flag, so after recreation onCreate can find both
 * again and mark as selected the tab whose fragment is not hidden. The notify fragment is added in
 * onCreate, while the system fragment is made and added lazily through onClick and switchFragment,
 * which keeps currentFragment in step with what is shown.
 */
package com.edu.lyphone.college.ui.fragment.message;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;

public class MessageCenterActivity extends BaseActivity implements
		View.OnClickListener {

	private MessageFragment currentFragment;
	private TextView normalTab;
	private TextView systemTab;

	private MessageFragment normalFragment;
	private MessageFragment systemFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);

		normalTab = (TextView) findViewById(R.id.tv_msg_type_normal);
		systemTab = (TextView) findViewById(R.id.tv_msg_type_system);
		errView = (TextView) findViewById(R.id.tv_err);

		normalTab.setOnClickListener(this);
		systemTab.setOnClickListener(this);

		// Only the notify tab is built up front. The system tab is created on its first tap.
		// After recreation, tabs already added come back from the fragment manager.
		if (savedInstanceState != null) {
			// Tags are the class string followed by "true" or "false", matching the isNotify
			// argument used whenever a fragment is added, so the notify list is tag + true and the
			// system list tag + false.
			String tag = MessageFragment.class.toString();
			normalFragment = (MessageFragment) getFragmentManager()
					.findFragmentByTag(tag + true);
			systemFragment = (MessageFragment) getFragmentManager()
					.findFragmentByTag(tag + false);
		}
		if (normalFragment == null) {
			normalFragment = new MessageFragment();
			Bundle normalArg = new Bundle();
			normalArg.putBoolean("isNotify", true);
			normalFragment.setArguments(normalArg);
		}
		currentFragment = normalFragment;

		// A restored system fragment that is not hidden was the visible tab before recreation, so
		// it becomes current and the tab colours follow it instead of the default notify
		// selection.
		if (systemFragment != null && !systemFragment.isHidden()) {
			currentFragment = systemFragment;
			normalTab.setTextColor(0xFF333333);
			normalTab.setBackgroundColor(0xFFFFFFFF);
			systemTab.setTextColor(0xFF00A4FF);
			systemTab.setBackgroundResource(R.drawable.bottom_border_00a4ff);
		} else {
			normalTab.setTextColor(0xFF00A4FF);
			normalTab.setBackgroundResource(R.drawable.bottom_border_00a4ff);
		}

		// After recreation the manager already holds the restored notify fragment; adding it again
		// would put a second copy into the container, so only a fresh instance is added.
		if (!normalFragment.isAdded()) {
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.add(R.id.fl_last_container, normalFragment,
					normalFragment.getClass().toString() + true);
			transaction.commit();
		}
	}

	/**
	 * Does hide, add-if-needed and show in one transaction and returns false with no transaction
	 * when next is already current, so callers restyle the tabs only on a real switch; next must
	 * carry the isNotify argument because its tag is built from it.
	 */
	private boolean switchFragment(MessageFragment next) {
		if (currentFragment != next) {
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			if (currentFragment != null) {
				transaction.hide(currentFragment);
			}
			if (!next.isAdded()) {
				transaction.add(R.id.fl_last_container, next, next.getClass()
						.toString() + next.getArguments().getBoolean("isNotify"));
			}
			transaction.show(next);
			currentFragment = next;
			transaction.commit();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v == normalTab) {
			if (switchFragment(normalFragment)) {
				normalTab.setTextColor(0xFF00A4FF);
				normalTab.setBackgroundResource(R.drawable.bottom_border_00a4ff);
				systemTab.setTextColor(0xFF333333);
				systemTab.setBackgroundColor(0xFFFFFFFF);
			}
		} else if (v == systemTab) {
			// Made on the first tap only; later taps reuse this instance, so its loaded list
			// survives switching back and forth.
			if (systemFragment == null) {
				systemFragment = new MessageFragment();
				Bundle systemArg = new Bundle();
				systemArg.putBoolean("isNotify", false);
				systemFragment.setArguments(systemArg);
			}
			if (switchFragment(systemFragment)) {
				normalTab.setTextColor(0xFF333333);
				normalTab.setBackgroundColor(0xFFFFFFFF);
				systemTab.setTextColor(0xFF00A4FF);
				systemTab.setBackgroundResource(R.drawable.bottom_border_00a4ff);
			}
		}
	}

}
