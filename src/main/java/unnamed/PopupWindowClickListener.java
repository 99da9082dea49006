package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.TeachCoursewareAdapter;

/**
 * TeachCoursewareAdapter中的监听器.
 */
public final class PopupWindowClickListener implements View.OnClickListener {

    /**
     * The adapter.
     */
    final TeachCoursewareAdapter adapter;

    /**
     * The anchor.
     */
    private final View anchor;

    /**
     * The content.
     */
    private final View content;

    /**
     * Instantiates a new popup window click listener.
     *
     * @param adapter
     *            the adapter
     * @param anchor
     *            the anchor
     * @param content
     *            the content
     */
    public PopupWindowClickListener(TeachCoursewareAdapter adapter, View anchor, View content) {
        this.adapter = adapter;
        this.anchor = anchor;
        this.content = content;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The clicked view is ignored. The popup is anchored to the view captured at construction
        // and shows the captured content view.
        adapter.showPopupWindow(anchor, content);
    }
}
