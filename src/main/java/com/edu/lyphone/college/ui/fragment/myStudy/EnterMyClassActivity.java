/*
 * Hosts one class's study pages in a single container, switched by a RadioGroup of five tabs, with
 * a note flow layered on top. Tab pages are made lazily with the class id and name, tagged by
 * their class string and swapped by hide and show in switchFragment; only the note tab shows the
 * bottom bar with the sort and add buttons. Note pages are added over the current page with a
 * back-stack entry and linked through setLastFragment, and toLastFragmentAction removes the top
 * page and shows the one below it. currentFragment is the shared state that selectNode,
 * onNodeViewClick and onActivityResult dispatch on, and the static instance exposes the live
 * activity until onDestroy clears it.
 */
package com.edu.lyphone.college.ui.fragment.myStudy;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.askAndQuestion.ClassAskFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.classAdv.ClassAdvFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.communication.ClassCommunicationFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.note.NoteListStudyFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.note.NoteSelectParentStudyFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.note.NoteViewActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.StudyRecorderFragment;
import com.edu.lyphone.college.ui.fragment.note.NoteCreateFragment;
import com.edu.lyphone.college.ui.fragment.note.NoteHomeFragment;
import com.edu.lyphone.college.ui.fragment.note.NoteViewFragment;

import java.util.Map;

public class EnterMyClassActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, INodeSel {

	/**
	 * Set in onCreate and set to null in onDestroy.
	 */
	public static EnterMyClassActivity instance;

	private StudyRecorderFragment recorderFragment;
	private ClassCommunicationFragment communicationFragment;
	public ClassAdvFragment classAdvFragment;
	private ClassAskFragment askFragment;
	private NoteHomeFragment noteHomeFragment;
	private NoteCreateFragment noteCreateFragment;
	private NoteSelectParentStudyFragment selectParentFragment;
	private NoteViewFragment noteViewFragment;
	/**
	 * The page on top; switchFragment and every note navigation method update it, and clicks and
	 * activity results are routed by it.
	 */
	private BaseFragment currentFragment;

	private TextView classNameView;
	private RadioGroup tabGroup;
	private String className;
	/**
	 * Keeps -1 when the Intent lacks the extra, and that -1 is passed on to fragments unchanged.
	 */
	private int classId = -1;
	private int coursewareId = -1;
	private String coursewareName;
	private LinearLayout bottomBar;
	private ImageView sortButton;
	public NoteListStudyFragment noteListFragment;

	private LinearLayout sortMenu;
	private ImageView addNoteButton;
	private LinearLayout sortByCreateTimeOption;
	private TextView sortByCreateTimeText;
	private ImageView sortByCreateTimeIcon;
	private LinearLayout sortByModifyTimeOption;
	private TextView sortByModifyTimeText;
	private ImageView sortByModifyTimeIcon;
	private LinearLayout sortByTitleOption;
	private TextView sortByTitleText;
	private ImageView sortByTitleIcon;
	// 切换排序菜单
	private LinearLayout sortMenuToggle;

