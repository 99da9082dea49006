package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.TeachCoursewareAdapter;

/**
 * TeachCoursewareAdapter中的监听器.
 */
public final class DismissDialogClickBtnListener implements View.OnClickListener {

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
     * Instantiates a new dismiss dialog click btn listener.
     *
     * @param adapter
     *            the adapter
     * @param view
     *            the view
     * @param layout
     *            the layout
     */
    public DismissDialogClickBtnListener(TeachCoursewareAdapter adapter, View view, LinearLayout layout) {
        this.adapter = adapter;
        this.view = view;
        this.layout = layout;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The popup closes before the parent is told, and closes even with no parent.
        // getPopupWindowOf must not return null at this point.
        TeachCoursewareAdapter.getPopupWindowOf(adapter).dismiss();
        if (TeachCoursewareAdapter.getParentOf(adapter) != null) {
            // Forwards the view and layout given at construction rather than the clicked view v.
            TeachCoursewareAdapter.getParentOf(adapter).onClickBtn(view, layout);
        }
    }

}
