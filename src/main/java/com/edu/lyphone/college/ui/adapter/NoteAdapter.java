/*
 * Binds note maps to rows that show a name and a formatted update time, tags each row with its
 * position and map, and makes the whole row clickable with the adapter itself as the handler. A
 * click passes the row view to the INodeSel listener's selectNode, which can read the tags to find
 * the note. With no listener set, the click is ignored.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.util.SystemUtil;

import java.util.List;
import java.util.Map;

public class NoteAdapter extends YJBaseAdapter implements View.OnClickListener{

	private LayoutInflater inflater; //填充器
	public NoteAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	private List<Map<String, Object>> mData; //列表数据
	public List<Map<String, Object>> getmData() {
		return mData;
	}

	public void setmData(List<Map<String, Object>> mData) {
		this.mData = mData;
	}


	private INodeSel listener;

	public INodeSel getParent() {
		return listener;
	}
	public void setParent(INodeSel listener) {
		this.listener = listener;
	}



	@Override
	public int getCount() {
		return (mData != null) ? mData.size() : 0;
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
		// Status 1 returns the passed view unchanged, 0 inflates a new row, and 2 rebinds the
		// recycled row.
		int viewStatus = this.getViewStatus(position, convertView, parent);
		if (viewStatus != 1) {
			if (viewStatus == 0) { //没有缓存
				convertView = inflater.inflate(R.layout.item_note, null);
			} else if (viewStatus != 2) {
				convertView = null;
			}

			Map<String,Object> iMap = mData.get(position);//获取listItem

			//获取影响视图的节点内容
			TextView textName = (TextView)convertView.findViewById(R.id.noteName);
			textName.setText((String)iMap.get("name")); //名称

			TextView updateTime = (TextView)convertView.findViewById(R.id.noteTime);
			// updateTime must be a Long in the map; it is unboxed before formatting.
			updateTime.setText(SystemUtil.getFormatTime((long) iMap.get("updateTime"))); //时间


			//当前点击状态保存属性
			convertView.setTag(R.id.TAG_KEY_INDEX, position);
			convertView.setTag(R.id.TAG_KEY_MAP, iMap);

			// One adapter instance handles clicks for every row, so onClick relies on the row's
			// tags rather than on captured state.
			convertView.setOnClickListener(this); //选择
		}

		return convertView;
	}

	@Override
	public void onClick(View convertView) {

		if (listener != null) {
			listener.selectNode(convertView);
		}

	}

}
