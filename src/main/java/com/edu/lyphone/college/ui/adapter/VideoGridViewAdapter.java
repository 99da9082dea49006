/*
 * Fills a grid of video items, each cell showing a thumbnail, a toggle that marks the item
 * selected and a button shown only while it is selected. A cell counts as the camera entry only at
 * position 0 with a null path, and it gets a camera image and a click listener in place of the
 * toggle. Thumbnails are loaded only while the scrolling flag is clear. Selection is read from the
 * shared list of selected items by comparing image ids.
 */
package com.edu.lyphone.college.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.edu.lyphone.college.interfaces.IVideoSelect;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache.ImageCallback;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader.OnImageLoadListener;

import java.util.ArrayList;

import unnamed.ImageTagCheckCallback;
import unnamed.ImageLoadListener;
import unnamed.VideoGridClickListener;
import unnamed.ToggleItemClickListener;
import unnamed.VideoGridViewHolder;
import com.edu.lyphone.R;

public class VideoGridViewAdapter extends BaseAdapter {
	public final String className = getClass().getSimpleName();

	private ArrayList<ImageItem> imageItems; // 图片数据
	private ArrayList<ImageItem> selectedItems; // 图片数据
	private Context context;
	/**
	 * Set from outside through setIsScrolling; while it is true, getView binds only a placeholder.
	 */
	private boolean scrolling = false; // 是否正在滚动
	private DisplayMetrics displayMetrics; // 显示参数
	private SyncImageLoader imageLoader;
	private VideoGridViewAdapter.OnItemClickListener onItemClickListener; // 点击Item监听器
	BitmapCache bitmapCache; // Bitmap内存缓存

	BitmapCache.ImageCallback imageCallback = new ImageTagCheckCallback(this);

	SyncImageLoader.OnImageLoadListener imageLoadListener = new ImageLoadListener(this);

	public boolean getIsScrolling() {
		return scrolling;
	}

	public void setIsScrolling(boolean isScrolling) {
		this.scrolling = isScrolling;
	}

	/**
	 * The context must be an Activity, because its window manager supplies the display metrics
	 * used by dipToPx; any other context fails the cast.
	 */
	public VideoGridViewAdapter(Context context,
								ArrayList<ImageItem> imageItems,
								ArrayList<ImageItem> selectItems) {
		super();
		this.context = context;
		bitmapCache = new BitmapCache();
		this.imageItems = imageItems;
		this.selectedItems = selectItems;
		displayMetrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		imageLoader = new SyncImageLoader();
	}

	@Override
	public int getCount() {
		return imageItems.size();
	}

	@Override
	public Object getItem(int position) {
		return imageItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private IVideoSelect iVideo;

	public IVideoSelect getIVideo() {
		return iVideo;
	}

	public void setIVideo(IVideoSelect iVideo) {
		this.iVideo = iVideo;
	}

	public static IVideoSelect getIVideoOf(VideoGridViewAdapter adapter) {
		return adapter.iVideo;
	}

	public static ArrayList<ImageItem> getImageItemsOf(VideoGridViewAdapter adapter) {
		return adapter.imageItems;
	}

	public static VideoGridViewAdapter.OnItemClickListener getOnItemClickListenerOf(VideoGridViewAdapter adapter) {
		return adapter.onItemClickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoGridViewHolder holder;
		// A new cell stores its holder as the view tag; a recycled cell gets the holder back from
		// that tag without looking up its children again.
		if (convertView == null) {
			holder = new VideoGridViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.class_dymc_video_gridview_item, parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.dymc_video_item_image);
			holder.toggleButton = (ToggleButton) convertView
					.findViewById(R.id.dymc_video_toggle_button);
			holder.button = (Button) convertView
					 .findViewById(R.id.dymc_video_button);
			convertView.setTag(holder);
		} else {
			holder = (VideoGridViewHolder) convertView.getTag();
		}

		if (!getIsScrolling()) { // 如果不在滚动
			Log.e("album", "album has started");
			// This default applies when the position lies past the item list, and it leads to the
			// placeholder image below.
			String filePath = "camera_default";
			if (imageItems != null && imageItems.size() > position) {
				filePath = imageItems.get(position).imagePath;
			}

			// Example: position 0 with a null path takes the camera branch; position 3 with a null
			// path stays here and shows the placeholder.
			if (filePath != null || position != 0) { // 非拍照
				if (filePath == null || filePath.contains("camera_default")) {
					holder.imageView.setImageResource(R.drawable.camera_default);
				} else {
					ImageItem item = imageItems.get(position);
					// The image view is tagged with the path it now shows before any load starts.
					holder.imageView.setTag(item.imagePath);
					// With no video bitmap on the item, the thumbnail is loaded through the loader
					// and the shared listener; otherwise a bitmap held by the item is set
					// directly.
					if (item.getBitmapForVideo() == null) {
						imageLoader.loadImage(convertView, item.imagePath,
								position, imageLoadListener);
					} else {
						holder.imageView.setImageBitmap(item.getBitmap());
					}
				}
				// A cell recycled from the camera entry gets its toggle back and loses the camera's click.
				holder.toggleButton.setVisibility(View.VISIBLE);
				holder.imageView.setOnClickListener(null);
				// Both controls carry the cell's position, so the row index travels with them when
				// they are clicked.
				holder.toggleButton.setTag(position);
				holder.button.setTag(position);
				holder.toggleButton.setOnClickListener(new ToggleItemClickListener(this, holder.button)); //设置按钮监听
				//handling selection
				boolean ischeck = false;
				// The item counts as selected if any entry in the selection has an equal image id.
				for (int i = 0; i < selectedItems.size(); i++) {
					if (selectedItems.get(i).imageId.equals(
							imageItems.get(position).imageId)) {
						ischeck = true;
					}
				}
				// Checked state and button visibility are set in both branches, so a recycled cell
				// never keeps the previous item's selection.
				if (ischeck) {
					holder.toggleButton.setChecked(true);
					holder.button.setVisibility(View.VISIBLE);
				} else {
					holder.toggleButton.setChecked(false);
					holder.button.setVisibility(View.GONE);
				}
			} else {
				holder.imageView.setImageResource(R.drawable.default_camera);
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// 拍照条目不显示multi-choose按钮
				holder.toggleButton.setVisibility(View.GONE);
				holder.button.setVisibility(View.GONE);
				holder.imageView.setOnClickListener(new VideoGridClickListener(this));
			}
		} else {
			// The checked state is cleared here without touching the selection list, so a selected
			// item looks unselected until it is bound again after scrolling stops.
			holder.toggleButton.setChecked(false);
			holder.button.setVisibility(View.GONE);
			holder.imageView.setImageResource(R.drawable.camera_default);
		}
		return convertView;
	}

	public int dipToPx(int dip) {
		// Rounds to the nearest pixel: 45 dp at density 1.5 gives 67.5 + 0.5 = 68.
		return (int) (dip * displayMetrics.density + 0.5f);
	}

	public void setOnItemClickListener(VideoGridViewAdapter.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}
	 
	/**
	 * Receives the toggle, its position, a checked state and the button paired with that toggle.
	 */
	public interface OnItemClickListener {
			void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button button);
	}
}
