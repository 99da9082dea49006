package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.TaskSendOfClassAdapter;

/**
 * The Class NodeViewClickListener.
 */
public final class NodeViewClickListener implements View.OnClickListener {

    /**
     * The adapter.
     */
    final TaskSendOfClassAdapter adapter;

    /**
     * The layout.
     */
    private final LinearLayout layout;

    /**
     * The view.
     */
    private final View        view;

    /**
     * Instantiates a new node view click listener.
     *
     * @param adapter
     *            the adapter
     * @param view
     *            the view
     * @param layout
     *            the layout
     */
    public NodeViewClickListener(TaskSendOfClassAdapter adapter, View view, LinearLayout layout) {
        this.adapter = adapter;
        this.view = view;
        this.layout = layout;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The listener is read through the adapter on every click, so one set after this object
        // was built still gets the click. When it is null, the click does nothing.
        if (TaskSendOfClassAdapter.getNodeSel(adapter) != null) {
            // Passes the view and layout captured at construction, not the clicked view v.
            TaskSendOfClassAdapter.getNodeSel(adapter).onNodeViewClick(view, layout);
        }
    }
}
