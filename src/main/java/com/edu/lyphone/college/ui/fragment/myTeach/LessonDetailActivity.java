package com.edu.lyphone.college.ui.fragment.myTeach;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.model.TaskOrAcitveInfo;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.ActivePreviewAskByImgActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.ActivePreviewChooseByImgActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.ActivePreviewFreeAskActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.ActivePreviewFreeChooseActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.ActivePreviewPhotoWallActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.ActivePreviewQuickReplyActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.ActivePreviewRandGetActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskAskCreateOrEditActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskAssignActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskChooseCreateOrEditActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskJudgeCreateOrEditActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskOrActiveFragment;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskPreviewLinkActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskResearchCreateOrEditActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.sort.TaskOrActiveSortActivity;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import unnamed.LessonDetailCancelListener;
import unnamed.LessonDetailUploadRunnable;

import utility.StorageUtil;

/**
 * 课程章节详情：作业、互动两个页签，新建、排序、布置作业及上传本地文件
 */
public class LessonDetailActivity extends BaseActivity implements View.OnClickListener {

	/** 预览(12)、编辑(13)由TaskOrActiveFragment发起，新建、排序、选择本地文件的请求码 */
	private static final int REQUEST_CREATE = 14;
	private static final int REQUEST_SORT = 15;
	private static final int REQUEST_LOCAL_FILE = 16;

	/**
	 * 当前的课程章节详情，供排序、布置作业界面读取列表数据
	 */
	private static LessonDetailActivity instance;

	private TextView titleView;
	private View backButton;
	private View createButton;
	private TextView taskTabView;
	private TextView activeTabView;
	private View sortButton;
	private View assignButton;
	private PopupWindow popupWindow;
	private CProgressDialog progressDialog;

	private TaskOrActiveFragment taskFragment;
	private TaskOrActiveFragment activeFragment;
	private TaskOrActiveFragment currentFragment;

	private int selfId = -1; // 课程章节id
	private int parentId = -1; // 课件id
	private boolean isTask = true; // 当前是否作业页签

	public static CProgressDialog getProgressDialog(LessonDetailActivity activity) {
		return activity.progressDialog;
	}

	public static void clearProgressDialog(LessonDetailActivity activity) {
		activity.progressDialog = null;
	}

	public static int getSelfId(LessonDetailActivity activity) {
		return activity.selfId;
	}

	public static boolean getIsTask(LessonDetailActivity activity) {
		return activity.isTask;
	}

	/**
	 * 当前页签列表中的数据，没有时为null
	 */
	public static List<TaskOrAcitveInfo> getTaskData() {
		if (instance == null || instance.currentFragment.getToaAdapter() == null) {
			return null;
		}
		return instance.currentFragment.getToaAdapter().getmData();
	}

	public TaskOrActiveFragment getCurrentFragment() {
		return currentFragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_teach_lesson_detail);
		instance = this;

		titleView = (TextView) findViewById(R.id.titleView);
		backButton = findViewById(R.id.backBtn);
		createButton = findViewById(R.id.createView);
		taskTabView = (TextView) findViewById(R.id.taskTabView);
		activeTabView = (TextView) findViewById(R.id.activeTabView);
		sortButton = findViewById(R.id.sortBtn);
		assignButton = findViewById(R.id.assignBtn);

		backButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		taskTabView.setOnClickListener(this);
		activeTabView.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		assignButton.setOnClickListener(this);

