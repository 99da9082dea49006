package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.ClassStudyRecorderDetailAdapter;

/**
 * Click handler that closes the adapter's popup and passes the captured node view and layout to
 * the adapter's parent.
 */
public final class ClassStudyDetailResetClick implements View.OnClickListener {

	final ClassStudyRecorderDetailAdapter adapter;
	private final View view;
	private final LinearLayout layout;

	public ClassStudyDetailResetClick(ClassStudyRecorderDetailAdapter adapter, View view, LinearLayout layout) {
		this.adapter = adapter;
		this.view = view;
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
        // The popup is dismissed first, so it closes even when no parent is set. The popup must
        // not be null.
        ClassStudyRecorderDetailAdapter.popupWindowOf(adapter).dismiss();
        if (ClassStudyRecorderDetailAdapter.parentOf(adapter) != null) {
            ClassStudyRecorderDetailAdapter.parentOf(adapter).onNodeViewClick(view, layout);
        }
	}
}
