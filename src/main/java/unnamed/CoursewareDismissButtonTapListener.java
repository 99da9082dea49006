package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.TeachCoursewareAdapter;

/**
 * TeachCoursewareAdapter中的监听器.
 */
public final class CoursewareDismissButtonTapListener implements View.OnClickListener {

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
    private final View         view;

    /**
     * Instantiates a new courseware dismiss button tap listener.
     *
     * @param adapter
     *            the adapter
     * @param view
     *            the view
     * @param layout
     *            the layout
     */
    public CoursewareDismissButtonTapListener(TeachCoursewareAdapter adapter, View view, LinearLayout layout) {
        this.adapter = adapter;
        this.view = view;
        this.layout = layout;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Dismisses first and unconditionally. getPopupWindowOf must not be null at click time.
        // The parent then receives the captured view and layout, if one is attached.
        TeachCoursewareAdapter.getPopupWindowOf(adapter).dismiss();
        if (TeachCoursewareAdapter.getParentOf(adapter) != null) {
            TeachCoursewareAdapter.getParentOf(adapter).onClickBtn(view, layout);
        }
    }
}
