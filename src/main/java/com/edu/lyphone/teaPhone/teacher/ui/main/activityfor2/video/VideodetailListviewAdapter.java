/*
 * Supplies grid cells for the video list, one BitmapEntity per position. Each call inflates a
 * fresh row, sizes the thumbnail from MainActivity's screen width and fills name, size and
 * duration through TimeChange. The placeholder entry is drawn as a select-video icon. Entries
 * without a thumbnail are passed to SyncImageLoader with ThumbnailLoadListener, which receives
 * this adapter.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader.OnImageLoadListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThumbnailLoadListener;

@SuppressLint({"InflateParams", "ViewHolder"})
public class VideodetailListviewAdapter extends BaseAdapter {
	private List<BitmapEntity> bitmapEntities = new ArrayList<BitmapEntity>();
	// Callback object shared by every thumbnail load this adapter starts.
	SyncImageLoader.OnImageLoadListener imageLoadListener = new ThumbnailLoadListener(this);
	private LayoutInflater inflater;
	private SyncImageLoader imageLoader;// 图片加载逻辑接口
	private Context context;

	public VideodetailListviewAdapter(Context context, List<BitmapEntity> bitmapEntities) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.bitmapEntities = bitmapEntities;
		this.imageLoader = new SyncImageLoader();
	}

	public static Context getContext(VideodetailListviewAdapter adapter) {
		return adapter.context;
	}

	// Swaps the backing list reference and returns the new list.
	public List<BitmapEntity> setObjects(List<BitmapEntity> objects) {
		this.bitmapEntities = objects;
		return bitmapEntities;

	}

	@Override
	public int getCount() {
		return bitmapEntities.size();// 项的个数
	}

	@Override
	public BitmapEntity getItem(int position) {
		return bitmapEntities.get(position);// 项
	}

	@Override
	public long getItemId(int id) {
		return id;// 项的id
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is always replaced by a new inflation, so views are never reused.
		convertView = inflater.inflate(R.layout.list_video_image, null);
		final ViewHolder holder = new ViewHolder(this);
		holder.thumbnail = (ImageView) convertView.findViewById(R.id.publish_video_image);
		// Width is one third of the screen after 50 px of margin, and height is one third after 60
		// px scaled to 16:9, using integer math. A 1080 px screen gives 343 by 191.
		holder.thumbnail.getLayoutParams().width = (MainActivity.getInstance().screenWidth - 50) / 3;
		holder.thumbnail.getLayoutParams().height = (MainActivity.getInstance().screenWidth - 60) / 3 * 9 / 16;
		holder.nameView = (TextView) convertView.findViewById(R.id.publish_video_text);
		holder.sizeView = (TextView) convertView.findViewById(R.id.publish_video_size);
		holder.durationView = (TextView) convertView.findViewById(R.id.publish_video_duration);

		convertView.setTag(holder);

		final BitmapEntity bitmap = getItem(position);
		// Same holder set just above.
		final ViewHolder hold = (ViewHolder) convertView.getTag();

		// 空项显示为选择视频的按钮
		if(bitmap.getUri_thumb() == null && bitmap.getName() == null && bitmap.getSize() == 0 && bitmap.getDuration() == 0){
			Log.e("path is null", "=================== path is null");
			hold.thumbnail.setImageResource(R.drawable.upload_video_select);
			hold.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			hold.nameView.setText("");
			hold.sizeView.setText("");
			hold.durationView.setText("");
		} else {
			if(bitmap.getUri_thumb() == null){
				// Passes the row view and position so the loader's callback can locate the target
				// view.
				imageLoader.loadImage(convertView,bitmap.getUri(),position,imageLoadListener);
			} else {
				hold.thumbnail.setImageBitmap(bitmap.getUri_thumb());

			}
			hold.nameView.setText(bitmap.getName());
			hold.sizeView.setText(TimeChange.bytes2kb(bitmap.getSize())+"");
			// A duration of zero or less shows an empty duration label.
			if( bitmap.getDuration()> 0) {
				hold.durationView.setText(TimeChange.setTime(bitmap.getDuration()));
			} else {
				hold.durationView.setText("");
			}
		}
		return convertView;
	}

	// Holds a row's child views together with the adapter that created it.
	public static class ViewHolder
	{
		ImageView thumbnail;
		TextView nameView;
		TextView sizeView;
		TextView durationView;
		final VideodetailListviewAdapter adapter;



		protected ViewHolder(VideodetailListviewAdapter adapter){
			this.adapter = adapter;
		}
	}
}
