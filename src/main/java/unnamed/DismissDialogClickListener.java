package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.TeachCoursewareAdapter;

/**
 * TeachCoursewareAdapter中的监听器.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    /**
     * The adapter.
     */
    final TeachCoursewareAdapter adapter;

    /**
     * The layout.
     */
    private final LinearLayout layout;

    /**
     * The view.
     */
    private final View        view;

    /**
     * Instantiates a new dismiss dialog click listener.
     *
     * @param adapter
     *            the adapter
     * @param view
     *            the view
     * @param layout
     *            the layout
     */
    public DismissDialogClickListener(TeachCoursewareAdapter adapter, View view, LinearLayout layout) {
        this.adapter = adapter;
        this.view = view;
        this.layout = layout;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Dismissed first and unconditionally, even when no parent is attached. getPopupWindowOf
        // must return a window here, or the click throws before reaching the parent.
        TeachCoursewareAdapter.getPopupWindowOf(adapter).dismiss();
        if (TeachCoursewareAdapter.getParentOf(adapter) != null) {
            // Forwards the captured view and layout; the clicked view v is ignored.
            TeachCoursewareAdapter.getParentOf(adapter).onClickBtn(view, layout);
        }
    }
}
