/*
 * Shows question and answer rows with an avatar, a name, up and down vote counts and the content
 * text. Avatars load asynchronously through a lazily created AsyncImageLoader, whose callback
 * receives this adapter and the target view. The two flags from setmData hide the vote boxes.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;

import java.util.List;
import java.util.Map;

import unnamed.ReviewQuestionAvatarCallback;

/**
 * 提问解答列表适配器
 *
 */
public class ReviewQuestionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	//数据结构
    private List<Map<String,Object>> data;
    //上下文
    private Context context;
    //是否显示上升
    private boolean showUpVotes = false;
    //是否显示下降
    private boolean showDownVotes = false;
    //异步加载
    private AsyncImageLoader imageLoader;
    
    //应用上下文
    public static Context  contextOf(ReviewQuestionAdapter adapter){
    	  return adapter.context;
    }
    
    public ReviewQuestionAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }
    public List<Map<String,Object>> getmData(){
    	return data ;
    }
    public void setmData(List<Map<String,Object>> data,Context context,boolean showUp,boolean showDown){
        this.data = data;
        this.context = context;
        this.showUpVotes = showUp;
        this.showDownVotes = showDown;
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
		// Each call inflates a new view, so the layout defaults apply and nothing needs resetting
		// from earlier rows.
		View view = inflater.inflate(R.layout.hdlog_question_item, null);	
		Map<String,Object> item = data.get(position);
		ImageView headImv = ((ImageView) view.findViewById(R.id.headicon));
		// An avatar is requested only when "head" is present and non-null; otherwise the icon from
		// the layout stays.
		if (item.containsKey("head")
				&& ((String) item.get("head")) != null) {
			asyncInsertImage((String) item.get("head"),headImv);
		}
		((TextView)view.findViewById(R.id.nametxt)).setText((String)item.get("name"));
		((TextView)view.findViewById(R.id.upcount)).setText("(" + (Integer) item.get("upcount")	+ ")");
		((TextView)view.findViewById(R.id.downcount)).setText("(" + (Integer) item.get("downcount")	+ ")");
		((TextView)view.findViewById(R.id.content)).setText((String)item.get("content"));	
		LinearLayout upLayout = ((LinearLayout) view.findViewById(R.id.upbox));
	    // The boxes are only ever hidden here. INVISIBLE keeps their space so rows line up whether
	    // or not votes are shown.
	    if(!showUpVotes){
	    	upLayout.setVisibility(View.INVISIBLE);
	    }
	    LinearLayout downLayout = ((LinearLayout) view.findViewById(R.id.downbox));
	    if(!showDownVotes){
	    	downLayout.setVisibility(View.INVISIBLE);
	    }
	    return view;
	}
	
	//异步加载图片
	public void	asyncInsertImage(String userFile,ImageView	smallPhoneAddr){
		// The loader is created on the first request and then shared by every row.
		if (null == imageLoader) {
	 		imageLoader = new AsyncImageLoader(false);
	 	}
		// The URL is the cloud base file URL plus "image.do?f=" plus the given file name.
		String	smallAddr	= "" + SystemUtil.getCloudBaseFileUrl()+ "image.do?f=" + userFile;
	 	imageLoader.loadDrawable(smallAddr, new ReviewQuestionAvatarCallback(this, smallPhoneAddr));
	}
		
        
}
