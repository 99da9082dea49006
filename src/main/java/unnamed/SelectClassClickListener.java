package unnamed;

import android.view.View;

import com.edu.lyphone.college.model.CoursewareClassInfo;
import com.edu.lyphone.college.ui.adapter.TeachCoursewareAdapter;

/**
 * TeachCoursewareAdapter中的监听器.
 */
public final class SelectClassClickListener implements View.OnClickListener {

    /**
     * The adapter.
     */
    final TeachCoursewareAdapter adapter;

    /**
     * The info.
     */
    private final CoursewareClassInfo info;

    /**
     * Instantiates a new select class click listener.
     *
     * @param adapter
     *            the adapter
     * @param info
     *            the info
     */
    public SelectClassClickListener(TeachCoursewareAdapter adapter, CoursewareClassInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The parent is looked up at click time, not captured. A click while no parent is attached
        // does nothing.
        if (TeachCoursewareAdapter.getParentOf(adapter) != null) {
            // Always sends the class info bound when this listener was created.
            TeachCoursewareAdapter.getParentOf(adapter).selectClass(info);
        }
    }
}
