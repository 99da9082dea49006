/*
 * Shows video entries as square cells with a placeholder image and a title, recycling views
 * through a holder. Each bind attaches the row's map to the image and sets a click listener built
 * with this adapter and that image. setParent stores the INodeSel parent that parentOf exposes,
 * and setmData supplies the data and the cell size.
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

import java.util.List;
import java.util.Map;

import unnamed.ReviewVideoClickListener;

public class ReviewVideoAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
    private List<Map<String,Object>> data;
    private int imageSize;
    //应用上下文
    private Context context;
    
    private INodeSel parent;
    
    /**
     * Static accessor for the parent set by setParent; it returns null until that call.
     */
    public static INodeSel  parentOf(ReviewVideoAdapter adapter){
    	  return adapter.parent;
    }
    
    public INodeSel getParent(){
    	return this.parent;
    }
    
    public void setParent(INodeSel parentView){
    	this.parent = parentView;
    }
    
    public ReviewVideoAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }
    public List<Map<String,Object>> getmData(){
    	return data ;
    }
    public void setmData(List<Map<String,Object>> data,Context context,int size){
        this.data = data;
        this.context = context;
        this.imageSize = size;
    }
	@Override
	public int getCount() {
		// The data list must be set through setmData first; a null list makes this throw.
		return data.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_review_video, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.imgv);
			holder.title = (TextView) convertView.findViewById(R.id.name);
			// Cells are (size - 20) / 2 on each side, so a size of 500 gives 240. They are sized
			// only when first inflated.
			holder.image.getLayoutParams().width = (imageSize-20)/2;
			holder.image.getLayoutParams().height = (imageSize-20)/2;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bind shows the same video placeholder icon rather than a thumbnail.
		holder.image.setImageResource(R.drawable.itemvideo);
		holder.title.setText((String)this.getItem(position).get("name"));
		// The item map is stored on the image so the click listener, which is given this view, can
		// read the chosen video's data.
		holder.image.setTag(getItem(position));
		holder.image.setOnClickListener(new ReviewVideoClickListener(this,holder.image));
		return convertView;
	}
	
	protected class ViewHolder {
		ImageView	image;
		TextView	title;
	}
}
