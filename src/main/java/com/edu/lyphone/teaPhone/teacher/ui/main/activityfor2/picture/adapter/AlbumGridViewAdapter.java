/*
 * Adapter that fills a grid of image cells, each holding an image, a select toggle and a button.
 * getView reuses cells by keeping a GridViewHolder in each view's tag. While the scrolling flag is
 * clear, it asks a BitmapCache to draw the thumbnail and marks the cell checked when its imageId
 * appears in selectedList. While the flag is set, it draws only a placeholder with the toggle
 * unchecked. Outside code flips that flag through setIsScrolling and reads the click listener
 * through the static getter.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

import java.util.ArrayList;

import unnamed.BitmapLoadCallback;
import unnamed.GridViewHolder;
import unnamed.ToggleSelectClickListener;
import com.edu.lyphone.R;

public class AlbumGridViewAdapter extends BaseAdapter {
    public final String tag = getClass().getSimpleName();
    /**
     * The caller's list, used as given; getView matches entries against the grid items by imageId,
     * not by object identity.
     */
    private ArrayList<ImageItem> selectedList;
    private ArrayList<ImageItem> imageList;
    private DisplayMetrics displayMetrics;
    private Context context;
    private boolean scrolling = false;
    /**
     * The callback passed to bitmapCache.displayBmp on every load this adapter starts.
     */
    BitmapCache.ImageCallback imageCallback = new BitmapLoadCallback(this);
    private OnItemClickListener onItemClickListener;

    BitmapCache bitmapCache;

    /**
     * The context must be an Activity, because it is cast to one to read display metrics; any
     * other Context throws ClassCastException here.
     */
    public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> imageList, ArrayList<ImageItem> selectedList) {
        this.context = context;
        this.bitmapCache = new BitmapCache();
        this.imageList = imageList;
        this.selectedList = selectedList;

        displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
    }

    public static ArrayList getImageList(AlbumGridViewAdapter adapter) {
        return adapter.imageList;
    }

    public boolean getIsScrolling() {
        return this.scrolling;
    }

    /**
     * Cells bound while this is true keep the placeholder until getView runs for them again with
     * the flag false.
     */
    public void setIsScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder gridViewHolder;

        // A fresh cell is inflated and its holder stored in the tag; a recycled cell gets its
        // holder back from the tag without calling findViewById again.
        if (convertView == null) {
            gridViewHolder = new GridViewHolder(this, (byte) 0);
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.item_grid_image_album_for2, parent, false);
            gridViewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.image);
            gridViewHolder.toggleButton = (ToggleButton) convertView.findViewById(R.id.select);
            gridViewHolder.button = (Button) convertView.findViewById(R.id.bt_select);

            convertView.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) convertView.getTag();
        }

        if (!getIsScrolling()) {
            Log.e("album", "album has started");
            String path;
            // A position past the end of the list falls back to "camera_default"; that path, or
            // any real path containing the text, shows the icon_marka drawable instead of loading
            // a file.
            if (imageList != null && imageList.size() > position)
                path = imageList.get(position).imagePath;
            else
                path = "camera_default";
            if (path.contains("camera_default")) {
                gridViewHolder.imageView.setImageResource(R.drawable.icon_marka);
            } else {
                ImageItem item = imageList.get(position);
                // The tag is set before displayBmp starts, so on a recycled view it names the
                // image asked for most recently.
                gridViewHolder.imageView.setTag(item.imagePath);
                bitmapCache.displayBmp(gridViewHolder.imageView, item.thumbnailPath, item.imagePath, imageCallback);
            }
            // Positions are written again on every bind, because a recycled cell may now stand for
            // a different item.
            gridViewHolder.toggleButton.setTag(position);
            gridViewHolder.button.setTag(position);
            // A new listener is attached on each bind and given this cell's button to work on.
            gridViewHolder.toggleButton.setOnClickListener(new ToggleSelectClickListener(this, gridViewHolder.button));
            boolean flag = false;
            // Linear scan over the selection for each cell; the flag stays true once any entry
            // matches. With three selected items and one sharing this imageId, the toggle is
            // checked and the button is shown.
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).imageId.equals(imageList.get(position).imageId)) {
                    flag = true;
                }
            }
            if (flag) {
                gridViewHolder.toggleButton.setChecked(true);
                gridViewHolder.button.setVisibility(View.VISIBLE);
            } else {
                gridViewHolder.toggleButton.setChecked(false);
                gridViewHolder.button.setVisibility(View.GONE);

            }
        } else {
            // Scrolling path: no bitmap is requested, and the selection look is cleared.
            gridViewHolder.toggleButton.setChecked(false);
            gridViewHolder.button.setVisibility(View.GONE);
            gridViewHolder.imageView.setImageResource(R.drawable.icon_marka);
        }

        return convertView;
    }




    /**
     * Converts dip to pixels and rounds to nearest for positive input; for example, with density
     * 2.0 and dip 10 it computes 20 + 0.5 = 20.5, which truncates to 20.
     */
    public int dipToPx(int dip) {
        return (int) (dip * displayMetrics.density + 0.5f);
    }

    public static OnItemClickListener getOnItemClickListener(AlbumGridViewAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for a toggle press: the toggle, its grid position, its new checked state and the
     * cell's button.
     */
    public interface OnItemClickListener {
        void onItemClick(ToggleButton view, int position, boolean isChecked, Button button);
    }

}
