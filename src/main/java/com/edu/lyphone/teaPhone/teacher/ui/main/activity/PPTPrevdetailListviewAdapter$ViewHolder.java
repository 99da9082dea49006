package com.edu.lyphone.teaPhone.teacher.ui.main.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one slide row, stored as the row's tag. A new one is made for every getView call.
 */
public class PPTPrevdetailListviewAdapter$ViewHolder {

	ImageView imageView;
	TextView textView;
	final PPTPrevdetailListviewAdapter adapter;
	
	protected PPTPrevdetailListviewAdapter$ViewHolder(PPTPrevdetailListviewAdapter pptprevdetaillistviewadapter)
    {
	    adapter = pptprevdetaillistviewadapter;
    }

	public static ImageView getImageView(PPTPrevdetailListviewAdapter$ViewHolder holder) {
		return holder.imageView;
	}
}
