/*
 * Forwards a click on a class row's first button to the adapter's select listener, passing the
 * stored row view and the clicked view. Before forwarding, it closes the adapter's recorded swipe
 * layout; nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.ClassManagerAdapter;

public final class FirstButtonClickListener implements
		android.view.View.OnClickListener {

 	public final void onClick(View view) {

		if (ClassManagerAdapter.getSelectListener(adapter) != null) {
			if (ClassManagerAdapter.getSwipeLayout(adapter) != null) {
				ClassManagerAdapter.getSwipeLayout(adapter).close();
			}
			ClassManagerAdapter.getSelectListener(adapter).onClickBtn(this.view,
					view);
		}
	}

	public FirstButtonClickListener(final ClassManagerAdapter adapter, final View view) {
		this.adapter = adapter;
		this.view = view;
	}

	final ClassManagerAdapter adapter;
	private final View view;
}
