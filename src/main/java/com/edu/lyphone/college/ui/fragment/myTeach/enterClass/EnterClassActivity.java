/*
 * Hosts one class's tabs: records, communication, questions, a ClassAdvFragment and member
 * management. onCreate reads the course and class details from the launching intent, and fragments
 * read them back through the getters, as ClassRecorderFragment does with getClassId. A RadioGroup
 * drives onCheckedChanged, which creates each fragment lazily and passes it to switchFragment,
 * which hides the current one and shows the target, adding it only once under its class-name tag.
 * After recreation, fragments are found again by those tags. onActivityResult sends the
 * date-picker range to the records fragment and passes every other result to the visible fragment.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.classAdv.ClassAdvFragment;

public class EnterClassActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private TextView titleText;
	private RadioGroup tabGroup;
	private ClassRecorderFragment recorderFragment;
	private ClassCommunicationFragment communicationFragment;
	private ClassAskFragment askFragment;
	public ClassAdvFragment classAdvFragment;
	private ClassMembManagerFragment membManagerFragment;
	private BaseFragment currentFragment;
	private int courseId;
	private String courseName;
	/**
	 * Stays -1 when the intent has no "classId", and that value is what the records requests and
	 * tab arguments then use.
	 */
	private int classId = -1;
	private String className;
	private int limit;
	private String teachType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features have to be requested before content is set, so this call precedes
		// setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_enterclass);
		this.titleText = (TextView) findViewById(R.id.title_tx);
		this.tabGroup = (RadioGroup) findViewById(R.id.radio_group);
		// The records tab is checked before the listener is attached, so this first check does not
		// run onCheckedChanged; the records fragment is added by hand below instead.
		this.tabGroup.check(R.id.tab_recorder);
		this.tabGroup.setOnCheckedChangeListener(this);

		Intent intent = this.getIntent();
		if (intent != null) {
			if (intent.hasExtra("courseId")) {
				courseId = intent.getIntExtra("courseId", -1);
			}
			if (intent.hasExtra("courseName")) {
				courseName = intent.getStringExtra("courseName");
			}
			if (intent.hasExtra("classId")) {
				classId = intent.getIntExtra("classId", -1);
			}
			if (intent.hasExtra("className")) {
				className = intent.getStringExtra("className");
				this.titleText.setText(className);
			}
			if (intent.hasExtra("limit")) {
				limit = intent.getIntExtra("limit", -1);
			}
			// Read without a hasExtra check, so teachType is null when the extra is missing.
			teachType = intent.getStringExtra("teachType");
		}

		FragmentManager fm = this.getFragmentManager();
		if (savedInstanceState != null) {
			// The platform restores the previously added fragments, so reuse them.
			this.recorderFragment = (ClassRecorderFragment) fm.findFragmentByTag(ClassRecorderFragment.class.toString());
			this.communicationFragment = (ClassCommunicationFragment) fm.findFragmentByTag(ClassCommunicationFragment.class.toString());
			this.askFragment = (ClassAskFragment) fm.findFragmentByTag(ClassAskFragment.class.toString());
			this.classAdvFragment = (ClassAdvFragment) fm.findFragmentByTag(ClassAdvFragment.class.toString());
			this.membManagerFragment = (ClassMembManagerFragment) fm.findFragmentByTag(ClassMembManagerFragment.class.toString());
			BaseFragment[] restored = { this.recorderFragment, this.communicationFragment,
					this.askFragment, this.classAdvFragment, this.membManagerFragment };
			// Fragments hidden by switchFragment come back hidden, so the one still visible
			// becomes current; if several are visible, the last in this order wins.
			for (BaseFragment fragment : restored) {
				if (fragment != null && !fragment.isHidden()) {
					this.currentFragment = fragment;
				}
			}
			// Returning here keeps a second records fragment from being added on top of the
			// restored one.
			return;
		}

		this.recorderFragment = new ClassRecorderFragment();
		this.currentFragment = this.recorderFragment;

		FragmentTransaction ft = fm.beginTransaction();
		// The tag is the class's toString, which is what the findFragmentByTag lookups above
		// search for, so the two must match.
		ft.add(R.id.fragment_layout, this.currentFragment,
				this.currentFragment.getClass().toString());
		ft.commit();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	public int getClassId() {
		return this.classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public int getCourseId() {
		return this.courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return this.courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getClassName() {
		return this.className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public int getLimit() {
		return this.limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getTeachType() {
		return this.teachType;
	}

	/**
	 * Added fragments are only hidden, never removed, so each tab keeps its state, including the
	 * records fragment's cached view. This returns false and does nothing when the target is
	 * already current; the callers shown ignore the result.
	 */
	private boolean switchFragment(BaseFragment targetFragment) {

		boolean switchSuc = false;
		if (this.currentFragment != targetFragment) {
			FragmentManager fm = this.getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			if (this.currentFragment != null) {
				ft.hide(this.currentFragment);
			}
			if (!targetFragment.isAdded()) {
				ft.add(R.id.fragment_layout, targetFragment,
						targetFragment.getClass().toString());
			}

			ft.show(targetFragment);
			this.currentFragment = targetFragment;
			ft.commit();
			switchSuc = true;
		}

		return switchSuc;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch ((checkedId)) {
		case R.id.tab_recorder:

			if (this.recorderFragment == null) {
				this.recorderFragment = new ClassRecorderFragment();
			}
			this.switchFragment(this.recorderFragment);
			break;
		case R.id.tab_communication:
			if (this.communicationFragment == null) {
				this.communicationFragment = new ClassCommunicationFragment();
			}
			this.switchFragment(this.communicationFragment);
			break;
		case R.id.tab_ask:
			if (this.askFragment == null) {
				this.askFragment = new ClassAskFragment();
			}
			this.switchFragment(this.askFragment);
			break;
		case R.id.tab_adv:
			// These two fragments receive the class id through their arguments only when they are
			// created, so a later setClassId does not reach an existing instance.
			if (this.classAdvFragment == null) {
				this.classAdvFragment = new ClassAdvFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("classId", this.classId);
				bundle.putString("className", className);
				bundle.putString("from", "teacher");
				this.classAdvFragment.setArguments(bundle);
			}
			this.switchFragment(this.classAdvFragment);
			break;
		case R.id.tab_membManager:
			if (this.membManagerFragment == null) {
				this.membManagerFragment = new ClassMembManagerFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("classId", this.classId);
				this.membManagerFragment.setArguments(bundle);
			}
			this.switchFragment(this.membManagerFragment);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// Code 7 is the date picker, which the records fragment starts on this activity. The
			// range is applied only when both times are present and the records tab is showing;
			// otherwise it is dropped.
			case 7:
				if (data != null && data.hasExtra("beginTime")) {
					String beginTime = data.getStringExtra("beginTime");
					if (data.hasExtra("endTime")) {
						String endTime = data.getStringExtra("endTime");
						if (this.currentFragment == this.recorderFragment) {
							this.recorderFragment
									.refreshData(beginTime, endTime);
						}
					}
				}
				break;
			default:
				// Every other successful result, and every result that is not RESULT_OK, is handed
				// to the visible fragment, whatever its request code.
				if (this.currentFragment != null) {
					this.currentFragment.onActivityResult(requestCode,
							resultCode, data);
				}
				break;
			}
			break;
		default:
			if (this.currentFragment != null) {
				this.currentFragment.onActivityResult(requestCode, resultCode,
						data);
			}
			break;
		}
	}
}