		Intent intent = getIntent();
		if (intent.hasExtra("selfId")) {
			selfId = intent.getIntExtra("selfId", -1);
		}
		if (intent.hasExtra("parentId")) {
			parentId = intent.getIntExtra("parentId", -1);
		}
		if (intent.hasExtra("name")) {
			titleView.setText(intent.getStringExtra("name"));
		}

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		taskFragment = (TaskOrActiveFragment) getFragmentManager().findFragmentByTag("TaskFragment");
		if (taskFragment == null) {
			taskFragment = createFragment(true);
			ft.add(R.id.fragmentContext, taskFragment, "TaskFragment");
		}
		activeFragment = (TaskOrActiveFragment) getFragmentManager().findFragmentByTag("ActiveFragment");
		if (activeFragment == null) {
			activeFragment = createFragment(false);
			ft.add(R.id.fragmentContext, activeFragment, "ActiveFragment");
		}
		ft.show(taskFragment);
		ft.hide(activeFragment);
		ft.commit();
		currentFragment = taskFragment;
		showTab(true);
	}

	private TaskOrActiveFragment createFragment(boolean task) {
		TaskOrActiveFragment fragment = new TaskOrActiveFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("selfId", selfId);
		bundle.putInt("parentId", parentId);
		bundle.putBoolean("isTask", task);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 切换作业、互动页签；布置作业只对作业
	 */
	private void showTab(boolean task) {
		if (task != isTask) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.hide(currentFragment);
			currentFragment = task ? taskFragment : activeFragment;
			ft.show(currentFragment);
			ft.commit();
			isTask = task;
		}
		taskTabView.setTextColor(task ? 0xFF32B6FF : 0xFF666666);
		activeTabView.setTextColor(task ? 0xFF666666 : 0xFF32B6FF);
		assignButton.setVisibility(task ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		int id = v.getId();
		if (v == backButton) {
			finish();
		} else if (v == taskTabView) {
			showTab(true);
		} else if (v == activeTabView) {
			showTab(false);
		} else if (v == createButton) {
			showCreatePopup();
		} else if (v == sortButton) {
			Intent intent = new Intent(this, TaskOrActiveSortActivity.class);
			intent.putExtra("selfId", selfId);
			intent.putExtra("parentId", parentId);
			intent.putExtra("isTask", isTask);
			startActivityForResult(intent, REQUEST_SORT);
		} else if (v == assignButton) {
			Intent intent = new Intent(this, TaskAssignActivity.class);
			intent.putExtra("selfId", selfId);
			intent.putExtra("parentId", parentId);
			startActivity(intent);
		} else if (id == R.id.addLocalView || id == R.id.addActivityLocalView) {// 本地文件
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(intent, REQUEST_LOCAL_FILE);
		} else if (id == R.id.addLinkView || id == R.id.addActiveLinkView) {// 链接
			Intent intent = new Intent(this, TaskPreviewLinkActivity.class);
			intent.putExtra("action", "create");
			intent.putExtra("pId", selfId);
			intent.putExtra("isTask", isTask);
			startActivityForResult(intent, REQUEST_CREATE);
		} else if (id == R.id.addAskView) {// 问答
			startCreate(TaskAskCreateOrEditActivity.class);
		} else if (id == R.id.addChooseView) {// 选择
			startCreate(TaskChooseCreateOrEditActivity.class);
		} else if (id == R.id.addJudgeView) {// 判断
			startCreate(TaskJudgeCreateOrEditActivity.class);
		} else if (id == R.id.addResearchView) {// 调查
			startCreate(TaskResearchCreateOrEditActivity.class);
		} else if (id == R.id.questionImgBtn) {// 图片问答
			startCreate(ActivePreviewAskByImgActivity.class);
		} else if (id == R.id.chosenImgBtn) {// 图片选择
			startCreate(ActivePreviewChooseByImgActivity.class);
		} else if (id == R.id.questionFreeBtn) {// 不定人问答
			startCreate(ActivePreviewFreeAskActivity.class);
		} else if (id == R.id.chosenFreeBtn) {// 不定人选择
			startCreate(ActivePreviewFreeChooseActivity.class);
		} else if (id == R.id.photoWallBtn) {// 照片墙
			startCreate(ActivePreviewPhotoWallActivity.class);
		} else if (id == R.id.answerBtn) {// 手速抢答
			startCreate(ActivePreviewQuickReplyActivity.class);
		} else if (id == R.id.extractBtn) {// 随机点名
			startCreate(ActivePreviewRandGetActivity.class);
		}
	}

	private void startCreate(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("action", "create");
		intent.putExtra("pId", selfId);
		startActivityForResult(intent, REQUEST_CREATE);
	}

	/**
	 * 新建菜单：作业页签为作业类型，互动页签为互动类型
	 */
	private void showCreatePopup() {
		View contentView;
		if (isTask) {
			contentView = LayoutInflater.from(this).inflate(R.layout.popwin_cls_task_add, null);
			contentView.findViewById(R.id.addLocalView).setOnClickListener(this);
			contentView.findViewById(R.id.addChooseView).setOnClickListener(this);
			contentView.findViewById(R.id.addJudgeView).setOnClickListener(this);
			contentView.findViewById(R.id.addAskView).setOnClickListener(this);
			contentView.findViewById(R.id.addResearchView).setOnClickListener(this);
			contentView.findViewById(R.id.addLinkView).setOnClickListener(this);
		} else {
			contentView = LayoutInflater.from(this).inflate(R.layout.popwin_cls_activity_add, null);
			contentView.findViewById(R.id.answerBtn).setOnClickListener(this);
			contentView.findViewById(R.id.extractBtn).setOnClickListener(this);
			contentView.findViewById(R.id.photoWallBtn).setOnClickListener(this);
			contentView.findViewById(R.id.questionImgBtn).setOnClickListener(this);
			contentView.findViewById(R.id.questionFreeBtn).setOnClickListener(this);
			contentView.findViewById(R.id.chosenImgBtn).setOnClickListener(this);
			contentView.findViewById(R.id.chosenFreeBtn).setOnClickListener(this);
			contentView.findViewById(R.id.addActiveLinkView).setOnClickListener(this);
			contentView.findViewById(R.id.addActivityLocalView).setOnClickListener(this);
		}
		popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		SystemUtil.showPopupWindow(popupWindow, contentView, createButton);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_LOCAL_FILE) {
			if (data != null) {
				final String path = StorageUtil.getPath(this, data.getData());
				if (path != null) {
					// 确认后上传到网盘，再加入作业或课堂
					new AlertDialog.Builder(this)
							.setMessage("确定上传文件 " + new File(path).getName() + " 吗？")
							.setPositiveButton(getResources().getString(R.string.ok),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											uploadFile(path);
										}
									})
							.setNegativeButton(getResources().getString(R.string.cancel),
									new LessonDetailCancelListener(this))
							.show();
				}
			}
		} else {
			// 预览、编辑、新建、排序返回后刷新当前列表
			currentFragment.refreshData();
		}
	}

	private void uploadFile(String path) {
		progressDialog = CProgressDialog.createDialog(this, null, 10 * 60 * 1000);
		progressDialog.show();
		new Thread(new LessonDetailUploadRunnable(this, path)).start();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (super.handleMessage(msg)) {
			if (msg.what == -16777214 && msg.obj instanceof JSONObject) {
				JSONObject json = (JSONObject) msg.obj;
				String method = json.optString("method");
				// 文件加入作业或课堂后刷新列表
				if (method.equals("addCoursewareLessonFile")
						|| method.equals("addClassroomFileOrUrl")) {
					currentFragment.refreshData();
				}
			}
		}
		return false;
	}
}
