/*
 * Holder for one grid cell's image view, toggle button and button. These are public and assigned
 * by the code that uses the holder. The constructors set only the adapter.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.edu.lyphone.college.ui.adapter.VideoGridViewAdapter;

/**
 * VideoGridViewAdapter中的 ViewHolder.
 */
public final class VideoGridViewHolder {

    /**
     * The image view.
     */
    public ImageView    imageView;

    /**
     * The toggle button.
     */
    public ToggleButton toggleButton;

    /**
     * The button.
     */
    public Button       button;

    /**
     * The adapter.
     */
    final VideoGridViewAdapter adapter;

    public VideoGridViewHolder(VideoGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored, so this behaves exactly like the one-argument constructor.
     */
    public VideoGridViewHolder(VideoGridViewAdapter adapter, byte ignored) {
        this(adapter);
    }
}
