/*
 * Plain holder for a photo wall log row: avatar, name, time and content views, the photo and its
 * container, and left and right layouts.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PhotoWallLogViewHolder{
		public ImageView avatar;
		public TextView name;
		public TextView time;	
		public TextView content;
		public LinearLayout photoContainer;
		public ImageView photo;
		public LinearLayout leftLayout;
		public LinearLayout rightLayout;
	}
