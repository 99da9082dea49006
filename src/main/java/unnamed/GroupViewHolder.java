/*
 * View holder pairing a label TextView and an icon ImageView for a cell of the group grid adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.teacher.ui.main.group.GroupGridViewAdapter;

public final class GroupViewHolder {

    final GroupGridViewAdapter adapter;

    private GroupViewHolder(GroupGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; it only gives callers a public route to the private
     * constructor.
     */
    public GroupViewHolder(GroupGridViewAdapter adapter, byte ignored) {
        this(adapter);
    }

    public TextView label;
    public ImageView icon;
}
