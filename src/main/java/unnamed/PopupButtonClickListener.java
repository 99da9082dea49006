/*
 * Passes a popup button click to the adapter's select listener, after closing the adapter's
 * recorded swipe layout. It reports the stored row view and the stored text view, not the view
 * that was clicked. When no select listener is set, nothing happens and the swipe layout stays
 * open.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.edu.lyphone.college.ui.adapter.ClassManagerAdapter;

public final class PopupButtonClickListener implements
		android.view.View.OnClickListener {

	public final void onClick(View view) {
		if (ClassManagerAdapter.getSelectListener(adapter) != null) {
			if (ClassManagerAdapter.getSwipeLayout(adapter) != null) {
				ClassManagerAdapter.getSwipeLayout(adapter).close();
			}
			ClassManagerAdapter.getSelectListener(adapter).onClickBtn(
					this.view, textView);
		}
	}

	public PopupButtonClickListener(final ClassManagerAdapter adapter, final View view, final TextView textView) {
		this.adapter = adapter;
		this.view = view;
		this.textView = textView;
	}

	final ClassManagerAdapter adapter;
	private final View view;
	private final TextView textView;
}
