/*
 * Click handler that passes the captured record-detail row view and layout to the adapter's second
 * parent's node-view callback.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.RecorderDetailAdpater;

public final class RecorderDetailRowClick implements View.OnClickListener {

	final RecorderDetailAdpater adapter;
	private final View view;
	private final LinearLayout layout;

	public RecorderDetailRowClick(RecorderDetailAdpater adapter, View view, LinearLayout layout) {
		this.adapter = adapter;
		this.view = view;
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		// The parent is checked on each click, so a click with no parent set does nothing.
		if (RecorderDetailAdpater.getParent2(adapter) != null) {
			RecorderDetailAdpater.getParent2(adapter).onNodeViewClick(view, layout);
		}
	}
}
