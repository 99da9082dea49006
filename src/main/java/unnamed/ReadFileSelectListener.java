/*
 * Forwards a click to the adapter's parent node, which selects the clicked view. It does nothing
 * when the adapter has no parent node.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.student.ui.adapter.ReadFileListAdapter;

public final class ReadFileSelectListener implements View.OnClickListener {
	public ReadFileSelectListener(ReadFileListAdapter adapter) {
		this.adapter = adapter;
	}
	final ReadFileListAdapter adapter;
	@Override
	public final void onClick(View v) {
		// The parent node is read twice, so it must not become null between the check and the
		// call.
		if(ReadFileListAdapter.getParentNode(adapter) != null) {
			ReadFileListAdapter.getParentNode(adapter).selectNode(v);
		}
	}
}
