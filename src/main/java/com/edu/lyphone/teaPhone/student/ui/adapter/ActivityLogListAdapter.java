/*
 * Fills a list in which each row shows an icon resource and a name from a map, and has a click
 * listener built from that row's "activity" class, "hdId", "name" and "userCount" entries. The
 * constructor's context is used only to get the inflater. The context that getContext returns, and
 * the data list, both come from setmData, so setmData must run before rows are drawn.
 */
package com.edu.lyphone.teaPhone.student.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogItemClickListener;
import unnamed.LogListViewHolder;

public class ActivityLogListAdapter extends BaseAdapter {
	private List<Map<String, Object>> data;
	private LayoutInflater inflater;
	private Context context;
	private INodeSel parent;

	/**
	 * Returns the context given to setmData, or null if setmData has not been called yet.
	 */
	public static Context getContext(ActivityLogListAdapter adapter) {
		return adapter.context;
	}

	public ActivityLogListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	/**
	 * The list is stored as given, not copied. Changes made to it later show up on the next
	 * redraw.
	 */
	public void setmData(List<Map<String, Object>> data, Context context) {
		this.data = data;
		this.context = context;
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
		LogListViewHolder holder = null ;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.lyphone_activity_log_list_item, null);
			holder = new LogListViewHolder();
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.node_item_layout);
			holder.icon = (ImageView) convertView.findViewById(R.id.head_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			// The "index" stored in the tag is the position the view was first made for; it is not
			// updated when the view is reused.
			HashMap map = new HashMap();
			map.put("viewHolder", holder);
			map.put("index", position);
			// 将map对象作为tag保存在view中
			convertView.setTag(map);
		} else {
			// 取出保存的HashMap
			HashMap map = (HashMap) convertView.getTag();
			// 取出HashMap中保存的ViewHolder
			holder = (LogListViewHolder) map.get("viewHolder");
		}

		// 拿到list表中对应的数据，通过map集合添加进去
		Map<String, Object> tempMap = data.get(position);
		// Each row must carry an Integer resource id under "icon"; a missing value fails on
		// unboxing.
		holder.icon.setImageResource((Integer) tempMap.get("icon"));
		holder.title.setText((String) tempMap.get("name"));
		
		Class activity = (Class) tempMap.get("activity");
		String hdId = (String) tempMap.get("hdId");
		String name = (String) tempMap.get("name");
		String userCount = (String) tempMap.get("userCount");

		// A new listener is attached on every bind, so a reused view always carries the current
		// row's values.
		holder.layout.setOnClickListener(new LogItemClickListener(this,activity, hdId, name, userCount));

		return convertView;
	}
}
