/*
 * Hosts the two steps of assigning a task: a list of files to pick from, and a form that sends the
 * picked files to classes. The selfId, parentId and isSingleTask extras decide where it starts:
 * with isSingleTask set it opens straight on the send form with one file id, otherwise it opens on
 * the list. Picking files in the list calls toSendAction, which stacks the send form on top and
 * links it back to the list. Back, from the key or a button, either returns from the send form to
 * the list or finishes the activity.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;

/**
 * 任务指派Activity
 */
public class TaskAssignActivity extends BaseActivity{
	
	@SuppressWarnings("unused")
	private TaskAssignFragment assignFragment;
	@SuppressWarnings("unused")
	private TaskAssignSendFragment sendFragment;
	
	/**
	 * The fragment on screen; its last fragment, if set, is where going back leads.
	 */
	private BaseFragment currentFragment;
	
	private int parentId = -1; //总id
	private int selfId = -1; //当前选中节点id
	private boolean isSingleTask = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate and setContentView, since Android throws when a window
		// feature is requested after content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_assign);
		Intent intent = getIntent();
		if (intent != null){
			if (intent.hasExtra("selfId")){
				selfId = intent.getIntExtra("selfId", -1);
			}
			if (intent.hasExtra("parentId")){
				parentId = intent.getIntExtra("parentId", -1);
			}
			if (intent.hasExtra("isSingleTask")){
				isSingleTask = intent.getBooleanExtra("isSingleTask", false);
			}
		}
		// After recreation the fragment manager has already restored the fragments, so only the
		// current and last fragment links are set again.
		if (savedInstanceState != null) {
			FragmentManager fm = getFragmentManager();
			assignFragment = (TaskAssignFragment) fm.findFragmentByTag(TaskAssignFragment.class.toString());
			sendFragment = (TaskAssignSendFragment) fm.findFragmentByTag("TaskAssignSendFragment");
			if (sendFragment != null && sendFragment.isAdded()) {
				currentFragment = sendFragment;
				currentFragment.setLastFragment(assignFragment);
			} else {
				currentFragment = assignFragment;
			}
		} else if (isSingleTask) {
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			sendFragment = new TaskAssignSendFragment(); // 任务指派目标班级Fragment
			
			Bundle bundle = new Bundle();
			bundle.putInt("selfId", selfId);
			bundle.putInt("parentId", parentId);
			// The single file id arrives as a plain int extra and is wrapped in a one-element
			// array, the same shape toSendAction passes on; if the extra is absent this gives
			// [-1].
			bundle.putIntArray("coursewareFileIds", new int[]{intent.getIntExtra("coursewareFileIds", -1)});
			sendFragment.setArguments(bundle);

			ft.add(R.id.activity_task_assign, sendFragment, "TaskAssignSendFragment");
			currentFragment = sendFragment;
			currentFragment.setLastFragment(assignFragment);
			ft.addToBackStack(null);
			ft.commit();
		}else{
			assignFragment = new TaskAssignFragment(); //任务列表Fragment
			Bundle assignBundle = new Bundle();
			assignBundle.putInt("selfId", selfId);
			assignBundle.putInt("parentId", parentId);
			
			currentFragment = assignFragment;
			currentFragment.setArguments(assignBundle);
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// Tagged with the class name, the same tag the restore path looks up after recreation.
			ft.add(R.id.activity_task_assign, currentFragment, currentFragment.getClass().toString());
			ft.commit();
		}
	}
	
	/**
	 * Removes the current fragment and shows its last one; with no current fragment or no last
	 * fragment, the activity finishes instead.
	 */
	public void toLastFragmentAction(View view){
		if (currentFragment != null && currentFragment.getLastFragment() != null){
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(currentFragment);
			currentFragment = currentFragment.getLastFragment();
			ft.show(currentFragment);
			ft.commit();
		}else{
			finish();
		}
	}
	
	/**
	 * Called by the list with the picked file ids, e.g. [12, 7]. The send form is added over the
	 * list rather than replacing it, so toLastFragmentAction can show the list again.
	 */
	public void toSendAction(View view, int[] ids){
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		sendFragment = new TaskAssignSendFragment(); // 任务指派目标班级Fragment
		
		Bundle bundle = new Bundle();
		bundle.putInt("selfId", selfId);
		bundle.putInt("parentId", parentId);
		bundle.putIntArray("coursewareFileIds", ids);
		sendFragment.setArguments(bundle);

		ft.add(R.id.activity_task_assign, sendFragment, "TaskAssignSendFragment");
		currentFragment = sendFragment;
		currentFragment.setLastFragment(assignFragment);
		ft.addToBackStack(null);
		ft.commit();
	}
	
	@Override
	public void backBtnAction(View view) {
		// A reference check: on the list, or when both are null, the activity closes; otherwise it
		// steps back a fragment.
		if (currentFragment == assignFragment){
			finish();
		}else{
			toLastFragmentAction(null);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the Back key is routed to backBtnAction and consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backBtnAction(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
