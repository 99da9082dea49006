/*
 * Click handler that asks the adapter to show its popup window, passing the stored anchor and
 * content views; the clicked view itself is not passed on.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.ClassManagerAdapter;

public final class PopupShowListener implements
		android.view.View.OnClickListener {

	public final void onClick(View view) {

		adapter.showPopupWindow(anchorView, contentView);
	}

	public PopupShowListener(final ClassManagerAdapter adapter, final View anchorView, final View contentView) {
		this.adapter = adapter;
		this.anchorView = anchorView;
		this.contentView = contentView;
	}

	final ClassManagerAdapter adapter;
	private final View anchorView;
	private final View contentView;
}
