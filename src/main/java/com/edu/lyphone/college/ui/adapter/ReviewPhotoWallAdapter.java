/*
 * A photo wall list whose rows show an avatar, a name, up and down vote counts and a photo
 * thumbnail. Row views are recycled through a holder kept in a map tag. Every bind resets both
 * images to placeholders and then starts loading. Avatars go through a lazily created
 * AsyncImageLoader with a callback holding this adapter and the target view. Thumbnails go through
 * the shared ImageLoader. setmData supplies the data, the context and the two flags that decide
 * whether the vote boxes are visible.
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
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ReviewListViewHolder;
import unnamed.ReviewPhotoWallAvatarCallback;
import unnamed.ReviewPhotoWallPreviewClickListener;

/**
 * 照片墙列表适配器
 *
 */
public class ReviewPhotoWallAdapter extends BaseAdapter {
	
	
	private LayoutInflater inflater;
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
    public static Context contextOf(ReviewPhotoWallAdapter adapter){
    	return adapter.context;
    }
       
    public ReviewPhotoWallAdapter(Context context){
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
		ReviewListViewHolder holder = null;
		// The holder is created only when a view is first inflated. It is stored in a HashMap tag
		// under "viewHolder", and later binds cast the tag back to read it.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hdlog_photowall_item, null);
			holder = new ReviewListViewHolder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.headicon);
			holder.titleView	= (TextView) convertView.findViewById(R.id.nametxt);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.upcount);
			holder.statusView = (TextView) convertView.findViewById(R.id.downcount);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.photo);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.upbox);
			holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.downbox);
			Map <String,Object>itemMap = new HashMap<String,Object>();
			itemMap.put("viewHolder", holder);
			// "index" keeps the position at inflation time only; it is not refreshed when the view
			// is recycled for another row.
			itemMap.put("index", position);
			convertView.setTag(itemMap);
		} else {
			@SuppressWarnings("unchecked")
			Map<String,Object> itemMap = (HashMap<String,Object>)convertView.getTag();
			holder = (ReviewListViewHolder)itemMap.get("viewHolder");
		}
		Map<String,Object> item = data.get(position);
		// A recycled view is reset to the default avatar first, so a row whose item has no "head"
		// does not keep the previous row's picture.
		holder.avatarView.setImageResource(R.drawable.headicon);
		
		// An avatar load starts only when "head" exists and is non-null; otherwise the default set
		// above stays.
		if (item.containsKey("head")
				&& ((String) item.get("head")) != null) {
			asyncInsertImage((String) item.get("head"), holder.avatarView);
		}
		holder.titleView.setText((String)item.get("name"));
		// Counts are wrapped in parentheses, so an upcount of 5 shows "(5)" and a missing count
		// shows "(null)".
		holder.subtitleView.setText("(" + (Integer) item.get("upcount")	+ ")");
		holder.statusView.setText("(" + (Integer) item.get("downcount")	+ ")");
		// The placeholder shows until the thumbnail load below replaces it.
		holder.thumbnailView.setImageResource(R.drawable.nophoto);
		final String image = (String) item.get("image");
		// A new listener is attached on every bind, so a recycled view always previews this row's
		// image name.
		holder.thumbnailView.setOnClickListener(new ReviewPhotoWallPreviewClickListener(this,image));
		// The URL is the cloud base file URL plus "image.do?f=" plus the raw image value, with no
		// encoding.
		ImageLoader.getImageLoader().DisplayImage("" + SystemUtil.getCloudBaseFileUrl()+ "image.do?f=" + (String) item.get("image"), holder.thumbnailView);
		
	    // Layouts are shown or hidden on every bind; INVISIBLE keeps their space so
	    // row height stays the same.
	    holder.contentLayout.setVisibility(showUpVotes ? View.VISIBLE : View.INVISIBLE);
	    holder.footerLayout.setVisibility(showDownVotes ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
	
	//异步加载图片
		public void	asyncInsertImage(String userFile,ImageView	smallPhoneAddr){
			if (null == imageLoader) {
		 		imageLoader = new AsyncImageLoader(false);		 		
		 	}
		 	String	smallAddr	= "" + SystemUtil.getCloudBaseFileUrl()+ "image.do?f=" + userFile;
		 	// The callback is given the adapter and the target ImageView so the loaded drawable
		 	// can be placed there.
		 	imageLoader.loadDrawable(smallAddr, new ReviewPhotoWallAvatarCallback(this, smallPhoneAddr));
		}
}
