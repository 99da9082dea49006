/*
 * Turns a list of image files into a row of item views, each showing the file's image through the
 * Universal Image Loader singleton plus a selection layout. The constructor sets up that loader
 * with a default configuration. setmData supplies the files, and it must be called before getView
 * runs, since getView reads the list directly. The index field marks the selected position, and
 * hasCallback guards a one-time notice to the registered callback when the last item is laid out.
 * Each laid-out view is also stored by position in viewMap, which getItem reads and clearMap
 * replaces.
 */
package com.edu.lyphone.teaPhone.student.ui.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.edu.lyphone.teaPhone.student.ui.photo.interfaces.IHorizontalListViewCallback;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import com.edu.lyphone.R;

public class HorizontalListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<File> files;
	private IHorizontalListViewCallback callback;
	private Context context;
	private int index = 0;
	private boolean hasCallback = false;
	/**
	 * Maps each position to the view most recently returned for it; entries are overwritten as
	 * views are recycled.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
	
	public boolean isHasCallback() {
		return hasCallback;
	}

	public void setHasCallback(boolean hasCallback) {
		this.hasCallback = hasCallback;
	}

	public IHorizontalListViewCallback getiCallback() {
		return callback;
	}

	public void setiCallback(IHorizontalListViewCallback callback) {
		this.callback = callback;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void clearMap() {
		viewMap = new HashMap<Integer, View>();
	}

	public List<File> getmData() {
		return files;
	}

	public void setmData(List<File> data, Context context) {
		this.files = data;
		this.context = context;
	}

	public HorizontalListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);  
        ImageLoader.getInstance().init(config);
        this.context = context;
	}

	@Override
	public int getCount() {
		return files != null ? files.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the stored view for the position rather than its file, or null if that position
		// has not been laid out since the last clearMap.
		return viewMap != null && viewMap.containsKey(position) ? viewMap.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new view gets a tag map holding its ViewHolder, and a recycled view reuses that
		// holder, so the findViewById lookups run once per inflated view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_horizontal_view, null);
			holder = new ViewHolder();
			holder.selectedLayout = (LinearLayout) convertView.findViewById(R.id.ll_horizontal);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView_hori);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("viewHolder", holder);
			map.put("index", position);
			convertView.setTag(map);
		} else {
			HashMap<String, Object> map = (HashMap<String, Object>) convertView.getTag();
			holder = (ViewHolder) map.get("viewHolder");
		}
		
		File file = files.get(position);
		ImageLoader.getInstance().displayImage(
				"file://" + file.getAbsolutePath(), holder.imageView);
		
		// INVISIBLE rather than GONE keeps the layout's space in unselected items too, so items do
		// not change size when the selection moves.
		holder.selectedLayout.setVisibility(index == position ? View.VISIBLE : View.INVISIBLE);
		holder.imageView.setTag(position);
		viewMap.put(position, convertView);
		// Notify the callback once, when the last item is first laid out
		if (!hasCallback && callback != null && position == getCount() - 1) {
			callback.call(TeacherUtility.dip2px(context, 42f), getCount());
			hasCallback = true;
		}
		return convertView;
	}
	
	private class ViewHolder {
		LinearLayout selectedLayout;
		ImageView imageView;
	}
}
