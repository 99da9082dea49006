/*
 * Shows a list of names in which one row at a time is highlighted as selected. curPosition holds
 * the selected index and curView the row view currently drawn for it. onClick moves the highlight
 * between views, and getView recolors rows on every bind so the highlight follows the position
 * rather than a recycled view.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lyphone.R;

import java.util.List;
import java.util.Map;

public class OrgAdapter extends YJBaseAdapter implements View.OnClickListener{
	
	private LayoutInflater inflater; //填充器
	
	public OrgAdapter(Context context) {	
		inflater = LayoutInflater.from(context);
	}
			
	private List<Map<String, Object>> mData; //数据源
	
	public List<Map<String, Object>> getmData() {
		return mData;
	}
	
	public void setmData(List<Map<String, Object>> mData) {
		this.mData = mData;
	}
	
	private View curView; //当前选中视图

	/**
	 * -1 means no row is selected, so every row is drawn in black until the first click.
	 */
	private int curPosition = -1; //当前选中位置

	public View getCurView() {
		return curView;
	}

	public void setCurView(View curView) {
		this.curView = curView;
	}

	@Override
	public int getCount() {
		return (mData != null) ? mData.size() : 0;
	}

	@Override
	public Object getItem(int i) {

		return null;
	}

	@Override
	public long getItemId(int i) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		int viewStatus = this.getViewStatus(position, convertView, parent);
		if (viewStatus != 1) {
			// If the recycled view is the highlighted row but is needed for another position, a
			// fresh row is inflated so curView keeps pointing at the selected row's view.
			if (viewStatus == 0 || (convertView == curView && position != curPosition)) { //没有缓存，或缓存是选中项的视图
				
				convertView = inflater.inflate(R.layout.item_region2, null);
			} else if (viewStatus != 2) {
				convertView = null;
			}
				
			Map<String,Object> iMap = mData.get(position);//获取listItem
				
			TextView packageName = (TextView)convertView.findViewById(R.id.regionView);			
			packageName.setText((String)iMap.get("name"));
			// Recoloring on every bind clears a stale highlight from recycled rows. With
			// curPosition 3, only the row bound at position 3 gets the highlight color and becomes
			// curView.
			packageName.setTextColor(position == curPosition ? 0xFF00A4FF : Color.BLACK);
			if (position == curPosition) {
				curView = convertView;
			}
				
			//当前点击状态保存属性
			convertView.setTag(R.id.TAG_KEY_INDEX, position);
			convertView.setTag(R.id.TAG_KEY_MAP, iMap);
			
			convertView.setOnClickListener(this); //选择	
		}

		return convertView;
	}
	

	@Override
	public void onClick(View v) {
		//选中项文字高亮
		TextView orgName = (TextView)v.findViewById(R.id.regionView);
		
		// The previous row is reset to black before the tapped one is highlighted; tapping the
		// same row again skips the reset.
		if (curView != null && curView != v) {
			TextView preOrgName = (TextView)curView.findViewById(R.id.regionView);
			preOrgName.setTextColor(Color.BLACK);
		}
		
		curView = v;
		// The position comes from the index tag set in getView.
		curPosition = (Integer) v.getTag(R.id.TAG_KEY_INDEX);
		
		orgName.setTextColor(0xFF00A4FF);
		
	}

}
