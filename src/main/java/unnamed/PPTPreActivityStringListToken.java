/*
 * Gson TypeToken subclass whose captured type is List<String>, so Gson can read a JSON array into
 * a string list; the activity is only stored.
 */
package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPreActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PPTPreActivityStringListToken extends TypeToken<List<String>> {
	final PPTPreActivity activity;
	public PPTPreActivityStringListToken(PPTPreActivity activity) {
		this.activity = activity;
	}
}
