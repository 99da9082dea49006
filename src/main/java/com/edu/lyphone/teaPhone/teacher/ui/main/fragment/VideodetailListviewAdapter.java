/*
 * Shows video entries from a list of BitmapEntity, inflating a new row on each getView call. The
 * thumbnail gets a 3:2 box sized from MainActivity's screen width. An entity with no thumbnail,
 * name, size or duration is shown as a placeholder image with blank texts. Otherwise the thumbnail
 * file is shown if it exists, and the name, a size from TimeChange.bytes2kb and a duration from
 * TimeChange.setTime are filled in. setObjects replaces the list without refreshing the view.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.edu.lyphone.R;

@SuppressLint({"InflateParams", "ViewHolder"})
public class VideodetailListviewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<BitmapEntity> bitmapEntities = new ArrayList<BitmapEntity>();
	
	private Context context;

	public VideodetailListviewAdapter(Context context,List<BitmapEntity> bitmapEntities) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The list must not be null, since getCount reads it directly.
		this.bitmapEntities = bitmapEntities;
	}
	public List<BitmapEntity> setObjects(List<BitmapEntity>bitmapEntities) {
		this.bitmapEntities = bitmapEntities;
		return bitmapEntities;
	}

	@Override
	public int getCount() {
		return bitmapEntities.size();
	}

	@Override
	public BitmapEntity getItem(int position) {
		return this.bitmapEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.video_list_item, null);
		ViewHolder holder = new ViewHolder();
		holder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
		// For example, a screenWidth of 1080 gives a width of (1080-80)/4 = 250 and a height of
		// 250*2/3 = 166 in integer math.
		holder.thumb.getLayoutParams().width = (MainActivity.getInstance_2().screenWidth -80)/4;
		holder.thumb.getLayoutParams().height = (MainActivity.getInstance_2().screenWidth -80)/4*2/3;
		holder.title = (TextView) convertView.findViewById(R.id.title);
		holder.size = (TextView) convertView.findViewById(R.id.size);
		holder.duration = (TextView) convertView.findViewById(R.id.duration);

		convertView.setTag(holder);
		BitmapEntity item = getItem(position);
		holder = (ViewHolder) convertView.getTag();
		
		// 没有视频信息时显示占位图
		if(item.getUri_thumb()==null&&item.getName()==null&&item.getSize()==0L&&item.getDuration()==0){
			Log.e("path is null","=================== path is null");
			holder.thumb.setImageResource(R.drawable.local_take_video_click);
			holder.thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.title.setText("");
			holder.size.setText("");
			holder.duration.setText("");
		}else{
		// A null path leaves file null, which takes the branch that sets no image.
		File file=item.getUri_thumb()==null?null:new File(item.getUri_thumb());
		Log.e("111111111111111111", "this video name= "+item.getName()+"and this video long is === "+item.getDuration()+" time is "+TimeChange.setTime(item.getDuration()));
		if(file!=null&&file.exists()){
			holder.thumb.setImageURI(Uri.fromFile(new File(item.getUri_thumb())));
		}else{
			// No image is set here, so the row shows whatever its freshly inflated layout
			// provides.
			holder.thumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		holder.title.setText(item.getName());
		holder.size.setText(TimeChange.bytes2kb(item.getSize())+"");
		
		// Zero or negative durations leave the text blank instead of showing "0'0'0''".
		if(item.getDuration()>0){
			holder.duration.setText(TimeChange.setTime(item.getDuration()));
		}else{
			holder.duration.setText("");
		}
		}

		return convertView;
	}

	private class ViewHolder {
		ImageView thumb;
		TextView title;
		TextView size;
		TextView duration;
	}
}
