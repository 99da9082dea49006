/*
 * Binds the editable weekly time slots of a class schedule, one item_class_schedule_time row per
 * map. The "week" value is looked up in the week_index resource array, and the matching week name
 * from the week array is shown. "beginTime"/"endTime" strings are parsed into four ints and shown
 * zero-padded. The row view is written back into its data map under "view", and the time and week
 * are kept as tags for the picker listeners. The remove, add, week-pick and time-pick listeners
 * are attached only the first time a row view is bound. They reach the inflater, the data list and
 * the activity through the static accessors.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.fragment.myTeach.CreateOrEditClassActivity;

import java.util.List;
import java.util.Map;

import unnamed.ClassScheduleRemoveClick;
import unnamed.ClassScheduleAddClick;
import unnamed.ClassScheduleWeekPickClick;
import unnamed.ClassScheduleTimePickClick;

public class ClassScheduleTimeAdpater extends YJBaseAdapter {
	private LayoutInflater inflater;
	private List<Map<String, Object>> mData;
    private CreateOrEditClassActivity parent;
    private View curView;
    
    /**
     * The three static accessors expose private state to the click listener classes.
     */
    public static LayoutInflater inflaterOf(ClassScheduleTimeAdpater adpater) {
		return adpater.inflater;
	}

	public static List dataOf(ClassScheduleTimeAdpater adpater) {
		return adpater.mData;
	}

	public static CreateOrEditClassActivity parentOf(ClassScheduleTimeAdpater adpater) {
		return adpater.parent;
	}
    
    public View getCurView() {
		return curView;
	}

	public void setCurView(View curView) {
		this.curView = curView;
	}

	public CreateOrEditClassActivity getParent() {
		return parent;
	}

	public void setParent(CreateOrEditClassActivity parent) {
		this.parent = parent;
	}

    public ClassScheduleTimeAdpater(Context context) {
        this.inflater = LayoutInflater.from(context);
    }
    
    public List<Map<String, Object>> getmData() {
		return mData;
	}

	public void setmData(List<Map<String, Object>> mData) {
		this.mData = mData;
	}
	
	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the slot's map itself, not a copy, or null when no data is set.
		return mData != null ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Status 0 inflates a fresh row, 1 returns the given view as is, and 2 rebinds the
		// recycled view.
		switch(getViewStatus(position, convertView, parent)) {
		case 0:
			convertView = inflater.inflate(R.layout.item_class_schedule_time, null);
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
		TextView classWeek = (TextView) convertView.findViewById(R.id.item_class_schedule_time_week);
		Resources resource = inflater.getContext().getResources();  
		// week and week_index are read as parallel arrays. The index found in week_index picks the
		// label from week.
		String[] weekArray = resource.getStringArray(R.array.week);
		String[] weekIndexArray = resource.getStringArray(R.array.week_index);
		if(data.containsKey("week")){
			// The value's toString must equal a week_index entry exactly. If nothing matches, the
			// text and the week tag keep their previous values.
			String weekNum = data.get("week").toString();
			int index = -1;
			for(int i=0;i<weekIndexArray.length;i++){
				if(weekIndexArray[i].equals(weekNum)){
					index = i;
					break;
				}
			}
			if(index!=-1){
				classWeek.setText(weekArray[index]);
				convertView.setTag(R.id.TAG_KEY_DATE, weekIndexArray[index]);
			}
		}else{
			// With no "week" key, both the text and the date tag are cleared.
			classWeek.setText(null);
			convertView.setTag(R.id.TAG_KEY_DATE, null);
		}
		TextView classTime = (TextView) convertView.findViewById(R.id.item_class_schedule_time);

		//设置itemView的ID及俺数据
		convertView.setTag(R.id.TAG_KEY_INDEX, position);
		convertView.setTag(R.id.id_data, data);
		// Writing into the caller's map changes the shared data. Each slot map then points at the
		// row that last displayed it.
		data.put("view", convertView);//保存itemView,提供更改状态用
		
		ImageView remove = (ImageView) convertView.findViewById(R.id.item_class_schedule_remove);
		ImageView add = (ImageView) convertView.findViewById(R.id.item_class_schedule_add);
		LinearLayout pickWeek = (LinearLayout) convertView.findViewById(R.id.item_class_schedule_week);
		LinearLayout pickTime = (LinearLayout) convertView.findViewById(R.id.item_class_schedule_time_layout);
		
		//格式化时间条
		if(data.containsKey("beginTime") && data.containsKey("endTime")){
			// Both values must look like "H:M" with integer parts. A string without a colon makes
			// the [1] access throw, and non-digits make parseInt throw.
			String beginTime = data.get("beginTime").toString();
			String endTime = data.get("endTime").toString();
			
			int[] timeArray = new int[4];
			String[] beginArray = beginTime.split(":");
			String[] endArray = endTime.split(":");
			timeArray[0] = Integer.parseInt(beginArray[0]);
			timeArray[1] = Integer.parseInt(beginArray[1]);
			timeArray[2] = Integer.parseInt(endArray[0]);
			timeArray[3] = Integer.parseInt(endArray[1]);
			
			// Each part under 10 gets a leading "0". Example: "8:30" and "9:5" give {8,30,9,5},
			// shown as "08:30  -  09:05".
			classTime.setText(((timeArray[0] < 10) ? "0" + timeArray[0] : timeArray[0]) + ":"
					+ ((timeArray[1] < 10) ? "0" + timeArray[1] : timeArray[1]) + "  -  "
					+ ((timeArray[2] < 10) ? "0" + timeArray[2] : timeArray[2]) + ":"
					+ ((timeArray[3] < 10) ? "0" + timeArray[3] : timeArray[3]));
			
			// The parsed int[4] (begin hour, begin minute, end hour, end minute) is kept on the
			// row for the time picker to read.
			convertView.setTag(R.id.TAG_KEY_STATUS, timeArray);
		}else{
			classTime.setText(null);
			convertView.setTag(R.id.TAG_KEY_STATUS, null);
		}

		//若position=0，则关闭删除选项，否则相反。
		remove.setVisibility((position==0)?View.GONE : View.VISIBLE);
		// remove serves as the marker for all four listeners. After the first bind of a view, none
		// are replaced, so they keep the data map and views they got then.
		if(!remove.hasOnClickListeners()){			
			//移除-选中状态监听
			remove.setOnClickListener(new ClassScheduleRemoveClick(this, convertView));
			//添加-选中状态监听
			add.setOnClickListener(new ClassScheduleAddClick(this, convertView));
			//选择星期-选中状态监听
			pickWeek.setOnClickListener(new ClassScheduleWeekPickClick(this, weekArray, classWeek, convertView, weekIndexArray, data));
			//选择时间-选中状态监听
			pickTime.setOnClickListener(new ClassScheduleTimePickClick(this, convertView, classTime, data));
		}
		
		return convertView;
	}

}
