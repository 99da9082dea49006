package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.GalleryActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;

/**
 * Opens the gallery screen, but only while at least one bitmap is selected in
 * Bimp.tempSelectBitmap.
 */
public final class AlbumOpenListener implements View.OnClickListener {
	

	private AlbumOpenListener(AlbumActivity2 instance) {
		this.activity = instance;
	}

	/**
	 * The byte argument is ignored; this only delegates.
	 */
	public AlbumOpenListener(AlbumActivity2 instance, byte b) {
		this(instance);
	}

	public final void onClick(View view) {
		// With nothing selected, a click does nothing.
		if (Bimp.tempSelectBitmap.size() > 0) {
			// The "position" extra is passed as the string "1", not as an int.
			AlbumActivity2.getStartIntent(this.activity).putExtra("position", "1");
			AlbumActivity2.getStartIntent(this.activity).setClass(this.activity, GalleryActivity.class);
			this.activity.startActivity(AlbumActivity2.getStartIntent(this.activity));
		}
	}
	
	final AlbumActivity2 activity;
}