	/**
	 * Origin codes passed as fromView; toFromViewFragmentAction compares against FROM_CREATE,
	 * FROM_VIEW and FROM_NOTE_LIST to choose which page receives a chosen courseware.
	 */
	public static final int FROM_HOME = 1;
	public static final int FROM_NOTE_LIST = 2;
	public static final int FROM_CREATE = 3;
	public static final int FROM_VIEW = 4;
	public static final int FROM_EDIT = 5;
	public static final int FROM_SEL_PARENT = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter_myclass);

		instance = this;

		classNameView = (TextView) findViewById(R.id.tv_classname);
		bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
		sortButton = (ImageView) findViewById(R.id.iv_sort_button);
		sortButton.setOnClickListener(this);
		addNoteButton = (ImageView) findViewById(R.id.iv_add_button);
		addNoteButton.setOnClickListener(this);
		// 排序菜单
		sortMenu = (LinearLayout) findViewById(R.id.ll_sort_menu);
		sortByCreateTimeOption = (LinearLayout) findViewById(R.id.ll_sort_by_ctime);
		sortByCreateTimeOption.setOnClickListener(this);
		sortByCreateTimeText = (TextView) findViewById(R.id.tv_sort_by_ctime);
		sortByCreateTimeIcon = (ImageView) findViewById(R.id.iv_sort_by_ctime);

		sortByModifyTimeOption = (LinearLayout) findViewById(R.id.ll_sort_by_mtime);
		sortByModifyTimeOption.setOnClickListener(this);
		sortByModifyTimeText = (TextView) findViewById(R.id.tv_sort_by_mtime);
		sortByModifyTimeIcon = (ImageView) findViewById(R.id.iv_sort_by_mtime);
		sortByTitleOption = (LinearLayout) findViewById(R.id.ll_sort_by_title);
		sortByTitleOption.setOnClickListener(this);
		sortByTitleText = (TextView) findViewById(R.id.tv_sort_by_title);
		sortByTitleIcon = (ImageView) findViewById(R.id.iv_sort_by_title);
		sortMenuToggle = (LinearLayout) findViewById(R.id.ll_sort_menu_toggle);
		sortMenuToggle.setOnClickListener(this);

		tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
		// check() runs before the listener is set, so no onCheckedChanged fires for the first tab;
		// onCreate adds the recorder page itself instead.
		tabGroup.check(R.id.tab_study);
		tabGroup.setOnCheckedChangeListener(this);

		// INVISIBLE keeps the bar's space in the layout; only the note tab makes it visible.
		bottomBar.setVisibility(View.INVISIBLE);

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("classId")) {
				classId = intent.getIntExtra("classId", -1);
			}
			if (intent.hasExtra("coursewareId")) {
				coursewareId = intent.getIntExtra("coursewareId", -1);
			}
			if (intent.hasExtra("className")) {
				className = intent.getStringExtra("className");
				classNameView.setText(className);
			}
			if (intent.hasExtra("coursewareName")) {
				coursewareName = intent.getStringExtra("coursewareName");
			}
		}

		// Returns early after restoring, so a second recorder page is not added on top of the
		// restored one.
		if (savedInstanceState != null) {
			// The platform restores the previously added fragments, so reuse them.
			FragmentManager fm = getFragmentManager();
			recorderFragment = (StudyRecorderFragment) fm.findFragmentByTag(StudyRecorderFragment.class.toString());
			communicationFragment = (ClassCommunicationFragment) fm.findFragmentByTag(ClassCommunicationFragment.class.toString());
			askFragment = (ClassAskFragment) fm.findFragmentByTag(ClassAskFragment.class.toString());
			classAdvFragment = (ClassAdvFragment) fm.findFragmentByTag(ClassAdvFragment.class.toString());
			noteListFragment = (NoteListStudyFragment) fm.findFragmentByTag(NoteListStudyFragment.class.toString());
			// If more than one restored page were not hidden, the later one in this array would
			// win, since the loop keeps the last match.
			BaseFragment[] restored = { recorderFragment, communicationFragment,
					askFragment, classAdvFragment, noteListFragment };
			for (BaseFragment fragment : restored) {
				if (fragment != null && !fragment.isHidden()) {
					currentFragment = fragment;
				}
			}
			return;
		}

		// On a fresh start only the recorder page exists; every other tab page is made on its
		// first selection.
		recorderFragment = new StudyRecorderFragment();
		Bundle arg = new Bundle();
		arg.putInt("classId", classId);
		arg.putString("className", className);
		currentFragment = recorderFragment;
		currentFragment.setArguments(arg);

		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.add(R.id.fl_last_container, currentFragment,
				currentFragment.getClass().toString());
		transaction.commit();
	}

	/**
	 * Same hide, add-if-needed, show sequence as a single transaction, tagging by class string
	 * only, which is what onCreate looks up on restore; returns false without a transaction when
	 * next is already current.
	 */
	private boolean switchFragment(BaseFragment next) {
		if (currentFragment != next) {
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			if (currentFragment != null) {
				transaction.hide(currentFragment);
			}
			if (!next.isAdded()) {
				transaction.add(R.id.fl_last_container, next, next.getClass()
						.toString());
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
		// Toggles between VISIBLE and GONE; a menu in any other state is left as it is.
		if (v == sortButton) {
			if (sortMenu.getVisibility() == View.VISIBLE) {
				sortMenu.setVisibility(View.GONE);
			} else if (sortMenu.getVisibility() == View.GONE) {
				sortMenu.setVisibility(View.VISIBLE);
			}
		} else if (v == sortByCreateTimeOption) {
			// Each sort option shows its own check icon in header_normal, greys the other two,
			// closes the menu, sets curSortType and reloads; noteListFragment is used without a
			// null check, so these options need the note tab to have made it first.
			if (sortByCreateTimeIcon.getVisibility() == View.GONE) {
				sortByCreateTimeIcon.setVisibility(View.VISIBLE);
				sortByCreateTimeText.setTextColor(getResources().getColor(
						R.color.header_normal));
			}
			if (sortByModifyTimeIcon.getVisibility() == View.VISIBLE) {
				sortByModifyTimeIcon.setVisibility(View.GONE);
				sortByModifyTimeText.setTextColor(getResources().getColor(
						R.color.gray));
			}
			if (sortByTitleIcon.getVisibility() == View.VISIBLE) {
				sortByTitleIcon.setVisibility(View.GONE);
				sortByTitleText.setTextColor(getResources().getColor(
						R.color.gray));
			}

			sortMenu.setVisibility(View.GONE);
			// Sort codes follow the options: 0 for create time, 1 for modify time, 2 for title.
			noteListFragment.curSortType = 0;
			noteListFragment.getData();
		} else if (v == sortByModifyTimeOption) {
			if (sortByCreateTimeIcon.getVisibility() == View.VISIBLE) {
				sortByCreateTimeIcon.setVisibility(View.GONE);
				sortByCreateTimeText.setTextColor(getResources().getColor(
						R.color.gray));
			}
			if (sortByModifyTimeIcon.getVisibility() == View.GONE) {
				sortByModifyTimeIcon.setVisibility(View.VISIBLE);
				sortByModifyTimeText.setTextColor(getResources().getColor(
						R.color.header_normal));
			}
			if (sortByTitleIcon.getVisibility() == View.VISIBLE) {
				sortByTitleIcon.setVisibility(View.GONE);
				sortByTitleText.setTextColor(getResources().getColor(
						R.color.gray));
			}

			sortMenu.setVisibility(View.GONE);
			noteListFragment.curSortType = 1;
			noteListFragment.getData();
		} else if (v == sortByTitleOption) {
			if (sortByCreateTimeIcon.getVisibility() == View.VISIBLE) {
				sortByCreateTimeIcon.setVisibility(View.GONE);
				sortByCreateTimeText.setTextColor(getResources().getColor(
						R.color.gray));
			}
			if (sortByModifyTimeIcon.getVisibility() == View.VISIBLE) {
				sortByModifyTimeIcon.setVisibility(View.GONE);
				sortByModifyTimeText.setTextColor(getResources().getColor(
						R.color.gray));
			}
			if (sortByTitleIcon.getVisibility() == View.GONE) {
				sortByTitleIcon.setVisibility(View.VISIBLE);
				sortByTitleText.setTextColor(getResources().getColor(
						R.color.header_normal));
			}

			sortMenu.setVisibility(View.GONE);
			noteListFragment.curSortType = 2;
			noteListFragment.getData();
		} else if (v == sortMenuToggle) {
			if (sortMenu.getVisibility() == View.VISIBLE) {
				sortMenu.setVisibility(View.GONE);
			} else if (sortMenu.getVisibility() == View.GONE) {
				sortMenu.setVisibility(View.VISIBLE);
			}
		} else if (v == addNoteButton) {
			// Opens the note editor in "creat" mode for the current courseware with startActivity,
			// so no result comes back to onActivityResult from it.
			Intent intent = new Intent(this, NoteViewActivity.class);
			intent.putExtra("cId", coursewareId);
			intent.putExtra("coursewareName", coursewareName);
			intent.putExtra("action", "creat");
			startActivity(intent);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case makes its page on first selection with classId and className, then switches;
		// the bottom bar is shown for the note tab only.
		switch (checkedId) {
		case R.id.tab_study:
			if (recorderFragment == null) {
				recorderFragment = new StudyRecorderFragment();
				Bundle arg = new Bundle();
				arg.putInt("classId", classId);
				arg.putString("className", className);
				recorderFragment.setArguments(arg);
			}
			switchFragment(recorderFragment);
			bottomBar.setVisibility(View.INVISIBLE);
			break;
		case R.id.tab_communication:
			if (communicationFragment == null) {
				communicationFragment = new ClassCommunicationFragment();
				Bundle arg = new Bundle();
				arg.putInt("classId", classId);
				arg.putString("className", className);
				communicationFragment.setArguments(arg);
			}
			switchFragment(communicationFragment);
			bottomBar.setVisibility(View.INVISIBLE);
			break;
		case R.id.tab_ask:
			if (askFragment == null) {
				askFragment = new ClassAskFragment();
				Bundle arg = new Bundle();
				arg.putInt("classId", classId);
				arg.putString("className", className);
				askFragment.setArguments(arg);
			}
			switchFragment(askFragment);
			bottomBar.setVisibility(View.INVISIBLE);
			break;
		case R.id.tab_classadv:
			if (classAdvFragment == null) {
				classAdvFragment = new ClassAdvFragment();
				Bundle arg = new Bundle();
				arg.putInt("classId", classId);
				arg.putString("className", className);
				// The class-advice page alone also gets "from" set to "study".
				arg.putString("from", "study");
				classAdvFragment.setArguments(arg);
			}
			switchFragment(classAdvFragment);
			bottomBar.setVisibility(View.INVISIBLE);
			break;
		case R.id.tab_note:
			// The note list receives coursewareId, not classId, under the "classId" key, along
			// with the courseware name.
			if (noteListFragment == null) {
				noteListFragment = new NoteListStudyFragment();
				Bundle arg = new Bundle();
				arg.putInt("classId", coursewareId);
				arg.putString("coursewareName", coursewareName);
				noteListFragment.setArguments(arg);
			}
			switchFragment(noteListFragment);
			bottomBar.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	/**
	 * Needs noteListFragment to exist, i.e. the note tab or toNoteListFragmentAction must have
	 * run.
	 */
	public void refreshNoteList() {
		noteListFragment.getData();
	}

	/**
	 * Note pages are added over the container without hiding the page below, record that page as
	 * their last fragment, become current and add a back-stack entry; their fixed tags differ from
	 * the class-string tags, so onCreate's restore lookups never find them.
	 */
	public void toNoteCreateFragmentAction(View itemV, int id, String nodeName) {
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		noteCreateFragment = new NoteCreateFragment();
		Bundle arg = new Bundle();
		arg.putInt("cId", id);
		arg.putString("coursewareName", nodeName);
		noteCreateFragment.setArguments(arg);
		transaction.add(R.id.fl_last_container, noteCreateFragment,
				"NoteCreateFragment");
		noteCreateFragment.setLastFragment(currentFragment);
		currentFragment = noteCreateFragment;
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void toNoteSelectParentFragmentAction(View itemV, int fromView) {
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		selectParentFragment = new NoteSelectParentStudyFragment();
		Bundle arg = new Bundle();
		arg.putInt("fromView", fromView);
		selectParentFragment.setArguments(arg);
		transaction.add(R.id.fl_last_container, selectParentFragment,
				"NoteSelectParentFragment");
		selectParentFragment.setLastFragment(currentFragment);
		currentFragment = selectParentFragment;
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void toNoteListFragmentAction(View itemV, int id, String nodeName) {
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		// Replaces the noteListFragment field, so the sort options, refreshNoteList and
		// onNodeViewClick then act on this new page; the courseware id goes in under "cId".
		noteListFragment = new NoteListStudyFragment();
		Bundle arg = new Bundle();
		arg.putInt("cId", id);
		arg.putString("coursewareName", nodeName);
		noteListFragment.setArguments(arg);
		transaction.add(R.id.fl_last_container, noteListFragment,
				"NoteListFragment");
		noteListFragment.setLastFragment(currentFragment);
		currentFragment = noteListFragment;
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Viewing a note uses a separate activity with request code 100; its result reaches
	 * onActivityResult and, not being 7, is passed to currentFragment.
	 */
	public void toNoteViewFragmentAction(View itemV, int CourseWareId,
			int id, String noteTitel) {
		Intent intent = new Intent(this, NoteViewActivity.class);
		intent.putExtra("cId", CourseWareId);
		intent.putExtra("id", id);
		intent.putExtra("coursewareName", noteTitel);
		intent.putExtra("action", "show");
		startActivityForResult(intent, 100);
	}

	/**
	 * Removes the top page and shows the one it recorded as its last fragment; when there is no
	 * current page or it has none, the activity finishes instead.
	 */
	public void toLastFragmentAction(View itemV) {
		if (currentFragment != null
				&& currentFragment.getLastFragment() != null) {
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.remove(currentFragment);
			currentFragment = currentFragment.getLastFragment();
			transaction.show(currentFragment);
			transaction.commit();
		} else {
			finish();
		}
	}

	public void toFromViewFragmentAction(View itemV, int CoursewareId,
			String nodeName, int fromView) {
		// Goes back one page first, then hands the chosen courseware to the page now on top, and
		// only when that page matches fromView; otherwise the choice is dropped.
		toLastFragmentAction(itemV);
		if (fromView == FROM_CREATE && currentFragment == noteCreateFragment) {
			noteCreateFragment.setCourseware(CoursewareId, nodeName);
		} else if (fromView == FROM_VIEW && currentFragment == noteViewFragment) {
			noteViewFragment.setCourseware(CoursewareId, nodeName);
		} else if (fromView == FROM_NOTE_LIST
				&& currentFragment == noteListFragment) {
			noteListFragment.moveToCourseware(CoursewareId, nodeName);
		}
	}

	@Override
	public void selectNode(View itemV) {
		// List items carry their data map as a tag under R.id.TAG_KEY_MAP, with "cId", "name" and
		// "id". The click is routed by which page is on top.
		if (noteHomeFragment == currentFragment
				&& noteHomeFragment.canListViewClick()) {
			Object obj = itemV.getTag(R.id.TAG_KEY_MAP);
			if (obj != null) {
				// "cId" and "id" are cast straight to Integer, so a map holding another type there
				// throws ClassCastException.
				Map<String, Object> item = (Map<String, Object>) obj;
				toNoteListFragmentAction(null, (Integer) item.get("cId"),
						(String) item.get("name"));
			}
		} else if (currentFragment == selectParentFragment) {
			selectParentFragment.selectNote(itemV);
		} else if (currentFragment == noteListFragment) {
			Object obj = itemV.getTag(R.id.TAG_KEY_MAP);
			if (obj != null) {
				Map<String, Object> item = (Map<String, Object>) obj;
				toNoteViewFragmentAction(null, (Integer) item.get("cId"),
						(Integer) item.get("id"),
						noteListFragment.getCoursewareName());
			}
		}
	}

	@Override
	public void onNodeViewClick(View itemV, View view) {
		// Clicks on a row's inner views count only while the note list is on top and reports that
		// it accepts clicks.
		if (noteListFragment == currentFragment
				&& noteListFragment.canListViewClick()) {
			noteListFragment.onNoteViewClick(view);
		}
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	public int getClassId() {
		return classId;
	}

	public int getCoursewareId() {
		return coursewareId;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK result for request 7 with both "beginTime" and "endTime" refreshes the recorder
		// page, and only while it is current; an OK 7 missing either extra is dropped, and every
		// other result, OK or not, goes to currentFragment, e.g. an OK for request 100.
		if (resultCode == RESULT_OK) {
			if (requestCode == 7) {
				if (data != null && data.hasExtra("beginTime")) {
					String beginTime = data.getStringExtra("beginTime");
					if (data.hasExtra("endTime")) {
						String endTime = data.getStringExtra("endTime");
						if (currentFragment == recorderFragment) {
							recorderFragment.refreshData(beginTime, endTime);
						}
					}
				}
			} else if (currentFragment != null) {
				currentFragment.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			if (currentFragment != null) {
				currentFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

}
