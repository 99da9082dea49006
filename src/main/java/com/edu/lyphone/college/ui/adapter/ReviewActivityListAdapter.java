/*
 * Shows activity rows with an icon and a name, each row built fresh from a list of maps. Two
 * per-row click listeners receive this adapter. The node listener also reads a small map of id,
 * name and activityType from the tag of its view. The static contextOf and parentOf accessors
 * expose the adapter's context and INodeSel parent to other classes. The context is stored by
 * setmData and the parent by setParent, so both stay null until those calls are made.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ReviewActivityListToastClick;
import unnamed.ReviewActivityNodeClickListener;

public class ReviewActivityListAdapter extends BaseAdapter {

	//加载器
	private LayoutInflater inflater;
	//数据结构
    private List<Map<String,Object>> data;
    private INodeSel parent;
    
    //应用上下文
    private Context context;
    
    //应用上下文
    public static Context contextOf(ReviewActivityListAdapter adapter){
    	return adapter.context;
    }
    
    public static INodeSel parentOf(ReviewActivityListAdapter adapter){
    	return adapter.parent;
    }
    
    public INodeSel getParent(){
    	return this.parent;
    }
    public void setParent(INodeSel parentView){
    	this.parent = parentView;
    }
    
    public ReviewActivityListAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }
    public List<Map<String,Object>> getmData(){
    	return data ;
    }
    /**
     * This is the only place the context is set, so contextOf returns null until setmData has been
     * called.
     */
    public void setmData(List<Map<String,Object>> data,Context ctx){
        this.data = data;
        this.context = ctx;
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
		// A new view is inflated on every call and convertView is ignored, so nothing from a
		// previous row can leak into this one.
		View view = inflater.inflate(R.layout.item_review_activitylist, null);
		Map<String,Object> item = data.get(position);
		((ImageView)view.findViewById(R.id.iconView)).setImageResource((Integer)item.get("drawId"));
		((TextView)view.findViewById(R.id.txtView)).setText((String)item.get("name"));
		TextView nodeNameText = (TextView)view.findViewById(R.id.lookView);
		TextView activityTime = (TextView)view.findViewById(R.id.shareView);
		// The share view's listener gets the adapter itself, not the row data.
		activityTime.setOnClickListener(new ReviewActivityListToastClick(this));
		// Only id, name and activityType are copied into a new map and set as the tag of lookView.
		// The node click listener built with this adapter can then read them from the clicked
		// view.
		Map mTmp = new HashMap();
		mTmp.put("id", (Integer)item.get("id"));
		mTmp.put("name", (String)item.get("name"));
		mTmp.put("activityType",(String)item.get("activityType"));
		nodeNameText.setTag(mTmp);
		nodeNameText.setOnClickListener(new ReviewActivityNodeClickListener(this));
		return view;
	}
}
