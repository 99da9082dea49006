package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views. It is created fresh for every row and never reused.
 */
public class VideodetailListviewAdapter$ViewHolder
{
    ImageView thumbnail;
    TextView nameView;
    TextView sizeView;
    TextView durationView;
	final VideodetailListviewAdapter adapter;



	protected VideodetailListviewAdapter$ViewHolder(VideodetailListviewAdapter adapter){
		this.adapter = adapter;
	}
}
