/*
 * Binds a list of maps to selectable node rows: each row shows the map's name, carries its id,
 * position and the map itself as view tags, and gets a click listener built from the adapter, the
 * row and its inner layout. The list comes from setmData and is read on every getView call, and
 * the selection callback passed to the constructor is reached through the static getNodeSel
 * accessor.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.interfaces.INodeSel;

import java.util.List;
import java.util.Map;

import unnamed.NodeViewClickListener;
import com.edu.lyphone.R;

public class TaskSendOfClassAdapter extends YJBaseAdapter {

	private List<Map<String, Object>> data;
	private LayoutInflater inflater;
	private INodeSel nodeSel;
	
	public TaskSendOfClassAdapter(Context context, INodeSel nodeSel) {
		inflater = LayoutInflater.from(context);
		this.nodeSel = nodeSel;
	}

	public static INodeSel getNodeSel(TaskSendOfClassAdapter adapter) {
		return adapter.nodeSel;
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	public void setmData(List<Map<String, Object>> data) {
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

		// Status 1 returns the passed view unchanged with no rebinding; status 0 inflates a fresh
		// row; status 2 keeps the passed view and rebinds it below.
		switch (this.getViewStatus(position, convertView, parent)) {
		case 1:
			return convertView;
		case 0:
			convertView = inflater.inflate(R.layout.lesson_snode_listview_item, null);
			break;
		case 2:
			break;
		default:
			convertView = null;
			break;
		}
		Map<String, Object> map = data.get(position);
		LinearLayout snodeLayout = (LinearLayout) convertView.findViewById(R.id.sel_node_tag);
		// The plain tag is reset to "0" on every bind, but the name and the keyed id tag are
		// written only when the map has an "id" entry.
		snodeLayout.setTag("0");
		if (map.containsKey("id")) {
			TextView tv = (TextView) snodeLayout.findViewById(R.id.tv_sel_name);
			tv.setText((String)map.get("name"));
			snodeLayout.setTag(R.id.id, map.get("id"));
		}
		snodeLayout.setOnClickListener(new NodeViewClickListener(this, convertView, snodeLayout));

		// Position and map are stored as keyed tags so code holding only the row view can find its
		// item.
		convertView.setTag(R.id.position, position);
		convertView.setTag(R.id.map, map);
		return convertView;
	}

}
