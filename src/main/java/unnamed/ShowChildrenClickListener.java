package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.TeachCoursewareAdapter;

/**
 * TeachCoursewareAdapter中的监听器.
 * 显示第三个起的子视图
 */
public final class ShowChildrenClickListener implements View.OnClickListener {

    /**
     * The adapter.
     */
    final TeachCoursewareAdapter adapter;

    /**
     * The container.
     */
    private final LinearLayout container;

    /**
     * The count.
     */
    private final int            count;

    /**
     * The hide layout.
     */
    private final LinearLayout   hideLayout;

    /**
     * The show layout.
     */
    private final LinearLayout   showLayout;

    /**
     * Instantiates a new show children click listener.
     *
     * @param adapter
     *            the adapter
     * @param count
     *            the count
     * @param container
     *            the container
     * @param hideLayout
     *            the hide layout
     * @param showLayout
     *            the show layout
     */
    public ShowChildrenClickListener(TeachCoursewareAdapter adapter, int count, LinearLayout container,
            LinearLayout hideLayout, LinearLayout showLayout) {
        // Takes hideLayout before showLayout. HideChildrenClickListener takes the same two layouts
        // in the opposite order, so swapped arguments go unnoticed by the compiler.
        this.adapter = adapter;
        this.count = count;
        this.container = container;
        this.hideLayout = hideLayout;
        this.showLayout = showLayout;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Starts at index 2, so the first two children keep their state. With count 5, children 2,
        // 3 and 4 become visible. count must not exceed the container's child count.
        for (int i = 2; i < count; i++) {
            container.getChildAt(i).setVisibility(View.VISIBLE);
        }
        // Afterwards hideLayout is gone and showLayout is visible.
        hideLayout.setVisibility(View.GONE);
        showLayout.setVisibility(View.VISIBLE);
    }
}
