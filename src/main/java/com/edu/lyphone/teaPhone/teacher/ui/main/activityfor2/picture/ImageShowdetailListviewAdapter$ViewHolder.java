package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Views of one grid cell, kept as the cell's tag. A new one is made per getView call.
 */
public class ImageShowdetailListviewAdapter$ViewHolder {

	ImageView imageView;
	LinearLayout layout;
	ImageView selectIcon;
	ImageView videoIcon;
	final ImageShowdetailListviewAdapter adapter;
	
	protected ImageShowdetailListviewAdapter$ViewHolder(ImageShowdetailListviewAdapter imageshowdetaillistviewadapter)
    {
	    adapter = imageshowdetaillistviewadapter;
    }
}
