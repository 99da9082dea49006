/*
 * Bundles a text view, an icon view and the adapter that built them; the constructor sets all
 * three fields, and only the adapter field is final.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.ui.adapter.ActiveChooseAdapter;

public final class ActiveChooseHolder {

	public ActiveChooseHolder(final ActiveChooseAdapter adapter,
			final ImageView icon2, final TextView text2) {
		this.adapter = adapter;
		this.text = text2;
		this.icon = icon2;
	}

	public TextView text;
	protected ImageView icon;
	final ActiveChooseAdapter adapter;
}
