/*
 * Lists schedule days as "date  （week）". Checked days are highlighted with a title-coloured label
 * and a visible selection icon. setmData must supply the data and the context before rows are
 * drawn, since the highlight colour is read from the context's resources.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;

import java.util.List;
import java.util.Map;

/**
 * 排班一览情况处理适配器
 * 相应时间上变色处理
 *
 */
public class ScheduleAllWeekDateAdapter extends YJBaseAdapter {
	
	private LayoutInflater inflater;
	//数据结构
    private List<Map<String,Object>> data;
    
    private Context context;
   
    public ScheduleAllWeekDateAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }
    public List<Map<String,Object>> getmData(){
    	return data ;
    }
    public void setmData(List<Map<String,Object>> data,Context context){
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
		// A new view is inflated for every row, so unchecked rows keep the layout's default text
		// colour without being reset.
		View view = inflater.inflate(R.layout.item_schedule_weekday, null);		
		Map<String,Object> item = data.get(position);
		TextView tView = (TextView)view.findViewById(R.id.weekday);
		String dateStr = (String)item.get("date");
		String weekStr = (String)item.get("week");
		// For a date "A" and a week "B", the text is "A  （B）", using full-width parentheses.
		tView.setText(dateStr + "  （" +weekStr+"）" );
		
		// "isCheck" must be a non-null Boolean; unboxing null throws.
		boolean isCheck = (Boolean)item.get("isCheck");		
		final	ImageView accessory	= (ImageView)view.findViewById(R.id.selectImg);
		if (isCheck) {
			// This is the only place context is read; if setmData has not supplied one, a checked
			// row throws here.
			tView.setTextColor(context.getResources().getColor(R.color.titlebackground));
			accessory.setVisibility(View.VISIBLE);
		} else {
			accessory.setVisibility(View.GONE);
		}
        return view;
	}
}
