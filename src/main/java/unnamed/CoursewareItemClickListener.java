/*
 * When a row of the fragment's list is tapped, its label text is copied into the fragment's
 * selected-text view and the arrow icon is switched to listdown_click. Both the list layout and
 * the popup layout are then hidden. The row's tag is stored as the selected tag, and the
 * courseware list is reloaded with the fragment's current tag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.SelectCoursewareFragment;

/**
 * SelectCoursewareFragment中的监听器.
 * 选中条目后收起列表并重新加载课件
 */
public final class CoursewareItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The fragment.
     */
    final SelectCoursewareFragment fragment;

    /**
     * Instantiates a new courseware item click listener.
     *
     * @param fragment the fragment
     */
    public CoursewareItemClickListener(SelectCoursewareFragment fragment) {
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Each row view must contain a TextView with id ai_semester_text, since its text becomes
        // the shown selection.
        TextView tipText = (TextView) view.findViewById(R.id.ai_semester_text);
        SelectCoursewareFragment.getSelectedText(fragment).setText(tipText.getText());
        SelectCoursewareFragment.getArrowView(fragment).setImageResource(R.drawable.listdown_click);
        SelectCoursewareFragment.getListLayout(fragment).setVisibility(View.GONE);
        SelectCoursewareFragment.getPopupLayout(fragment).setVisibility(View.GONE);
        // The row's tag must be non-null because toString is called on it. It is stored before the
        // reload on the next line reads the current tag back.
        SelectCoursewareFragment.setSelectedTag(fragment, view.getTag().toString());
        SelectCoursewareFragment.loadCoursewareList(fragment, SelectCoursewareFragment.getCurrentTag(fragment));
    }
}
