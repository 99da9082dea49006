/*
 * Forwards a click on an activity list node to the adapter's getINodeSel handler, and ignores the
 * click when that handler is null.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.adpater.ActivityListAdapter;

public final class NodeClickListener implements View.OnClickListener {
    final ActivityListAdapter adapter;

    public NodeClickListener(ActivityListAdapter activityListAdapter) {
        this.adapter = activityListAdapter;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.getINodeSel() != null) {
            this.adapter.getINodeSel().selectNode(v);
        }
    }
}
