/*
 * Passes the position of the tapped item to the photo fragment's clickPhoto, reaching the fragment
 * through the owning PhotoLoadHandler. The view and row id are unused.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoLoadHandler owner;

    PhotoItemClickListener(PhotoLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        this.owner.fragment.clickPhoto(position);
    }
}
