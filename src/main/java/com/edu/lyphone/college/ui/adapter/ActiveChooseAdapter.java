/*
 * Feeds a list or grid with one row per string in texts. It inflates item_choose2 only when no
 * recycled view is passed, and otherwise reuses the given view. The ActiveChooseHolder kept as the
 * row's tag carries the icon and name views, so a reused row is rebound without new lookups.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActiveChooseHolder;

public class ActiveChooseAdapter extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater;
	
	private List<String> texts = new ArrayList<String>();

	LinearLayout.LayoutParams itemParams;

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public Object getItem(int position) {
		return texts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * texts is held by reference, not copied, and getCount, getItem and getView read it directly,
	 * so it must not be null.
	 */
	public ActiveChooseAdapter(Context context , List<String> texts , List<Drawable> imgs){
		this.texts = texts;
		this.context = context;
		inflater = LayoutInflater.from(context);
		itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		itemParams.gravity = Gravity.CENTER;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		ActiveChooseHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_choose2, null);
			holder = new ActiveChooseHolder(this, (ImageView)convertView.findViewById(R.id.grid_icon),(TextView)convertView.findViewById(R.id.grid_name));
			convertView.setTag(holder);
		}else{
			holder = (ActiveChooseHolder)convertView.getTag();
		}
		// Only the name text is bound per position here.
		holder.text.setText(texts.get(position));
		return convertView;
	}

}
