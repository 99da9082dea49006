/*
 * Shows a grid of images loaded through Universal Image Loader from the cloud file service. Each
 * square cell is sized from the width passed to setmData.
 */
package com.edu.lyphone.college.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.util.SystemUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * Silences lint warnings about inflating with a null parent and about the holder pattern.
 */
@SuppressLint({ "InflateParams", "ViewHolder" })
public class ReviewPictureAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	//数据结构
    private List<Map<String,Object>> data;
    //绘图尺寸
    private int imageSize;
    //应用环境
    private Context context;
    
    public ReviewPictureAdapter(Context context){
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
		// There is no null check, so setmData must run before the adapter is attached or the count
		// call throws.
		return data.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_review_image, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.imgv);
			//绘图区域
			holder.image.getLayoutParams().width = (imageSize-20)/2;
			holder.image.getLayoutParams().height = (imageSize-20)/2;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The file reference comes from "savePath" of the item returned by getItem.
		String imagePathURL = "" + SystemUtil.getCloudBaseFileUrl()
			 	+ "image.do?f=" + (String) this.getItem(position).get("savePath");
		
		ImageLoader.getInstance().displayImage(imagePathURL, holder.image);		
		return convertView;
	}
	
	protected class ViewHolder {
		ImageView	image;
	}
}
