/*
 * Dismisses the adapter's popup window on a click, then hands the stored row view and layout to
 * the select listener when one is set. The popup window is read before the listener check, so it
 * must exist when this runs.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.ClassManagerAdapter;

public final class PopupLayoutDismissListener implements
		android.view.View.OnClickListener {

	public PopupLayoutDismissListener(final ClassManagerAdapter adapter, final View view, final LinearLayout layout) {
		this.adapter = adapter;
		this.view = view;
		this.layout = layout;
	}

 	public final void onClick(View view) {
		ClassManagerAdapter.getPopupWindow(adapter).dismiss();
		if (ClassManagerAdapter.getSelectListener(adapter) != null)
			ClassManagerAdapter.getSelectListener(adapter).onClickBtn(this.view,
					layout);

	}

	final ClassManagerAdapter adapter;
	private final View view;
	private final LinearLayout layout;
}
