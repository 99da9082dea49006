package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.TeachCoursewareAdapter;

/**
 * TeachCoursewareAdapter中的监听器.
 * 隐藏第三个起的子视图
 */
public final class HideChildrenClickListener implements View.OnClickListener {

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
     * Instantiates a new hide children click listener.
     *
     * @param adapter
     *            the adapter
     * @param count
     *            the count
     * @param container
     *            the container
     * @param showLayout
     *            the show layout
     * @param hideLayout
     *            the hide layout
     */
    public HideChildrenClickListener(TeachCoursewareAdapter adapter, int count, LinearLayout container,
            LinearLayout showLayout, LinearLayout hideLayout) {
        // Takes showLayout before hideLayout, the reverse of ShowChildrenClickListener. Both are
        // plain LinearLayouts, so a swap compiles silently.
        this.adapter = adapter;
        this.count = count;
        this.container = container;
        this.showLayout = showLayout;
        this.hideLayout = hideLayout;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Starts at index 2, so the first two children always stay. With count 4, children 2 and 3
        // are hidden. count must not exceed the container's child count.
        for (int i = 2; i < count; i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }
        // Afterwards showLayout is visible and hideLayout is gone.
        showLayout.setVisibility(View.VISIBLE);
        hideLayout.setVisibility(View.GONE);
    }
}
