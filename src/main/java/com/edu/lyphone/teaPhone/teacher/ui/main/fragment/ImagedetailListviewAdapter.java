/*
 * Shows image thumbnails from a list of BitmapEntity. Each call to getView inflates a new row and
 * sizes the thumbnail as a square from MainActivity's screen width. It loads the file at uri_thumb
 * through the Universal Image Loader singleton and blanks the title, size and duration texts, so
 * only the picture is visible. setObjects swaps the list without refreshing the view.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import com.edu.lyphone.R;

@SuppressLint({"InflateParams", "ViewHolder"})
public class ImagedetailListviewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<BitmapEntity> bitmapEntities = new ArrayList<BitmapEntity>();
	
	private Context context;

	public ImagedetailListviewAdapter(Context context,List<BitmapEntity> bitmapEntities) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Stored as given, and getCount reads it directly, so the list must not be null.
		this.bitmapEntities = bitmapEntities;
	}
	// Returns its argument and does not call notifyDataSetChanged.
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
		convertView = inflater.inflate(R.layout.image_list_item, null);
		ViewHolder holder = new ViewHolder();
		holder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
		// MainActivity.getInstance_2() must be available. For example, a screenWidth of 1080 gives
		// (1080-30)/3 = 350 pixels per side.
		holder.thumb.getLayoutParams().width = (MainActivity.getInstance_2().screenWidth -30)/3;
		holder.thumb.getLayoutParams().height = (MainActivity.getInstance_2().screenWidth -30)/3;
		holder.title = (TextView) convertView.findViewById(R.id.title);
		holder.size = (TextView) convertView.findViewById(R.id.size);
		holder.duration = (TextView) convertView.findViewById(R.id.duration);

		convertView.setTag(holder);
		BitmapEntity item = getItem(position);
		holder = (ViewHolder) convertView.getTag();
		// A null thumbnail path is concatenated as the text "null".
		ImageLoader.getInstance().displayImage("file://"+item.getUri_thumb(), holder.thumb);
		holder.title.setText("");
		holder.size.setText("");
		holder.duration.setText("");

		return convertView;
	}

	private class ViewHolder {
		ImageView thumb;
		TextView title;
		TextView size;
		TextView duration;
	}
}
