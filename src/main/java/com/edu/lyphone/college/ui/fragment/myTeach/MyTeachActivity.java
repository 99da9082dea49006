/*
 * Hosts the courseware lists in fragments, one "own" and one "assistant", switches between them
 * with two tabs, and routes search, date-filter and create results to the fragment currently
 * shown. onCreate picks the first fragment from SystemUtil.isTeacher(): teachers start on "own",
 * while others get only "assistant" and have the own tab, bottom bar and add button hidden.
 * firstItemPosition is shared with the fragments: it is saved before another screen opens and read
 * back when the list reloads, so the user returns to the same row.
 */
package com.edu.lyphone.college.ui.fragment.myTeach;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForMyTeacher;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.R;

public class MyTeachActivity extends BaseActivity implements View.OnClickListener {

	private MyCreateOrTutorFragment ownFragment;
	private MyCreateOrTutorFragment assistantFragment;

	private MyCreateOrTutorFragment currentFragment;

	private TextView ownTab;
	private TextView assistantTab;
	private ImageView dateFilterButton;

	private ImageView searchButton;

	private ImageView addButton;

	private LinearLayout bottomBar;

	/**
	 * A single value for both fragments, holding the last first-visible row saved before leaving
	 * this screen.
	 */
	private int firstItemPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_teach);

		ownTab = (TextView) findViewById(R.id.my_teach_tutor);
		assistantTab = (TextView) findViewById(R.id.my_teach_assistant);
		dateFilterButton = (ImageView) findViewById(R.id.my_create_date_btn);
		searchButton = (ImageView) findViewById(R.id.my_teach_search);
		addButton = (ImageView) findViewById(R.id.my_create_add_btn);

		errView = (TextView) findViewById(R.id.my_create_text_tip);

		ownTab.setOnClickListener(this);
		assistantTab.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		dateFilterButton.setOnClickListener(this);
		addButton.setOnClickListener(this);

		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

		Bundle data = new Bundle();

		// Only teachers get ownFragment; for others it stays null, and their own tab is hidden so
		// it cannot be clicked.
		if (SystemUtil.isTeacher()) {
			ownFragment = new MyCreateOrTutorFragment();
			data.putString("teachType", "own");
			currentFragment = ownFragment;

			ownTab.setTextColor(0xff00a4ff);
			ownTab.setBackgroundResource(R.drawable.left_blue_top_border_selector);

		} else {
			ownTab.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);

			assistantFragment = new MyCreateOrTutorFragment();
			data.putString("teachType", "assistant");
			currentFragment = assistantFragment;

			assistantTab.setTextColor(0xff00a4ff);
			assistantTab
					.setBackgroundResource(R.drawable.left_blue_top_border_selector);
		}

		currentFragment.setArguments(data);

		FragmentTransaction tran = getFragmentManager().beginTransaction();

		// The tag is the class name, so both fragments share one tag and are told apart only
		// through the fields.
		tran.replace(R.id.fragment_place, currentFragment, currentFragment
				.getClass().toString());

		tran.commit();
	}

	/**
	 * Hides the current fragment instead of removing it, so the hidden list keeps its rows and
	 * filters; returns false when the fragment is already shown, so the tab styling is not redone.
	 */
	private boolean showFragment(MyCreateOrTutorFragment fragment) {
		boolean changed = false;
		if (currentFragment != fragment) {
			FragmentTransaction fragmentTransaction = getFragmentManager()
					.beginTransaction();
			if (currentFragment != null) {
				fragmentTransaction.hide(currentFragment);
			}

			if (!fragment.isAdded()) {
				fragmentTransaction.add(R.id.fragment_place, fragment, fragment
						.getClass().toString());
			}

			fragmentTransaction.show(fragment);

			currentFragment = fragment;

			fragmentTransaction.commit();

			changed = true;
		}
		return changed;
	}

	@Override
	public void onClick(View view) {
		if (view == ownTab) {
			if (showFragment(ownFragment)) {
				ownTab.setTextColor(0xff00a4ff);
				ownTab.setBackgroundResource(R.drawable.left_blue_top_border_selector);

				assistantTab.setTextColor(0xff333333);
				assistantTab.setBackgroundColor(0xffffffff);

				addButton.setVisibility(View.VISIBLE);
			}
		} else if (view == assistantTab) {
			// Created on first use: a teacher's assistant list is built only when its tab is first
			// clicked.
			if (assistantFragment == null) {
				assistantFragment = new MyCreateOrTutorFragment();
				Bundle data = new Bundle();
				data.putString("teachType", "assistant");
				assistantFragment.setArguments(data);
			}
			if (showFragment(assistantFragment)) {
				assistantTab.setTextColor(0xff00a4ff);
				assistantTab
						.setBackgroundResource(R.drawable.left_blue_top_border_selector);

				ownTab.setTextColor(0xff333333);
				ownTab.setBackgroundColor(0xffffffff);

				addButton.setVisibility(View.GONE);
			}
		} else if (view == searchButton) {

			Intent intent = new Intent(this.getApplicationContext(),
					SearchActivityForMyTeacher.class);

			intent.putExtra("hintId", R.string.search_teach_create);

			// The search screen is told which list it searches, based on which fragment is
			// current.
			if (currentFragment == ownFragment) {
				intent.putExtra("teachType", "own");
			} else if (currentFragment == assistantFragment) {
				intent.putExtra("teachType", "assistant");
			}

			// Request codes: 9 is search, 7 is the date filter and 8 is create; each result goes
			// to whichever fragment is current when it returns.
			startActivityKeepPosition(intent, 9);

		} else if (view == dateFilterButton) {
			Intent intent = new Intent(this.getApplicationContext(),
					DataPickerActivity.class);

			startActivityKeepPosition(intent, 7);
		} else if (view == addButton) {
			Intent intent = new Intent(this.getApplicationContext(),
					CreateOrEditCoursewareActivity.class);
			intent.putExtra("isCreate", true);

			startActivityKeepPosition(intent, 8);
		}
	}
	/**
	 * Requires the current fragment's view to exist, since getListView is null before its initData
	 * runs.
	 */
	private void startActivityKeepPosition(Intent intent , int requestCode) {
		firstItemPosition = currentFragment.getListView()
				.getFirstVisiblePosition();
		startActivityForResult(intent, requestCode);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// A date result applies only if both extras are present, e.g. beginTime without
			// endTime leaves the list unchanged.
			if (requestCode == 7) {
				if (data != null) {
					if (data.hasExtra("beginTime")) {
						String beginTime = data.getStringExtra("beginTime");

						if (data.hasExtra("endTime")) {
							String endTime = data.getStringExtra("endTime");

							currentFragment.refreshData(beginTime, endTime);
						}
					}
				}
			} else if (requestCode == 9) {
				if (data != null) {
					String nameKey = null;
					// A search result without "value" passes null, which reloads with no filter.
					if (data.hasExtra("value")) {
						nameKey = data.getStringExtra("value");
					}

					currentFragment.refreshData(nameKey);
				}
			} else if (requestCode == 8) {
				currentFragment.refreshData(null, null);
			}
		} else if (resultCode == RESULT_CANCELED) {
			// A cancelled result for request 16 reloads the current list without a name or date
			// filter.
			if(requestCode == 16 ){
				currentFragment.refreshData(null);
			}
		}
	}
	public int getListViewFirstItemPosition() {
		return firstItemPosition;
	}

	public void setListViewFirstItemPosition(int firstItemPosition) {
		this.firstItemPosition = firstItemPosition;
	}

}
