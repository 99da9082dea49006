/*
 * Binds TaskOrAcitveInfo entries to selectable rows that show a type icon, the title, the
 * formatted creation time with an update suffix, the pass condition and a mark driven by the
 * entry's isSelected flag. Row creation is steered by getViewStatus from the base class: status 0
 * inflates, status 1 hands the view back untouched and status 2 rebinds the given view. Each row
 * carries its position and entry as keyed tags and gets a TaskAssignClickListener built with the
 * adapter and the row.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.model.ConditionInfo;
import com.edu.lyphone.college.model.TaskOrAcitveInfo;
import com.edu.lyphone.college.util.SystemUtil;

import java.util.List;

import unnamed.TaskAssignClickListener;

public class TaskAssignAdapter extends YJBaseAdapter {

	private LayoutInflater inflater;
	private List<TaskOrAcitveInfo> data;
	private INodeSel parent;

	/**
	 * Static counterpart of getParent for code that holds only an adapter reference.
	 */
	public static INodeSel getParentOf(TaskAssignAdapter adapter) {
		return adapter.parent;
	}

	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	public TaskAssignAdapter(Context context) {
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

		// Status 1 returns before any binding, so such a row keeps whatever it last showed.
		switch (this.getViewStatus(position, convertView, parent)) {
			//初始
			case 0: {
				convertView = inflater.inflate(R.layout.item_task_assign, null);
				break;
			}
			// the view is returned unchanged
			case 1: {
				return convertView;
			}
			//重用
			case 2: {
				break;
			}
			default: {
				convertView = null;
				break;
			}
		}

		TaskOrAcitveInfo dataEntry = data.get(position);

		int resTypeId = dataEntry.getResTypeId();
		// -1 means the entry has no type icon, so the icon is cleared.
		if (resTypeId != -1)
			((ImageView) (convertView.findViewById(R.id.resView)))
					.setImageResource(resTypeId);
		else
			((ImageView) (convertView.findViewById(R.id.resView)))
					.setImageDrawable(null);

		String title = dataEntry.getTitle();
		((TextView) (convertView.findViewById(R.id.taskName))).setText(title);

		TextView dateView = (TextView) (convertView.findViewById(R.id.updateTime));
		// The creation time is formatted and followed by the " 更新" suffix.
		String dateText = SystemUtil.getFormatTime(dataEntry.getCreateTime());
		dateView.setText(dateText + " 更新");

		TextView below = (TextView) (convertView
				.findViewById(R.id.passView));

		// The condition type is matched by substring, checked in this order. A type matching none
		// of the three clears the text.
		if (dataEntry.getCondInfo() != null){
			ConditionInfo condInfo = dataEntry.getCondInfo();
			if (condInfo.getType().contains("提交成果")){
				below.setText(condInfo.getType());
			}else if (condInfo.getType().contains("阅读时间")){
				// The reading-time case shows the content as minutes, e.g. content "5" gives
				// "5分钟完成阅读"; getType must be non-null, or contains throws.
				below.setText(condInfo.getContent() + "分钟完成阅读");
			} else if(condInfo.getType().contains("回答正确")){
				below.setText(condInfo.getType());
			} else {
				below.setText("");
			}
		}else{
			// A null condition shows "无", whereas an unrecognised type leaves the text blank.
			below.setText("无");
		}

		// Position and entry are stored under resource-id keys, leaving the plain tag free; both
		// stay on the row the listener is given.
		convertView.setTag(R.id.TAG_KEY_INDEX, position);
		convertView.setTag(R.id.TAG_KEY_MAP, dataEntry);
		convertView.setOnClickListener(new TaskAssignClickListener(this,
				convertView));

		((ImageView) (convertView.findViewById(R.id.selView)))
				.setImageResource(dataEntry.isSelected() ? R.drawable.note_select2
						: R.drawable.note_select1);

		// The mark is re-set on every bind from isSelected, so recycled rows always reflect their
		// current entry.
		return convertView;
	}
}
