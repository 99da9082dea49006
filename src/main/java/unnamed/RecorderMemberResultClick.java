/*
 * Click handler that opens the member-result photo viewer through the adapter, starting at the
 * captured position within the captured list.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.RecorderMemberResultAdapter;

import java.util.List;

@SuppressWarnings("rawtypes")
public final class RecorderMemberResultClick implements View.OnClickListener {

	final RecorderMemberResultAdapter adapter;
	private final int position;
	private final List list;

	public RecorderMemberResultClick(RecorderMemberResultAdapter adapter, int position, List list) {
		this.adapter = adapter;
		this.position = position;
		this.list = list;
	}

	@Override
	public final void onClick(View v) {
		// Position and list are the values handed over at bind time, so they must match each other
		// for the viewer to start on the right photo.
		RecorderMemberResultAdapter.openPhotoViewer(adapter, position, list);
	}
}
