package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.tools.SwipeLayout;

/**
 * Holds one member row's views so that a recycled row does not have to look them up again.
 */
public final class ClassMemberManagerHolder {
    public LinearLayout container;
    public SwipeLayout swipeLayout;
    public ImageView icon;
    public TextView nameText;
    public TextView detailText;
    public TextView statusText;
  }
