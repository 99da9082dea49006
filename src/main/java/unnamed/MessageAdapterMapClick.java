/*
 * Click handler that opens the message detail screen through the adapter for the message map
 * captured when the row was bound.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.MessageAdapter;

import java.util.Map;

@SuppressWarnings("rawtypes")
public final class MessageAdapterMapClick implements View.OnClickListener {

	final MessageAdapter adapter;
	private final Map map;

	public MessageAdapterMapClick(MessageAdapter adapter, Map map) {
		this.adapter = adapter;
		this.map = map;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view is ignored; the captured map alone chooses which message opens.
		MessageAdapter.openDetailActivity(adapter, map);
	}
}
