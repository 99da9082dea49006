package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.TeachCoursewareAdapter;

/**
 * TeachCoursewareAdapter中的监听器.
 */
public final class CoursewareButtonClickListener implements View.OnClickListener {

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
     * Instantiates a new courseware button click listener.
     *
     * @param adapter
     *            the adapter
     * @param view
     *            the view
     * @param layout
     *            the layout
     */
    public CoursewareButtonClickListener(TeachCoursewareAdapter adapter, View view, LinearLayout layout) {
        this.adapter = adapter;
        this.view = view;
        this.layout = layout;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Unlike the dismiss variants, this leaves any popup open. The parent is fetched at click
        // time, and with none attached the click does nothing.
        if (TeachCoursewareAdapter.getParentOf(adapter) != null) {
            TeachCoursewareAdapter.getParentOf(adapter).onClickBtn(view, layout);
        }
    }
}
