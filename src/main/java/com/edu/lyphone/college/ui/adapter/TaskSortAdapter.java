/*
 * Shows a list of task entries as numbered rows, inflating a new view on each call and labelling
 * it with its one-based index and the entry's title.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edu.lyphone.college.model.TaskOrAcitveInfo;

import java.util.HashMap;
import java.util.List;
import com.edu.lyphone.R;

public class TaskSortAdapter extends BaseAdapter {

	private List<TaskOrAcitveInfo> data;
	private LayoutInflater inflater;
	private Context context;
	
	public TaskSortAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public List<TaskOrAcitveInfo> getmData() {
		return data;
	}

	/**
	 * The context kept here is separate from the one the inflater was built with in the
	 * constructor.
	 */
	public void setmData(List<TaskOrAcitveInfo> data,Context context) {
		this.data = data;
		this.context=context;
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
		// The recycled view is ignored, so every call inflates a new row.
		convertView = inflater.inflate(R.layout.lesson_tasksort_adapter, null);
		TaskOrAcitveInfo info = data.get(position);
		
		TextView tv = (TextView)convertView.findViewById(R.id.task_tip);
		
		// Numbering starts at one: position 0 with the title "Intro" shows "1.Intro".
		tv.setText((position+1)+"."+info.getTitle());
		View iv = convertView.findViewById(R.id.task_iv);
		HashMap<String,Object> map = new HashMap<String,Object>();
		
		return convertView;
	}
	
	public String changeContent(String content) {
		return "";
	}
}
