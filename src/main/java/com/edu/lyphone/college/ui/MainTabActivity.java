/*
 * Hosts the college main screen: a radio-button tab bar that swaps fragments inside the fl_content
 * container, plus click handlers for a "more" popup and shortcut buttons that open other
 * activities. Tab fragments live in the fragments array and are created the first time their tab
 * is selected. After that, switchFragment hides and shows them and keeps currentFragment pointing
 * at the visible one. onCreate restores tab fragments from the fragment manager by tag and the
 * head image from the saved state. onStart consumes any pending share request stored in
 * CollegeMediator. The popup is rebuilt each time it opens and is dismissed by its actions and by
 * onDestroy.
 */
package com.edu.lyphone.college.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.model.ClientInfo;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.HomePageFragment;
import com.edu.lyphone.college.ui.fragment.MyContextFragment;
import com.edu.lyphone.college.ui.fragment.SelectCoursewareFragment;
import com.edu.lyphone.college.ui.fragment.coursewareSelect.CoursewareDetailShow;
import com.edu.lyphone.college.ui.fragment.message.MessageCenterActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.MyTeachActivity;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.List;

import unnamed.CancelLogoutListener;
import unnamed.LogoutClickListener;

public class MainTabActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	private RadioGroup tabGroup;
	/**
	 * Indexed by tab: 0 is home, 1 is courseware selection and 3 is the personal context tab;
	 * onCheckedChanged and onBackPressed rely on these fixed positions.
	 */
	private BaseFragment[] fragments;
	/**
	 * The fragment now shown. It is set to the home fragment in onCreate, so it is never null
	 * afterwards, and it changes only in switchFragment.
	 */
	private BaseFragment currentFragment;
	/**
	 * Non-null only while a "more" popup is open, which is what connectClassAction checks.
	 */
	private PopupWindow popupWindow;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_main_tab);
		
		tabGroup = (RadioGroup) findViewById(R.id.rg_tab_name);
		// Home is checked before the listener is attached, so onCheckedChanged does not run here;
		// the transaction below adds or shows the home fragment instead.
		tabGroup.check(R.id.rb_home);
		tabGroup.setOnCheckedChangeListener(this);
		
		// Slots 0, 1 and 3 are filled lazily by onCheckedChanged, or taken back from the fragment
		// manager on restore. No code here ever assigns slot 2.
		fragments = new BaseFragment[4];
		FragmentManager fragmentManager=getFragmentManager();  
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (savedInstanceState != null) {
			// Home is looked up by the literal tag it is added under below, while slots 1 and 3
			// use the class-string tag that switchFragment gives them, so these lookups find the
			// fragments that existed before recreation.
			fragments[0] = (BaseFragment) fragmentManager.findFragmentByTag("HomePageFragment");
			fragments[1] = (BaseFragment) fragmentManager.findFragmentByTag(SelectCoursewareFragment.class.toString());
			fragments[3] = (BaseFragment) fragmentManager.findFragmentByTag(MyContextFragment.class.toString());
			if (fragments[1] != null) {
				transaction.hide(fragments[1]);
			}
			if (fragments[3] != null) {
				transaction.hide(fragments[3]);
			}
		}
		// On first launch, or when home was not restored, it is created and added; otherwise it is
		// shown again, because home becomes current whichever tab was open before.
		if (fragments[0] == null) {
			fragments[0] = new HomePageFragment();
			transaction.add(R.id.fl_content, fragments[0], "HomePageFragment");
		} else {
			transaction.show(fragments[0]);
		}
		currentFragment = fragments[0];
		transaction.commit();
		
		if (savedInstanceState != null){
			Log.e("maintab", "savedInstanceState is not null save success");
			Bitmap headBitmap = savedInstanceState.getParcelable("head");
			ClientInfo.setHeadSculptureImg(headBitmap);
		}
		
		if (getIntent().getBooleanExtra("isShare", false)){
		}else{
			// The default "0" parses to 0 when no login time is stored, so the difference below is
			// very large and no relogin starts.
			String datetime = ClientSocketUtil.getString("loginTime", "0");
			long loginTime = Long.parseLong(datetime);
			long currTime = System.currentTimeMillis();
			// 判断登录时间与当前时间差是否小于30分钟，是的话，则进入登录页面重新连接
			if ((currTime - loginTime) < 30 * 60 * 1000){
				Intent intent = new Intent(MainTabActivity.this, LoginActivity.class);
				intent.putExtra("reLink", true);
				startActivity(intent);
			}
		}
	}


	/**
	 * 功能描述：如果有分享内容则直接跳转至相应的页面
	 */
	@Override
	public void onStart() {
		super.onStart();
		CollegeMediator cmController = CollegeMediator.getInstance();
		
		// Only one share request is handled per onStart, and the note request is checked first.
		if (cmController.containsKey("openShareNote")){
			if ((Boolean)cmController.getMediatorObject("openShareNote")){
				Intent intent = new Intent(MainTabActivity.this, MyNoteActivity.class);
				intent.putExtra("isShareNote", true);
				// noteId is stored as a String and parsed here, so it must hold a decimal integer
				// or parseInt throws.
				intent.putExtra("shareNoteId", Integer.parseInt((String)cmController.getMediatorObject("noteId")));
				// The mediator is cleared before the new screen starts, so a later onStart does
				// not open the same shared item again.
				cmController.clear();
				this.startActivity(intent);
				
				// 若课堂页面仍在运行，则关闭当前页面
				if (CollegeApp.getInstance() != null && 
						CollegeApp.getInstance().getActivity() != null &&
						CollegeApp.getInstance().getActivity().size() > 0){
					List<Activity> list = CollegeApp.getInstance().getActivity();
					boolean isEquals = false;
					// This screen finishes only when a teacher or student classroom MainActivity
					// instance exists and is also in CollegeApp's activity list; otherwise it
					// stays under the screen just opened.
					if ((com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity.getInstance_2() != null || 
							com.edu.lyphone.teaPhone.student.ui.MainActivityStudent.getInstance_2() != null)
							&& (list.contains(com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity.getInstance_2()) || 
									list.contains(com.edu.lyphone.teaPhone.student.ui.MainActivityStudent.getInstance_2()))){
						isEquals = true;
					}
					if (isEquals){
						this.finish();
					}
				}
			}
		}else if (cmController.containsKey("openShareClass")){
			if ((Boolean)cmController.getMediatorObject("openShareClass")){
				Intent intent = new Intent(MainTabActivity.this, CoursewareDetailShow.class);
				intent.putExtra("clsId", (String)cmController.getMediatorObject("classId"));
				intent.putExtra("isJoined", false);
				cmController.clear();
				this.startActivity(intent);

				// 若课堂页面仍在运行，则关闭当前页面
				if (CollegeApp.getInstance() != null &&
						CollegeApp.getInstance().getActivity() != null &&
						CollegeApp.getInstance().getActivity().size() > 0){
					List<Activity> list = CollegeApp.getInstance().getActivity();
					boolean isEquals = false;
					if ((com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity.getInstance_2() != null ||
							com.edu.lyphone.teaPhone.student.ui.MainActivityStudent.getInstance_2() != null)
							&& (list.contains(com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity.getInstance_2()) ||
									list.contains(com.edu.lyphone.teaPhone.student.ui.MainActivityStudent.getInstance_2()))){
						isEquals = true;
					}
					if (isEquals){
						this.finish();
					}
				}
			}
		}
	}
	/**
	 * 更多的弹出框
	 */
	public PopupWindow getPopupWindow() {
		// Any earlier popup is dismissed and replaced, so at most one is held at a time.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}

		View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.college_popupwindow_more, null);
		popupWindow = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// A background drawable is set together with outside-touchable so that a touch outside the
		// popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}
	
	
	public void moreBtnAction(View view){
		this.getPopupWindow().showAsDropDown(view);
	}
	
	public void connectClassAction(View v){
		// Does nothing unless the popup is open; it opens the login screen and then closes the
		// popup.
		if(popupWindow != null){
			Intent intent = new Intent(MainTabActivity.this, LoginActivity.class);
			startActivity(intent);
			popupWindow.dismiss();
			popupWindow = null;
		}
	}


	public void connectCls() {
		Intent intent = new Intent(MainTabActivity.this, LoginActivity.class);
		// Unlike connectClassAction, this passes noWeb=false to the login screen and does not need
		// the popup.
		intent.putExtra("noWeb", false);
		startActivity(intent);
	}
	
	public void scanAction(View v){
		if(popupWindow != null){
			popupWindow.dismiss();
			popupWindow = null;
		}
		dToast("该功能暂未开放");
	}
	
	public void myTeachAction(View v){
		Intent intent = new Intent(getApplicationContext(), MyTeachActivity.class);
		startActivity(intent);
	}
	
	public void myStudyAction(View v){
		Intent intent = new Intent(getApplicationContext(), MyStudyActivity.class);
		startActivity(intent);
	}
	
	public void myResourceAction(View v){
		SystemUtil.showCreateInfo(this);
	}
	
	public void myNoteAction(View v){
		Intent intent = new Intent(getApplicationContext(), MyNoteActivity.class);
		// inClass is passed as the string "false", not a boolean, so the receiver has to read it
		// as a string extra.
		intent.putExtra("inClass", "false");
		startActivity(intent);
	}
	
	public void myMessageCenterAction(View v){
		Intent intent = new Intent(getApplicationContext(), MessageCenterActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes the course-selection search view when that tab is showing with search
		// visible. The cast is reached only when fragments[1] is the current, and therefore
		// non-null, fragment. In every other case an exit confirmation is shown.
		if(currentFragment == fragments[1] && (((SelectCoursewareFragment) fragments[1]).getSelectCoursewareFragmentSearchViewState()) == View.VISIBLE){
			((SelectCoursewareFragment) fragments[1]).setSelectCoursewareFragmentSearchViewState();
			return ;
		}else{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage(getResources().getString(R.string.college_exits_happyLink));
			dialog.setPositiveButton(getResources().getString(R.string.button_str_yes), new LogoutClickListener(this));
			dialog.setNegativeButton(getResources().getString(R.string.button_str_no), new CancelLogoutListener(this));
			dialog.show();
		}
	}
	
	public void myContextAction(View view){
		// Forwards to the context fragment and is ignored until that tab has been opened once.
		if(fragments[3] != null){
			((MyContextFragment)fragments[3]).myContextAction(view);
		}
	}
	
	/**
	 * 切换fragment
	 */
	private boolean switchFragment(BaseFragment fragment){
		boolean flag = false;
		// Returns false and changes nothing when the fragment is already current.
		if(currentFragment != fragment){
			FragmentManager fm = getFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			if(currentFragment != null){
				transaction.hide(currentFragment);
			}
			if(!fragment.isAdded()){
				// Added with its class string as tag, which is the tag onCreate uses to find slots
				// 1 and 3 after recreation.
				transaction.add(R.id.fl_content, fragment, fragment.getClass().toString());
			}
			
			transaction.show(fragment);
			currentFragment = fragment;
			transaction.commit();
			flag = true;
		}
		return flag;
	}
	
	/**
	 * RadioGrop切换
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Creates a tab's fragment the first time it is selected; any other id is ignored.
		switch (checkedId) {
		case R.id.rb_home:
			if(fragments[0] == null){
				fragments[0] = new HomePageFragment();
			}
			switchFragment(fragments[0]);
			break;
		case R.id.rb_select_course:
			if(fragments[1] == null){
				fragments[1] = new SelectCoursewareFragment();
			}
			switchFragment(fragments[1]);
			break;
			
		case R.id.rb_mycontext:
			if(fragments[3] == null){
				fragments[3] = new MyContextFragment();
			}
			switchFragment(fragments[3]);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate under the same "head" key.
		outState.putParcelable("head", ClientInfo.getHeadSculptureImg());
	}

	@Override
	protected void onDestroy() {
		// Dismissed before the activity is destroyed so the popup window does not outlive it.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		super.onDestroy();
	}
}
