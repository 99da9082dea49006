/*
 * Shows the same icon-and-label grid cells as the template chooser but read-only: the label is
 * disabled on each bind and no click listener is attached. Labels come from data, and icons come
 * from the same position in drawables when that list is non-empty.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;

import java.util.ArrayList;
import java.util.List;

import unnamed.TaskResearchViewHolder;

/**
 * 任务发布部分模板的选择的适配器
 */
public class TaskResearchAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor overwrites these initial lists with its arguments; data must not be null,
	 * since getCount and getView read it directly.
	 */
	private List<String> data = new ArrayList<String>();
	private List<Drawable> drawables = new ArrayList<Drawable>();
	private LayoutInflater inflater;
	LinearLayout.LayoutParams layoutParams;
	private INodeSel parent;
	
	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	public TaskResearchAdapter(Context context, List<String> data,
			List<Drawable> drawables) {
		super();
		this.data = data;
		this.drawables = drawables;
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		// One shared wrap-content, centred params object is applied to every icon.
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		TaskResearchViewHolder holder = null;

		// New cells store the holder as the plain tag; recycled cells reuse it.
		if (null == convertView) {
			view = inflater.inflate(R.layout.item_choose, null);
			ImageView icon = (ImageView) view.findViewById(R.id.grid_icon);
			TextView label = (TextView) view.findViewById(R.id.grid_name);
			holder = new TaskResearchViewHolder(this,icon, label);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TaskResearchViewHolder) view.getTag();
		}
		holder.label.setText(data.get(position));

		// When non-empty, the drawable list needs an entry at every label position, or get throws
		// IndexOutOfBoundsException.
		if (null != drawables && drawables.size() > 0) {
			holder.icon.setBackgroundDrawable(drawables.get(position));
			holder.icon.setLayoutParams(layoutParams);
		}
		// The position is also stored under TAG_KEY_INDEX, as in the chooser cells.
		view.setTag(R.id.TAG_KEY_INDEX, position);

		// A disabled label draws in its disabled state and does not deliver clicks.
		holder.label.setEnabled(false);
		return view;
	}
}
