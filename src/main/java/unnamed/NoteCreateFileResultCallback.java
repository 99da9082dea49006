/*
 * Receives the result of a file dialog for the note-create fragment. When the first parameter is a
 * File that exists, its absolute path is passed to addPictureTo. The onClick method does nothing.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.interfaces.IDialogResult;
import com.edu.lyphone.college.ui.fragment.note.NoteCreateFragment;

import java.io.File;

public final class NoteCreateFileResultCallback implements IDialogResult {
	final NoteCreateFragment fragment;

	public NoteCreateFileResultCallback(NoteCreateFragment f) {
		fragment = f;
	}

	final public void onClick(View v) {
	}

	final public void onResultBack(Object... params) {
		if ((params != null) && (params.length > 0)) {
			// A first parameter that is not a File throws ClassCastException, and a null one
			// throws NullPointerException at exists().
			File file = (File) params[0];
			if (file.exists()) {
				String resPath = file.getAbsolutePath();
				NoteCreateFragment.addPictureTo(fragment, resPath);
			}

		}
	}
}
