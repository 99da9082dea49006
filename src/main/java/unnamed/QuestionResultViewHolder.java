/*
 * Plain holder for a question result row: avatar, title, time, count and name views, plus top and
 * bottom layouts.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class QuestionResultViewHolder{
		public ImageView avatar;
		public TextView title;
		public TextView time;
		public TextView count;
		public TextView name;
		public LinearLayout layoutTop,layoutBottom;
	
	}
