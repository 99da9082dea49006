/*
 * Lists teacher entries, each a map with "name" and "id", and marks the entry whose id matches
 * selectedId with a highlight color and a visible check image. Rendering waits on setmData: until
 * it supplies data, getCount returns 0, and getView then reads data, selectedId and context as set
 * there.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;

import java.util.List;
import java.util.Map;

public class AllTeacherAdapter extends YJBaseAdapter {
	// 设置一个combox界面的适配器
	private LayoutInflater inflater;
	private List<Map<String, Object>> data;
	private Context context;
	private String selectedId;

	public AllTeacherAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	/**
	 * selectedId must not be null, since getView calls equals on it for every row.
	 */
	public void setmData(List<Map<String, Object>> data, String selectedId, Context context) {
		this.data = data;
		this.selectedId = selectedId;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base-class status picks the path: 1 returns convertView untouched, 0 inflates a
		// fresh row, 2 rebinds convertView.
		int viewStatus = super.getViewStatus(position, convertView, parent);
		View view = convertView;
		if (viewStatus == 1) {
			// 不需要渲染
			return view;
		} else if (viewStatus == 0) {
			// 需要渲染
			view = inflater.inflate(R.layout.item_select_all_teacher, null);
		} else if (viewStatus != 2) {
			// 非正常状态
			view = null;
		}

		Map<String, Object> map = data.get(position);
		TextView itemText = (TextView) view.findViewById(R.id.selectTxt);
		itemText.setText((String) map.get("name"));

		ImageView itemChecked = (ImageView) view.findViewById(R.id.selectImg);
		
		// For example, with selectedId "7", the row whose map id is "7" gets the titlebackground
		// color and a visible check. Every other row turns gray with the check INVISIBLE, which
		// keeps its layout space.
		if(selectedId.equals((String) map.get("id"))) {
			itemText.setTextColor(context.getResources().getColor(R.color.titlebackground));
			itemChecked.setVisibility(View.VISIBLE);
		} else {
			itemText.setTextColor(context.getResources().getColor(R.color.background_gray_3));
			itemChecked.setVisibility(View.INVISIBLE);
		}

		view.setTag((String) map.get("id"));

		return view;
	}

}
