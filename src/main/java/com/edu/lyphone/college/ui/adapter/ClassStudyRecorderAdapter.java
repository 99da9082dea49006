/*
 * Binds class study-record maps to item_class_recorder rows, in the same way as the class-record
 * list. Each row shows an optional month header, an icon and background by "type", an unseen
 * marker, the title, and the creation time followed by the " 更新" suffix. A map from each item's
 * "id" to its current row lets getViewById locate a class's row. Each bind collapses the detail
 * panel, clears its inner list and resets the toggle tag to "0". It then installs a
 * ClassStudyRecorderNodeClick, which reaches the INodeSel through parentOf.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.util.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClassStudyRecorderNodeClick;

public class ClassStudyRecorderAdapter extends YJBaseAdapter{
	private LayoutInflater inflater;
	private List<Map<String, Object>> mData;
	/**
	 * Created on the first bind. Each bind removes the row from its old id before storing it under
	 * the new one, so no view is listed twice.
	 */
	private Map<Integer, View> viewMap;//保存itemView的Map
	private INodeSel parent;
	
	/**
	 * Static accessor so the node click listener can reach the private INodeSel.
	 */
	public static INodeSel parentOf(ClassStudyRecorderAdapter adapter) {
		return adapter.parent;
	}
	
	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	public ClassStudyRecorderAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }
	
	/**
	 * 根据课堂id返回对应的item
	 * @param id 课堂id
	 * @return 返回对应课堂id的item,如果没找到返回null
	 */
	public View getViewById(int id){
		if (viewMap != null && viewMap.containsKey(id))
			return viewMap.get(id);
		return null;
	}
	
	public List<Map<String, Object>> getmData() {
		return mData;
	}
	
	public void setmData(List<Map<String, Object>> mData) {
		this.mData = mData;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Listeners take the item from the row's id_data tag, so this returns null.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 0 inflates a new row, 1 returns the given view without rebinding, and 2 rebinds it.
		switch(getViewStatus(position, convertView, parent)) {
		case 0:
			convertView = inflater.inflate(R.layout.item_class_recorder, null);
			break;
		case 1:
			return convertView;
		case 2:
			break;
		default:
			convertView = null;
			break;
		}
		
		Map<String, Object> data = mData.get(position);
		LinearLayout headLayout = (LinearLayout) convertView.findViewById(R.id.item_class_recorder_head_layout);
		// "isHead" must be a non-null Boolean. The header stays hidden on the first row whatever
		// its value.
		if ((Boolean) data.get("isHead") && position!=0) {
			TextView headText = (TextView) convertView.findViewById(R.id.item_class_recorder_head_text);
			headText.setText((String) data.get("month"));
			headLayout.setVisibility(View.VISIBLE);
		}else 
			headLayout.setVisibility(View.GONE);
		
		// Read before the key check but used only inside it. With the key present, the value must
		// be a non-null String.
		String type = (String) data.get("type");
		if(data.containsKey("type")){
			ImageView classPic = (ImageView) convertView.findViewById(R.id.item_class_recorder_class_pic);
			ImageView picBg = (ImageView) convertView.findViewById(R.id.item_class_recorder_bg);
			if(type.equals("review")){
				picBg.setImageResource(R.drawable.class_header_bg);
				classPic.setImageResource(R.drawable.class_review);
			}else if(type.equals("busywork")){
				picBg.setImageResource(R.drawable.class_header_bg_2);
				classPic.setImageResource(R.drawable.class_homework);
			}else if(type.equals("prepare")){
				picBg.setImageResource(R.drawable.class_header_bg_3);
				classPic.setImageResource(R.drawable.class_preview);
			}
		}
		// The unseen marker is hidden once "isHasView" is true. The key must hold a Boolean.
		if((Boolean) data.get("isHasView")){
			ImageView viewStatus = (ImageView) convertView.findViewById(R.id.item_class_recorder_view_status);
			viewStatus.setVisibility(View.GONE);
		}else
			convertView.findViewById(R.id.item_class_recorder_view_status).setVisibility(View.VISIBLE);
		
		TextView classTitle = (TextView) convertView.findViewById(R.id.item_class_recorder_class_title);
		classTitle.setText((String)data.get("name"));
		
		TextView classTime = (TextView) convertView.findViewById(R.id.item_class_recorder_class_time);
		String time = SystemUtil.getFormatTime( (Long) data.get("createTime"));
		// The formatted time is followed by the " 更新" suffix.
		classTime.setText(time+" 更新");
		
		// The index and map are stored on the row for the click listener to read back.
		convertView.setTag(R.id.id_index, position);
		convertView.setTag(R.id.id_data, data);
		
		//把itemView保存在viewMap中
		if(viewMap==null)
			viewMap = new HashMap<Integer, View>();
		// Example: a row that showed id 4 and now shows id 11 has the 4 entry dropped, and then 11
		// is added.
		viewMap.values().remove(convertView);
		viewMap.put((Integer) data.get("id"), convertView);

		//开关
		LinearLayout classNodeLayout = (LinearLayout) convertView.findViewById(R.id.item_class_recorder_node_layout);
		// "0" marks the toggle as closed, matching the detail panel hidden below.
		classNodeLayout.setTag("0");			
		//显示详情的ScrollView
	    ScrollView detailLayout = (ScrollView) convertView.findViewById(R.id.item_class_recorder_detail);
	    // The panel is optional in the layout, so the inner ListView is touched only when the
	    // panel is found.
	    if (detailLayout != null) {
	    	detailLayout.setVisibility(View.GONE);
    	    ListView listView = (ListView) convertView.findViewById(R.id.item_class_recorder_detail_listView);
			listView.setAdapter(null);
	    }
			    
		//选中状态监听
		classNodeLayout.setOnClickListener(new ClassStudyRecorderNodeClick(this, convertView, classNodeLayout));
		
		return convertView;
	}

}
