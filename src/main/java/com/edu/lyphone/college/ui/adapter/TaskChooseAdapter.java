/*
 * Renders a grid of template choices, each a label with an optional icon from a parallel drawable
 * list, and marks as chosen every position that has a non-null value in selMap. Chosen labels get
 * a pressed background, white text and the string tag "1"; the others get another background, blue
 * text and tag "0". Each bind attaches a TaskChooseClickListener built with the adapter, the cell
 * and its holder. selMap can be swapped through setSelMap and is read again on the next redraw.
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
import java.util.Map;

import unnamed.TaskChooseClickListener;
import unnamed.TaskChooseViewHolder;

/**
 * 任务发布部分模板的选择的适配器
 */
public class TaskChooseAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor overwrites these initial lists with its arguments; data must not be null,
	 * since getCount and getView read it directly.
	 */
	private List<String> data = new ArrayList<String>();
	private List<Drawable> drawables = new ArrayList<Drawable>();
	private LayoutInflater inflater;
	LinearLayout.LayoutParams layoutParams;
	/**
	 * Maps a grid position to a value; only whether the value is non-null matters for
	 * highlighting.
	 */
	private Map<Integer, Integer> selMap;
	private INodeSel parent;

	public TaskChooseAdapter(Context context, List<String> data,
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

	public static INodeSel getParentOf(TaskChooseAdapter adapter) {
		return adapter.parent;
	}
	
	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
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
		TaskChooseViewHolder holder = null;

		// New cells store the holder as the plain tag; recycled cells reuse it.
		if (null == convertView) {
			view = inflater.inflate(R.layout.item_choose, null);
			ImageView icon = (ImageView) view.findViewById(R.id.grid_icon);
			TextView label = (TextView) view.findViewById(R.id.grid_name);
			holder = new TaskChooseViewHolder(this,icon, label);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TaskChooseViewHolder) view.getTag();
		}
		holder.label.setText(data.get(position));

		// Icons are applied only when the drawable list is non-empty; it must then have an entry
		// at every label position, or get throws IndexOutOfBoundsException.
		if (null != drawables && drawables.size() > 0) {
			holder.icon.setBackgroundDrawable(drawables.get(position));
			holder.icon.setLayoutParams(layoutParams);
		}
		view.setTag(R.id.TAG_KEY_INDEX, position);

		// e.g. a selMap of {2=1} highlights only position 2; a key mapped to null counts as
		// unselected.
		if (this.selMap != null && this.selMap.get(position) != null) {
			// The "1" or "0" string tag records the drawn state on the label itself.
			holder.label.setTag("1");
			holder.label
					.setBackgroundResource(R.drawable.chosenbgpressed);
			holder.label.setTextColor(0xffffffff);
		} else {
			holder.label.setTag("0");
			holder.label
					.setBackgroundResource(R.drawable.photo_retake_pressed);
			holder.label.setTextColor(0xff32b6ff);
		}
		
		// The listener gets the cell and its holder, so it has the label and the position tag
		// together.
		holder.label.setOnClickListener(new TaskChooseClickListener(this,view,holder));
		return view;
	}

	public Map<Integer, Integer> getSelMap() {
		return selMap;
	}

	public void setSelMap(Map<Integer, Integer> selMap) {
		this.selMap = selMap;
	}
}
