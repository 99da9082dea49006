/*
 * Lists tasks and activities with an icon, a title, the update time and, for tasks only, a visible
 * pass-condition area, and routes taps on the row, its icon, its body and its more button. A plain
 * row tap reaches the adapter's own onClick, which forwards the row to the parent selector's
 * selectNode. The icon and the body get listeners holding the row and its title panel.
 * showPopupWindow builds the menu for a row: it reads the entry back from the row's TAG_KEY_MAP
 * tag, picks a file or activity layout by type, wires only the options that layout contains and
 * keeps at most one popup in popupWindow.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.model.ConditionInfo;
import com.edu.lyphone.college.model.TaskOrAcitveInfo;
import com.edu.lyphone.college.util.SystemUtil;

import java.util.List;

import unnamed.TaskOrActiveDismissClickListener;
import unnamed.TaskOrActiveDeleteClickListener;
import unnamed.TaskOrActiveOpenClickListener;
import unnamed.TaskOrActiveDownloadClickListener;
import unnamed.TaskOrActivePassRequirementClickListener;
import unnamed.TaskOrActiveAssignClickListener;
import unnamed.TaskOrActiveEditClickListener;
import unnamed.TaskOrActiveNodeClickListener;
import unnamed.TaskOrActiveBodyClickListener;
import unnamed.TaskOrActivePopupClickListener;

public class TaskOrActiveAdapter extends YJBaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater;
	private List<TaskOrAcitveInfo> data;
	private PopupWindow popupWindow;
	private INodeSel parent;
	
	/**
	 * Static accessors read the private fields of the given adapter for code that holds only the
	 * adapter.
	 */
	public static INodeSel getParentOf(TaskOrActiveAdapter adapter) {
		return adapter.parent;
	}

	public static PopupWindow getPopupWindowOf(TaskOrActiveAdapter adapter) {
		return adapter.popupWindow;
	}
	
	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	public TaskOrActiveAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public List<TaskOrAcitveInfo> getmData() {
		return data;
	}

	/**
	 * The list is held by reference; getCount returns 0 while it is null.
	 */
	public void setmData(List<TaskOrAcitveInfo> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only status 0 inflates; status 1 returns the view with no rebinding.
		switch (this.getViewStatus(position, convertView, parent)) {
		// 初始
		case 0: {
			convertView = inflater.inflate(R.layout.item_task_active, null);
			break;
		}
		// the view is returned unchanged
		case 1: {
			return convertView;
		}
		// 重用
		case 2: {
			break;
		}
		default: {
			convertView = null;
			break;
		}
		}

		TaskOrAcitveInfo dataEntry = data.get(position);

		ImageView iconView = (ImageView) (convertView
				.findViewById(R.id.resView));
		int resTypeId = dataEntry.getResTypeId();
		// With -1 the icon is left as is, so a recycled row keeps the image from its previous
		// entry.
		if (resTypeId != -1)
			iconView.setImageResource(resTypeId);

		String title = dataEntry.getTitle();
		((TextView) (convertView.findViewById(R.id.taskName))).setText(title);

		TextView dateView = (TextView) (convertView.findViewById(R.id.updateTime));
		String dateText = SystemUtil.getFormatTime(dataEntry.getCreateTime());
		dateView.setText(dateText + " 更新");

		TextView below = (TextView) (convertView
				.findViewById(R.id.passView));

		// INVISIBLE rather than GONE keeps the pass area's space, so task and non-task rows share
		// one layout.
		if(!dataEntry.isTask()){
			((LinearLayout)(convertView.findViewById(R.id.passArea))).setVisibility(View.INVISIBLE);
		} else {
			((LinearLayout)(convertView.findViewById(R.id.passArea))).setVisibility(View.VISIBLE);
		}
		
		// Same matching as in the assign list: types are checked in order, an unrecognised type
		// gives empty text and no condition gives "无".
		if (dataEntry.getCondInfo() != null){
			ConditionInfo condInfo = dataEntry.getCondInfo();
			if (condInfo.getType().contains("提交成果")){
				below.setText(condInfo.getType());
			}else if (condInfo.getType().contains("阅读时间")){
				below.setText(condInfo.getContent() + "分钟完成阅读");
			} else if(condInfo.getType().contains("回答正确")){
				below.setText(condInfo.getType());
			} else {
				below.setText("");
			}
		}else{
			below.setText("无");
		}

		// The row listener is the adapter itself; see onClick.
		convertView.setOnClickListener(this);
		// showPopupWindow depends on TAG_KEY_MAP being set here, because it reads the entry back
		// from the row.
		convertView.setTag(R.id.TAG_KEY_INDEX, position);
		convertView.setTag(R.id.TAG_KEY_MAP, dataEntry);

		ImageView moreView = (ImageView) convertView.findViewById(R.id.moreView);
		// The popup listener is given the row and the more view, which can serve as the anchor.
		moreView.setOnClickListener(new TaskOrActivePopupClickListener(this,
				convertView, moreView));

		LinearLayout linkLayout = (LinearLayout) convertView.findViewById(R.id.titlePanel);
		
		iconView.setOnClickListener(new TaskOrActiveNodeClickListener(this, convertView, linkLayout));
		
		LinearLayout container = (LinearLayout) convertView.findViewById(R.id.bodyView);
		
		container.setOnClickListener(new TaskOrActiveBodyClickListener(this, convertView, linkLayout));

		return convertView;
	}

	/**
	 * Inside this method, parent is the row view argument and shadows the selector field. The row
	 * must have been bound by getView so its TAG_KEY_MAP tag holds the entry; v is used only as
	 * the anchor.
	 */
	public void showPopupWindow(View parent, View v) {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}

		View contentview = null;

		TaskOrAcitveInfo dataEntry = (TaskOrAcitveInfo) parent
				.getTag(R.id.TAG_KEY_MAP);

		// getType must be non-null; matching is case-insensitive, so "Document" and "DISKFILE"
		// both pick the file menu.
		String type = dataEntry.getType().toLowerCase();

		if (type.equals("document") || type.equals("diskfile")) {
			contentview = inflater.inflate(R.layout.popwin_task_active_file, null);
		} else {
			contentview = inflater.inflate(R.layout.popwin_task_active_activity, null);
		}

		// Each option is looked up and wired only if the inflated layout has it; every listener
		// gets the adapter, the row and the option view.
		LinearLayout nomachinelayout = (LinearLayout) contentview
				.findViewById(R.id.renameView);
		if (nomachinelayout != null) {
			nomachinelayout
					.setOnClickListener(new TaskOrActiveDismissClickListener(this,
							parent, nomachinelayout));
		}

		LinearLayout acticelayout = (LinearLayout) contentview
				.findViewById(R.id.delView);
		if (acticelayout != null) {
			acticelayout.setOnClickListener(new TaskOrActiveDeleteClickListener(this,
					parent, acticelayout));
		}
		LinearLayout temcelayout = (LinearLayout) contentview
				.findViewById(R.id.openView);
		if (temcelayout != null) {
			temcelayout.setOnClickListener(new TaskOrActiveOpenClickListener(this,
					parent, temcelayout));
		}

		LinearLayout modifylayout = (LinearLayout) contentview
				.findViewById(R.id.downloadView);
		if (modifylayout != null) {
			modifylayout.setOnClickListener(new TaskOrActiveDownloadClickListener(this,
					parent, modifylayout));
		}

		LinearLayout compositionlayout = (LinearLayout) contentview
				.findViewById(R.id.passView);
		// The pass-requirement and assign options are wired for tasks and hidden with GONE for
		// other entries, which removes their space.
		if (dataEntry.isTask() && compositionlayout != null) {
			compositionlayout
					.setOnClickListener(new TaskOrActivePassRequirementClickListener(this,
							parent, compositionlayout));
		} else if (compositionlayout != null) {
			compositionlayout.setVisibility(View.GONE);
		}

		LinearLayout propertyCheckLayout = (LinearLayout) contentview
				.findViewById(R.id.assignView);
		if (dataEntry.isTask() && propertyCheckLayout != null) {
			propertyCheckLayout
					.setOnClickListener(new TaskOrActiveAssignClickListener(this,
							parent, propertyCheckLayout));
		} else if (propertyCheckLayout != null) {
			propertyCheckLayout.setVisibility(View.GONE);
		}

		LinearLayout deletelayout = (LinearLayout) contentview
				.findViewById(R.id.editView);
		if (deletelayout != null) {
			deletelayout.setOnClickListener(new TaskOrActiveEditClickListener(this,
					parent, deletelayout));
		}

		// The final true makes the window focusable, so it takes key and touch input while shown.
		popupWindow = new PopupWindow(contentview,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		SystemUtil.showPopupWindow(popupWindow, contentview, v);
	}

	/**
	 * Does nothing until setParent has supplied a selector.
	 */
	@Override
	public void onClick(View view) {
		if (parent != null)
			parent.selectNode(view);
	}
}
