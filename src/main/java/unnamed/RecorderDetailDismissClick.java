/*
 * Click handler for a record-detail popup item: it dismisses the adapter's popup, then reports the
 * captured row view and its detail panel to the adapter's second parent.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.RecorderDetailAdpater;

public final class RecorderDetailDismissClick implements View.OnClickListener {

	final RecorderDetailAdpater adapter;
	private final View view;

	public RecorderDetailDismissClick(RecorderDetailAdpater adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// The dismissal is unconditional and comes first, so the popup closes even with no parent
		// set.
		RecorderDetailAdpater.getPopupWindow(adapter).dismiss();
		if (RecorderDetailAdpater.getParent2(adapter) != null) {
			// The detail panel is looked up inside the captured row view at click time, not at
			// bind time.
			RecorderDetailAdpater.getParent2(adapter).onNodeViewClick(view, ((LinearLayout) view.findViewById(R.id.detailPanel)));
		}
	}
}
