/*
 * Binds a grid of photos and videos: each row is inflated fresh, its image and frame are sized to
 * a third of the screen width minus 30 pixels, and the thumbnail is decoded from the entity's
 * uri_thumb during the bind. The select icon is hidden unless the adapter is in delete mode, and
 * the video icon is hidden for entries not flagged as video. A deleteState change takes effect on
 * the next bind, since nothing here refreshes the list.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import com.edu.lyphone.R;

@SuppressLint({ "ViewHolder", "InflateParams" })
public class ImageShowdetailListviewAdapter extends BaseAdapter {
	private Context context;
	// When false, every bound row hides its select icon; setDeleteState doesn't notify the list,
	// so visible rows change only on their next bind.
	private boolean deleteState = false;
	private LayoutInflater inflater;
	private List<BitmapEntity> objects = new ArrayList<BitmapEntity>();
	public List<BitmapEntity> setObjects(List<BitmapEntity> objs) {
		objects = objs;
		return objects;
	}

	public ImageShowdetailListviewAdapter(Context context, List<BitmapEntity> objects, boolean deleteState) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.objects = objects;
		this.deleteState = deleteState;
	}
	
	public void setDeleteState(boolean deleteState) {
		this.deleteState = deleteState;
	}

	public boolean getDeleteState() {
		return this.deleteState;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public BitmapEntity getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every row starts from the layout's default visibilities; that
		// is why the icon checks below only hide and never show.
		convertView = inflater.inflate(R.layout.imageshow_detail_listview_item, null);
		
		ViewHolder holder = new ViewHolder(this);
		holder.imageView = (ImageView) convertView.findViewById(R.id.show_ItemImage);
		// Example: screenWidth 1080 gives (1080 - 30) / 3 = 350 pixels for both sides, a square
		// cell.
		holder.imageView.getLayoutParams().width = (MainActivity.getInstance_2().screenWidth - 30) / 3;
		holder.imageView.getLayoutParams().height = (MainActivity.getInstance_2().screenWidth - 30) / 3;
		holder.layout = (LinearLayout) convertView.findViewById(R.id.imageshow_detail_imagelayout);
		holder.layout.getLayoutParams().width = (MainActivity.getInstance_2().screenWidth - 30) / 3;
		holder.layout.getLayoutParams().height = (MainActivity.getInstance_2().screenWidth - 30) / 3;
		holder.selectIcon = (ImageView) convertView.findViewById(R.id.imageshow_detail_selectIcon);
		// Each freshly bound row starts with the "unselect" tag, so earlier selection marks are
		// not carried over.
		holder.selectIcon.setTag("unselect");
		holder.videoIcon = (ImageView) convertView.findViewById(R.id.imageshow_detail_videoIcon);
		convertView.setTag(holder);

		BitmapEntity bitmapEntity = getItem(position);

		ViewHolder vh = (ViewHolder) convertView.getTag();
		// The bitmap is decoded each time the row is bound, because no decoded image is kept.
		vh.imageView.setImageBitmap(SystemUtil.getPictureBitmap(bitmapEntity.getUri_thumb()));
		if(!deleteState) {
			vh.selectIcon.setVisibility(View.INVISIBLE);
		}
		if(!bitmapEntity.getIsVideo()) {
			vh.videoIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	

	public static class ViewHolder {

		ImageView imageView;
		LinearLayout layout;
		ImageView selectIcon;
		ImageView videoIcon;
		final ImageShowdetailListviewAdapter adapter;

		protected ViewHolder(ImageShowdetailListviewAdapter imageshowdetaillistviewadapter)
		{
			adapter = imageshowdetaillistviewadapter;
		}
	}
}
