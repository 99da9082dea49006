/*
 * Click handler that opens the message detail screen through the adapter, using the message map
 * captured at bind time.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.MessageAdapter;

import java.util.Map;

@SuppressWarnings("rawtypes")
public final class MessageAdapterMapRefreshClick implements View.OnClickListener {

	final MessageAdapter adapter;
	private final Map map;

	public MessageAdapterMapRefreshClick(MessageAdapter adapter, Map map) {
		this.adapter = adapter;
		this.map = map;
	}

	@Override
	public final void onClick(View v) {
		// The detail opens for the captured map, whichever view was tapped.
		MessageAdapter.openDetailActivity(adapter, map);
	}
}
