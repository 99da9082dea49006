/*
 * Lists people with an avatar and a name, and shows a marker when their "hasJoin" value is false.
 * Avatars load through a lazily created AsyncImageLoader, whose callback receives this adapter and
 * the target ImageView.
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
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;

import java.util.List;
import java.util.Map;

import unnamed.ReviewSignatureAvatarCallback;

public class ReviewSignatureAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	//数据结构
    private List<Map<String,Object>> data;
    //应用上下文
    private Context context;
    //异步加载
    private AsyncImageLoader imageLoader;
    
    //应用上下文
    public static Context  contextOf(ReviewSignatureAdapter adapter){
    	  return adapter.context;
    }
    
    public ReviewSignatureAdapter(Context context){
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
		// A fresh view per row means the marker's visibility starts from the layout default each
		// time.
		View view = inflater.inflate(R.layout.item_review_signature, null);	
		Map<String,Object> item = data.get(position);
		ImageView 	headImv	= (ImageView) view.findViewById(R.id.headicon);
		// No load is requested for a missing or null "head", so the layout's icon remains.
		if (item.containsKey("head")
				&& ((String) item.get("head")) != null) {
			asyncInsertImage((String) item.get("head"), headImv);
		}
		((TextView)view.findViewById(R.id.nametxt)).setText((String)item.get("name"));
		TextView signTextView = ((TextView)view.findViewById(R.id.hasJoin));
		// The test works for a Boolean or a String, so false, "false" and "FALSE" all show the
		// marker. A null hasJoin throws.
		if(item.get("hasJoin").toString().toLowerCase().equals("false")){
			signTextView.setVisibility(View.VISIBLE);
		}		
	    return view;
	}
	
	public String changeContent(String content){
		String contentStr = "";
		
		return	contentStr;
	}
	
	//异步加载图片
	public void	asyncInsertImage(String userFile,ImageView	smallPhoneAddr){
		// The loader is built once on first use and reused afterwards.
		if (null == imageLoader) {
	 		imageLoader = new AsyncImageLoader(false);
	 	}
		String	smallAddr	= "" + SystemUtil.getCloudBaseFileUrl() + "image.do?f=" + userFile;
	 	imageLoader.loadDrawable(smallAddr, new ReviewSignatureAvatarCallback(this, smallPhoneAddr));
	}
		
        
}
