/*
 * Lists activity resources or folders, one freshly inflated row per item. The caller passes the
 * list to setmData together with a local flag and a folder flag, and those two flags apply to
 * every row. getView shows the row's icon and name, then tags the row's item area with a map of
 * fields chosen by those flags. It attaches a NodeClickListener built from this adapter, so a
 * click can read that tag. The INodeSel held here is only stored and returned by this class.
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

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.NodeClickListener;

public class ActivityListAdapter extends BaseAdapter {

	// 声明上下文、视图资源管理器
	private Context context;
	/**
	 * Built from the constructor's context; the context field itself is only set later by
	 * setmData.
	 */
	private LayoutInflater inflater;
	// 声明数据源
	private List<Map<String, Object>> data;

	private INodeSel nodeSel;

	/**
	 * Boxed flags that default to false, so before setmData every row is treated as a remote,
	 * non-folder item.
	 */
	private Boolean local = false;
	private Boolean folder = false;

	// 构造函数
	public ActivityListAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * @return the nodeSel
	 */
	public INodeSel getINodeSel() {
		return nodeSel;
	}

	/**
	 * @param nodeSel
	 *            the nodeSel to set
	 */
	public void setINodeSel(INodeSel nodeSel) {
		this.nodeSel = nodeSel;
	}

	/**
	 * @return the data
	 */
	public List<Map<String, Object>> getmData() {
		return data;
	}
	/**
	 * 
	 * @param data
	 *            the data to set
	 * @param local 是否是本地资源
	 * @param folder 是否是文件夹
	 * @param context 
	 */
	public void setmData(List<Map<String, Object>> data, Context context,
			boolean local, boolean folder) {
		// Only replaces the references; the list is not refreshed until the caller calls
		// notifyDataSetChanged.
		this.data = data;// 关键代码，更新数据源
		this.context = context;
		this.local = local;
		this.folder = folder;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the adapter can be attached to a list before setmData
		// is called.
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
		// 实例化视图
		convertView = inflater.inflate(R.layout.hd_tea_activity_list_item, null);
		// 实例化数据
		Map<String, Object> current = data.get(position);
		// 为文件或文件夹图标赋值
		ImageView activityIcon = (ImageView) convertView
				.findViewById(R.id.headicon);
		// Folder mode hides the icon. Otherwise "icon" must hold an Integer drawable id, because a
		// missing value cannot unbox into setImageResource.
		if (folder) {
			activityIcon.setVisibility(View.GONE);
		} else {
			activityIcon.setImageResource((Integer) current.get("icon"));
		}
		// 为名称赋值
		TextView activityTitle = (TextView) convertView
				.findViewById(R.id.nametxt);
		activityTitle.setText((String) current.get("name"));

		LinearLayout file = (LinearLayout) convertView.findViewById(R.id.itemArea);
		// The tag varies by mode. A folder row gives {isLocal, isFolder, folderId}. A local file
		// row gives {isLocal, isFolder=false, name, type}. A remote file row also adds activityId
		// and json.
		HashMap<String, Object> curMap = new HashMap<String, Object>();
		curMap.put("isLocal", local);
		curMap.put("isFolder", folder);
		if (folder) {
			curMap.put("folderId", (Integer) current.get("folderId"));
		} else {
			curMap.put("name", (String) current.get("name"));
			curMap.put("type", (String) current.get("type"));
			if (!local) {
				curMap.put("activityId", (Integer) current.get("activityId"));
				curMap.put("json", (JSONObject) current.get("json"));
			}
		}
		file.setTag(curMap);
		// A new listener is created for every bind, each holding this adapter.
		file.setOnClickListener(new NodeClickListener(this));
		return convertView;
	}

	public String changeContent(String path) {
		String chang = "";

		return chang;
	}
}
