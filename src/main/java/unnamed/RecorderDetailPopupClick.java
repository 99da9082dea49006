/*
 * Click handler that asks the record-detail adapter to show its popup for the captured row view,
 * image and list position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.edu.lyphone.college.ui.adapter.RecorderDetailAdpater;

public final class RecorderDetailPopupClick implements View.OnClickListener {

	final RecorderDetailAdpater adapter;
	private final View view;
	private final ImageView image;
	private final int position;

	public RecorderDetailPopupClick(RecorderDetailAdpater adapter, View view, ImageView image, int position) {
		this.adapter = adapter;
		this.view = view;
		this.image = image;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The position is the one captured when the listener was built, so it reflects the row as
		// bound at that time.
		adapter.showPopupWindow(view, image, position);
	}
}
