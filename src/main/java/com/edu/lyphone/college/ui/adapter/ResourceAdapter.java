/*
 * Binds a list of maps to resource rows, showing the values stored under "resourceName" and
 * "resourceTime". The getViewStatus method of the base class decides, for each call, whether a new
 * row view is inflated, whether a recycled view is returned untouched, or whether a recycled view
 * is filled again.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lyphone.R;

import java.util.List;
import java.util.Map;

public class ResourceAdapter extends YJBaseAdapter {
	
	private LayoutInflater inflater;
	//数据结构
    private List<Map<String,Object>> data;
   
    public ResourceAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }
    public List<Map<String,Object>> getmData(){
    	return data ;
    }
    public void setmData(List<Map<String,Object>> data){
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
		View view = null;
		// Status 0 inflates a new view, 1 returns convertView as it is with no data bound, and 2
		// reuses convertView and binds the current item into it.
		int status = getViewStatus(position, convertView, parent);

		switch (status) {
		case 0:
			view = inflater.inflate(R.layout.item_resource, null);
			break;
		case 1:
			//状态1直接复用原视图，不重新绑定数据
			return convertView;
		case 2:
			view = convertView;
			break;
		default:
			break;
		}
		Map<String,Object> item = data.get(position);
		((TextView)view.findViewById(R.id.resourceName)).setText((String)item.get("resourceName"));
		((TextView)view.findViewById(R.id.resourceTime)).setText((String)item.get("resourceTime"));
		// The position and the item map are stored under separate tag keys, so code holding only
		// the view can find out which row it shows.
		view.setTag(R.id.TAG_KEY_INDEX, position);
		view.setTag(R.id.TAG_KEY_MAP, item);
		return view;
	}
        
}
