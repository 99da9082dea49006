/*
 * Lists files for a class using row recycling: a row is inflated once and its views are cached in
 * a ViewHolder stored inside a map tag. Each bind sets the icon and file name from the item, and
 * shows the arrow only when isMax is true. It tags the clickable body with the item's path and
 * UUID and attaches a FileNodeClickListener built from this adapter. That listener can reach the
 * INodeSel parent through the static parentOf, so setParent should be called before rows are
 * clicked.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.interfaces.INodeSel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileNodeClickListener;
import unnamed.ViewHolder;
import com.edu.lyphone.R;

public class FileListAdapter extends BaseAdapter {

	// 声明上下文、视图资源管理器
	private Context context;
	private LayoutInflater inflater;

	// 父节点
	private INodeSel parent;

	// 声明数据源
	private List<Map<String, Object>> data;

	// 供点击监听类读取父节点
	public static INodeSel parentOf(FileListAdapter adapter) {
		// Returns null until setParent is called.
		return adapter.parent;
	}

	// 构造函数
	public FileListAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * @return the parent
	 */
	public INodeSel getParent() {
		return parent;
	}

	/**
	 * @param parent
	 *            the parent to set
	 */
	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	/**
	 * @return the data
	 */
	public List<Map<String, Object>> getmData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setmData(List<Map<String, Object>> data, Context context) {
		this.data = data;// 关键代码，更新数据源
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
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
		ViewHolder viewHolder = null;
		if (convertView == null) {//第一次拿
			convertView = inflater.inflate(R.layout.item_file_list_for_cls, null);
			viewHolder = new ViewHolder();

			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.bodyView);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.headicon);
			viewHolder.title = (TextView) convertView.findViewById(R.id.nametxt);
			viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("viewHolder", viewHolder);
			// "index" records the position the row was first built for and is not updated when the
			// row is reused.
			map.put("index", position);
			convertView.setTag(map);
		} else {//有holder确保有tag，减少findview...
			// This cast relies on every recycled row having come from this adapter with the map
			// tag set above.
			viewHolder = (ViewHolder) ((HashMap<String,Object>)convertView.getTag()).get("viewHolder");
		}

		// 实例化数据
		Map<String, Object> current = data.get(position);
		// 为文件或文件夹图标赋值
		viewHolder.icon.setImageResource((Integer) current.get("icon"));

		// 为名称赋值
		viewHolder.title.setText((String) current.get("fileName"));
		// isMax must be a non-null Boolean. Both branches set visibility because a recycled row
		// keeps the arrow state of its previous item.
		if(!((Boolean) current.get("isMax"))){
			viewHolder.arrow.setVisibility(View.GONE);
		} else {
			viewHolder.arrow.setVisibility(View.VISIBLE);
		}

		// 存储数值
		HashMap<String, Object> curMap = new HashMap<String, Object>();
		curMap.put("path", (String) current.get("path"));
		curMap.put("UUID", (String) current.get("UUID"));
		// The tag and listener are replaced on every bind, so a reused row reports its current
		// item's path and UUID.
		viewHolder.layout.setTag(curMap);
		viewHolder.layout.setOnClickListener(new FileNodeClickListener(this));
		return convertView;
	}


}
