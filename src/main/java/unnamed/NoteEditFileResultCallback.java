/*
 * Receives the result of a file dialog for the note-edit fragment. When the first parameter is a
 * File that exists, its absolute path is given to addImageTo. The onClick method does nothing.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.interfaces.IDialogResult;
import com.edu.lyphone.college.ui.fragment.note.NoteEditFragment;

import java.io.File;

public final class NoteEditFileResultCallback implements IDialogResult {
	final NoteEditFragment fragment;

	public NoteEditFileResultCallback(NoteEditFragment f) {
		fragment = f;
	}

	final public void onClick(View v) {
	}

	final public void onResultBack(Object... params) {
		if ((params != null) && (params.length > 0)) {
			// A non-File first parameter throws ClassCastException, and a null one throws
			// NullPointerException at exists().
			File file = (File) params[0];
			if (file.exists()) {
				String resPath = file.getAbsolutePath();

				NoteEditFragment.addImageTo(fragment, resPath);
			}

		}
	}
}
