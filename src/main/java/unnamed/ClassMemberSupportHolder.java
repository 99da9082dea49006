package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one assistant row's views for reuse when the row is recycled.
 */
public final class ClassMemberSupportHolder {
    public LinearLayout container;
    public ImageView checkIcon;
    public ImageView avatarView;
    public TextView nameText;
    public TextView statusText;
    public TextView numberText;
  }
