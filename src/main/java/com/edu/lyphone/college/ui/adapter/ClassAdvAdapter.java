/*
 * Shows ClassAdv entries, each a map holding "advTitle", "context", "teacherView" and "advTime"
 * strings, in rows built from item_class_adv. A new row stores its ItemViewHolder inside a HashMap
 * tag under "viewHolder", and reused rows fetch it from there. Every bind gives the row body a
 * fresh ClassAdvClickListener with the four strings of the current entry, together with this
 * adapter, whose context getContext exposes.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClassAdvClickListener;
import unnamed.ItemViewHolder;

public class ClassAdvAdapter extends YJBaseAdapter {

	private LayoutInflater inflater;
	private List<Map<String, Object>> data;
	private Context context;

	/**
	 * Returns the context given to setmData. It stays null until then, because the constructor
	 * uses its context only for the inflater.
	 */
	public static Context getContext(ClassAdvAdapter adapter) {
		return adapter.context;
	}

	public ClassAdvAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	public void setmData(List<Map<String, Object>> data , Context context) {
		this.data = data;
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

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			// 加载布局
			convertView = inflater.inflate(R.layout.item_class_adv, null);
			holder = new ItemViewHolder();
			// 初始化控件
			holder.layout = (LinearLayout) convertView.findViewById(R.id.advBody);
			holder.textView1 = (TextView) convertView.findViewById(R.id.advTitle);
			holder.textView2 = (TextView) convertView.findViewById(R.id.context);
			holder.textView3 = (TextView) convertView.findViewById(R.id.teacherView);
			holder.textView4 = (TextView) convertView.findViewById(R.id.advTime);
			holder.textView5 = (TextView) convertView.findViewById(R.id.class_adv_detail);

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("viewHolder", holder);
			// "index" keeps the position the row was first built for and is not updated when the
			// row is reused for another position.
			map.put("index", position);
			convertView.setTag(map);
		} else {
			HashMap<String, Object> map = (HashMap<String, Object>) convertView.getTag();
			holder = (ItemViewHolder) map.get("viewHolder");
		}

		Map<String, Object> map = data.get(position);
		holder.textView1.setText((String) map.get("advTitle"));
		holder.textView2.setText((String) map.get("context"));
		holder.textView3.setText((String) map.get("teacherView"));
		holder.textView4.setText((String) map.get("advTime"));
		
		String advTitle = (String) map.get("advTitle");
		String descrpition = (String) map.get("context");
		String username = (String) map.get("teacherView");
		String advtime = (String) map.get("advTime");
		// A new listener per bind matters: a reused row would otherwise still carry the strings of
		// the entry it showed before.
		holder.layout.setOnClickListener(new ClassAdvClickListener(this, advTitle, descrpition, username, advtime));
		return convertView;
	}
}
