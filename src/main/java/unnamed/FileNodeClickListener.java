/*
 * Forwards a click on a file list node to the selection handler returned by
 * FileListAdapter.parentOf, and does nothing when that handler is null.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.adpater.FileListAdapter;

public final class FileNodeClickListener implements View.OnClickListener {
    final FileListAdapter adapter;

    public FileNodeClickListener(FileListAdapter fileListAdapter) {
        this.adapter = fileListAdapter;
    }

    @Override
    public final void onClick(View v) {
        if (FileListAdapter.parentOf(this.adapter) != null) {
            FileListAdapter.parentOf(this.adapter).selectNode(v);
        }
    }
}
