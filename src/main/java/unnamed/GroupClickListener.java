/*
 * Click listener for group grid cells that forwards the clicked view to the adapter's group
 * callback.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.group.GroupGridViewAdapter;

public final class GroupClickListener implements View.OnClickListener {

    final GroupGridViewAdapter adapter;

    public GroupClickListener(GroupGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // With no callback set, the click is dropped without effect.
        if (null != adapter.getIGroupCallBack()) {
            adapter.getIGroupCallBack().groupClick(v);
        }
    }
}
