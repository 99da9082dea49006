/*
 * Groups the layout, icon, title text and arrow image of one list row in public fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewHolder {
    public LinearLayout layout;
    public ImageView icon;
    public TextView title;
    public ImageView arrow;
}
