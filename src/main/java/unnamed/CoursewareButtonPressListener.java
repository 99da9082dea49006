package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.TeachCoursewareAdapter;

/**
 * TeachCoursewareAdapter中的监听器.
 */
public final class CoursewareButtonPressListener implements View.OnClickListener {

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
     * Instantiates a new courseware button press listener.
     *
     * @param adapter
     *            the adapter
     * @param view
     *            the view
     * @param layout
     *            the layout
     */
    public CoursewareButtonPressListener(TeachCoursewareAdapter adapter, View view, LinearLayout layout) {
        this.adapter = adapter;
        this.view = view;
        this.layout = layout;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Forwards the captured view and layout, not v. No popup is touched. The parent is read
        // per click, and a null parent skips the call.
        if (TeachCoursewareAdapter.getParentOf(adapter) != null) {
            TeachCoursewareAdapter.getParentOf(adapter).onClickBtn(view, layout);
        }
    }
}
