/*
 * Lists files with icon, name and creation time, and opens an action popup from each row's "more"
 * icon. The row's item map is stored as that icon's tag, and its click listener calls back into
 * the adapter with the icon. showPopupWindow then builds a dropdown whose open and download
 * entries get listeners holding the adapter, the anchor and the entry view. The adapter keeps one
 * PopupWindow in a field, which popupWindowOf exposes.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;

import java.util.List;
import java.util.Map;

import unnamed.ReviewFileDismissClickListener;
import unnamed.ReviewFileDownloadClickListener;
import unnamed.ReviewFilePopupClickListener;

public class ReviewFileListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	//数据结构
    private List<Map<String,Object>> data;
  	/**
  	 * At most one popup is kept. showPopupWindow dismisses and drops the previous one before
  	 * creating a new one.
  	 */
  	private PopupWindow popupWindow;
  	private Context context;
    private INodeSel parent;
    
    public static INodeSel parentOf(ReviewFileListAdapter adapter){
    	return adapter.parent;
    }
    
    public static PopupWindow popupWindowOf(ReviewFileListAdapter adapter){
    	return adapter.popupWindow;
    }
    
    public INodeSel getParent(){
    	return this.parent;
    }
    public void setParent(INodeSel parentView){
    	this.parent = parentView;
    }
    
    public ReviewFileListAdapter(Context context){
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
		// Rows are inflated anew on every call, with no recycling.
		View view = inflater.inflate(R.layout.item_review_filelist, null);
		Map<String,Object> item = data.get(position);
		((ImageView)view.findViewById(R.id.headicon)).setImageResource((Integer)item.get("drawId"));
		((TextView)view.findViewById(R.id.nametxt)).setText((String)item.get("name"));
		((TextView)view.findViewById(R.id.timetxt)).setText((String)item.get("createTime"));
		ImageView v = ((ImageView)view.findViewById(R.id.moreView));
		// The full item map rides on the more icon, so the popup listeners, which are handed this
		// view as v, can reach the row's data.
		v.setTag(item);
		v.setOnClickListener(new ReviewFilePopupClickListener(this,v));
		return view;
	}
	//显示操作下拉
	public void showPopupWindow(View v){
		
		// Without this step, a second tap would stack a new popup over one that is still showing.
		if(popupWindow!=null){
			popupWindow.dismiss();
			popupWindow = null;
		}
		View popupWindowArrow = inflater.inflate(R.layout.popwin_recorder_file, null);
		LinearLayout llCreate = (LinearLayout) popupWindowArrow.findViewById(R.id.openView);
		// The entries are null-checked, so a popup layout missing either id still shows without
		// failing.
		if(llCreate!=null){
		    llCreate.setOnClickListener(new ReviewFileDismissClickListener(this,v,llCreate));
		}
		LinearLayout llDelete = (LinearLayout) popupWindowArrow.findViewById(R.id.downloadView);
		if(llDelete!=null){
		    llDelete.setOnClickListener(new ReviewFileDownloadClickListener(this,v,llDelete));
		}			    			     
		// The fourth argument makes the window focusable when it is created; setFocusable below
		// repeats this.
		popupWindow = new PopupWindow(popupWindowArrow,LayoutParams.WRAP_CONTENT,
				           LayoutParams.WRAP_CONTENT,true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// A background drawable is needed so that setOutsideTouchable can close the popup when the
		// user taps outside it on older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);   
		// The popup is anchored directly below the clicked more icon.
		popupWindow.showAsDropDown(v);
	}
}
