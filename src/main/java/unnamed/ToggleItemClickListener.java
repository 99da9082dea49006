/*
 * Forwards a click on a grid cell's ToggleButton to the adapter's item listener. It passes the
 * position taken from the button's tag, the checked state and the button held here. Clicks from
 * other view types are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.edu.lyphone.college.ui.adapter.VideoGridViewAdapter;

/**
 * VideoGridViewAdapter中的监听器.
 */
public final class ToggleItemClickListener implements View.OnClickListener {

    /**
     * The adapter.
     */
    final VideoGridViewAdapter adapter;

    /**
     * The button.
     */
    Button button;

    /**
     * Instantiates a new toggle item click listener.
     *
     * @param adapter the adapter
     * @param button the button
     */
    public ToggleItemClickListener(VideoGridViewAdapter adapter, Button button) {
        this.adapter = adapter;
        this.button = button;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if (v instanceof ToggleButton) {
            ToggleButton view = (ToggleButton) v;
            // The toggle's tag must hold an Integer position, since it is unboxed here.
            int position = (Integer) view.getTag();
            // Forwarding needs both the item list and the listener to be present, and the position
            // must be below the item count.
            if (VideoGridViewAdapter.getImageItemsOf(adapter) != null
                    && VideoGridViewAdapter.getOnItemClickListenerOf(adapter) != null
                    && position < VideoGridViewAdapter.getImageItemsOf(adapter).size()) {
                // A ToggleButton flips its state before its click listener runs, so isChecked
                // reports the new state.
                VideoGridViewAdapter.getOnItemClickListenerOf(adapter).onItemClick(view, position, view.isChecked(), button);
            }
        }
    }
}
