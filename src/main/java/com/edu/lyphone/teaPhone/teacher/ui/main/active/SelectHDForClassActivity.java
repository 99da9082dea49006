/*
 * Hosts two SelectHDForClassFragment tabs, one built with isLocal true and one with isLocal false,
 * and switches between them by hiding and showing fragments in one container. The online tab needs
 * a course id and a class id. These come from the starting intent, from a TeaCoursewareCheck
 * request answered by broadcast, from an activity result or through getResultFromDialog, and each
 * path ends by re-running onClick on the online tab. Broadcasts handled in onReceiveData also
 * report failed interaction starts and whether an interaction is already running before the
 * current fragment's online parameters are sent. A static instance reference is set in onCreate
 * and cleared in onDestroy.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.dialog.SelectCoursewareAndClassDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateExtractActivity;
import com.sysafen.tools.ErrorUtility;

import java.util.HashMap;
import java.util.Properties;

import unnamed.NoOpDialogClickListener;
import unnamed.SelectHDForClassActivityDialogListener;
import com.edu.lyphone.R;

public class SelectHDForClassActivity extends AbstractTeacherActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView localTab;
	private TextView onlineTab;
	private SelectHDForClassFragment currentFragment;
	private SelectHDForClassFragment localFragment;
	private SelectHDForClassFragment onlineFragment;
	/**
	 * -1 means unknown. The online fragment is built directly only when both ids are set.
	 */
	private int coursewareId = -1;
	private int classId = -1;
	/**
	 * Back handling reads this flag on the online tab: true finishes the activity, while false
	 * swaps in a new online fragment and sets the flag to true.
	 */
	private Boolean isFolder = false;
	private static SelectHDForClassActivity instance;
	/**
	 * onActivityResult compares its own parameter against this field through this., because the
	 * parameter has the same name.
	 */
	private final int requestCode = 1;
	/**
	 * Taken from the intent. When true, the online tab only shows a no-network toast.
	 */
	private boolean noWeb = false;

	public static AbstractTeacherActivity getInstance() {
		return getActivityInstance();
	}

	public static SelectHDForClassActivity getActivityInstance() {
		return instance;
	}

	/**
	 * Forwards to whichever fragments exist, since the online fragment may not have been created
	 * yet.
	 */
	public void showNowActivity(String activityName, String activityType) {
		if (localFragment != null) {
			localFragment.showNowActivty(activityName,activityType);
		}
		if (onlineFragment != null) {
			onlineFragment.showNowActivty(activityName,activityType);
		}
	}

	public void hidenNowActivity() {
		if (localFragment != null) {
			localFragment.hidenNowActivity();
		}
		if (onlineFragment != null) {
			onlineFragment.hidenNowActivity();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The feature request must come before any content is set, so it runs even before
		// super.onCreate.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hdforclass_list);
		instance = this;
		backButton = (ImageView) findViewById(R.id.common_top_tag_btnback);
		backButton.setOnClickListener(this);
		localTab = (TextView) findViewById(R.id.hdforclass_select_local);
		onlineTab = (TextView) findViewById(R.id.hdforclass_select_online);
		localTab.setOnClickListener(this);
		onlineTab.setOnClickListener(this);

		// Only the local fragment is added at startup. The online one is created later, once the
		// ids are known.
		localFragment = new SelectHDForClassFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLocal", true);
		localFragment.setArguments(bundle);
		currentFragment = localFragment;
		localTab.setTextColor(0xff00a4ff);
		localTab.setBackgroundResource(R.drawable.tabbutton_day_frameforbackground);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Fragments are tagged with their class name, so both tabs carry the same tag.
		transaction.add(R.id.contentframeforhdlist, currentFragment, currentFragment.getClass().toString());
		transaction.commit();
		Intent intent = getIntent();
		// commit only schedules the transaction, so these fields are set before the fragment is
		// actually attached.
		coursewareId = intent.getIntExtra("coursewareId", -1);
		classId = intent.getIntExtra("classId", -1);
		noWeb = intent.getBooleanExtra("noWeb", false);
		CollegeApp.getInstance().addActivity(this);
	}

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public int getCoursewareId() {
		return coursewareId;
	}

	public void setCoursewareId(int coursewareId) {
		this.coursewareId = coursewareId;
	}

	public Boolean getIsFolder() {
		return isFolder;
	}

	public void setIsFolder(boolean isFolder) {
		this.isFolder = isFolder;
	}

	/**
	 * Returns true only when the visible tab actually changes, and callers repaint the tab colours
	 * only in that case. The previous fragment is hidden rather than removed, so it keeps its
	 * state, and a fragment that is not yet added is added to the container first.
	 */
	private boolean switchFragment(SelectHDForClassFragment fragment) {
		boolean result = false;
		if (currentFragment != fragment) {
			FragmentManager fm = getFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			if (currentFragment != null) {
				transaction.hide(currentFragment);
			}
			if (!fragment.isAdded()) {
				transaction.add(R.id.contentframeforhdlist, fragment, fragment.getClass().toString());
			}
			transaction.show(fragment);
			currentFragment = fragment;
			transaction.commit();
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		if (v == localTab) {
			if (this.switchFragment(localFragment)) {
				// The selected tab gets blue text on the framed background; the other gets grey
				// text on white.
				localTab.setTextColor(0xff00a4ff);
				localTab.setBackgroundResource(R.drawable.tabbutton_day_frameforbackground);
				onlineTab.setTextColor(0xff333333);
				onlineTab.setBackgroundColor(0xffffffff);
			}
		} else if (v == onlineTab) {
			if (noWeb) {
				Toast.makeText(this, "无法连接网络！", Toast.LENGTH_LONG).show();
			} else {
				// On the first visit, the fragment is built at once if both ids are known.
				// Otherwise TeaCoursewareCheck is sent and onlineFragment stays null, so no switch
				// happens until the TeaCoursewareCheckFromSelect broadcast builds the fragment and
				// calls onClick again.
				if (onlineFragment == null) {
					isFolder = true;
					if (classId != -1 && coursewareId != -1) {
						onlineFragment = new SelectHDForClassFragment();
						Bundle bundle = new Bundle();
						bundle.putBoolean("isLocal", false);
						onlineFragment.setArguments(bundle);
					} else {
						HashMap<String, Object> param = new HashMap<String, Object>();
						param.put("from", "select");
						this.sendReq("TeaCoursewareCheck", param);
					}
				}
				if (onlineFragment != null && this.switchFragment(onlineFragment)) {
					localTab.setTextColor(0xff333333);
					localTab.setBackgroundColor(0xffffffff);
					onlineTab.setTextColor(0xff00a4ff);
					onlineTab.setBackgroundResource(R.drawable.tabbutton_day_frameforbackground);
				}
			}
		} else if (v == this.backButton) {
			// From the local tab, or from the top-level online view, the activity closes.
			// Otherwise a new top-level online fragment replaces the current one, and the old one
			// stays added but hidden, because switchFragment only hides the current fragment.
			if (isFolder && currentFragment == onlineFragment) {
				finish();
			} else {
				if (currentFragment == localFragment) {
					finish();
				} else if (!isFolder && currentFragment == onlineFragment) {
					isFolder = true;
					onlineFragment = new SelectHDForClassFragment();
					Bundle bundle = new Bundle();
					bundle.putBoolean("isLocal", false);
					onlineFragment.setArguments(bundle);
					if (this.switchFragment(onlineFragment)) {
						localTab.setTextColor(0xff333333);
						localTab.setBackgroundColor(0xffffffff);
						onlineTab.setTextColor(0xff00a4ff);
						onlineTab.setBackgroundResource(R.drawable.tabbutton_day_frameforbackground);
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Mirrors the back-button branch so the system back key behaves the same way.
		// super.onBackPressed is never called, so closing happens only through finish here.
		if (isFolder && currentFragment == onlineFragment) {
			finish();
		} else {
			if (currentFragment == localFragment) {
				finish();
			} else if (!isFolder && currentFragment == onlineFragment) {
				isFolder = true;
				onlineFragment = new SelectHDForClassFragment();
				Bundle bundle = new Bundle();
				bundle.putBoolean("isLocal", false);
				onlineFragment.setArguments(bundle);
				if (this.switchFragment(onlineFragment)) {
					localTab.setTextColor(0xff333333);
					localTab.setBackgroundColor(0xffffffff);
					onlineTab.setTextColor(0xff00a4ff);
					onlineTab.setBackgroundResource(R.drawable.tabbutton_day_frameforbackground);
				}
			}
		}
	}

	@Override
	public void addReceiverFilter(IntentFilter filter) {
		super.addReceiverFilter(filter);
		filter.addAction("SendOpenActivateResult");
		filter.addAction("TeaCheckActivityIsLiving");
		filter.addAction("TeaCoursewareCheckFromSelect");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onReceiveData(String action, final Object data) {
		super.onReceiveData(action, data);
		try {
			// Data that is not a map makes this cast throw, and a missing Boolean below throws on
			// unboxing. Both cases land in the catch and are logged.
			HashMap<String, Object> behavior = (HashMap<String, Object>) data;
			if ("SendOpenActivateResult".equals(action)) { // 互动结果
				boolean isSuccess = (Boolean) behavior.get("isSuccess");
				if (!isSuccess) { // 失败
					// The failure alert appears only when TeaCreateExtractActivity has no live
					// instance.
					if(TeaCreateExtractActivity.getInstance() == null) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("待抽取人数不足，互动发起失败！").setCancelable(false)
								.setPositiveButton(R.string.ui_message_button_ok, new NoOpDialogClickListener(this));
						AlertDialog alert = builder.create();
						alert.show();
					}
				}
			} else if ("TeaCheckActivityIsLiving".equals(action)) {
				boolean activityIsLiving = (Boolean) behavior.get("activityIsLiving");
				if (activityIsLiving) { // 正在进行互动
					// Closes the current fragment's spinner before warning that an interaction is
					// already in progress.
					if (currentFragment.getProgressDialog() != null) {
						currentFragment.getProgressDialog().dismiss();
						currentFragment.setProgressDialog(null);
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("当前正在处于互动活动中，请结束当前操作再执行新的操作！").setCancelable(false)
							.setPositiveButton(R.string.ui_message_button_ok, new SelectHDForClassActivityDialogListener(this));
					AlertDialog alert = builder.create();
					alert.show();
				} else {// 没有互动，可以开始互动
					// The request carries whatever the visible fragment returns from
					// getOnlineParam.
					this.sendReq("GXServerHDFromPlate", currentFragment.getOnlineParam());
				}
			} else if ("TeaCoursewareCheckFromSelect".equals(action)) {
				if(behavior != null) { 
					// The course id is read from the key spelled cousewareId. Building the
					// fragment before calling onClick makes that click skip the check request and
					// switch tabs straight away.
					if ((Boolean) (behavior.get("hasClass"))) {
						setCoursewareId((Integer) behavior.get("cousewareId"));
						setClassId((Integer) behavior.get("classId"));
						onlineFragment = new SelectHDForClassFragment();
						Bundle bundle = new Bundle();
						bundle.putBoolean("isLocal", false);
						onlineFragment.setArguments(bundle);
						this.onClick(onlineTab);
					} else {
						// The dialog is kept in the inherited dialog field and opened with 1.
						dialog = new SelectCoursewareAndClassDialog(this, 1);
						dialog.show();
					}
				}
			}
		} catch (final Exception e) {
			ErrorUtility.writeErrorLog(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 1 is accepted, and data must then be non-null.
		if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
			coursewareId = data.getIntExtra("coursewareId", -1);
			classId = data.getIntExtra("classId", -1);
			// If both ids are now set and onlineFragment is still null, this click builds the
			// fragment and switches. If either id is -1, TeaCoursewareCheck is sent again.
			this.onClick(onlineTab);
		}
	}

	public void getResultFromDialog(int courseWareId, int classId) {
		this.coursewareId = courseWareId;
		this.classId = classId;
		// Follows the same path as an activity result: the ids are stored, then the online tab
		// click is re-run.
		this.onClick(this.onlineTab);
	}
	
	@Override
	public void prepareReqData(String url, Properties data) {
	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}
	
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy, so getInstance returns null once this activity is being
		// destroyed.
		instance = null;
		super.onDestroy();
	}
}
