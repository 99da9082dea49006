/*
 * Gson TypeToken subclass whose captured type is List<String>, so Gson can read a JSON array into
 * a string list; the activity is only stored.
 */
package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPreActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PPTPreActivityStringListTypeToken extends TypeToken<List<String>> {
	final PPTPreActivity activity;
	public PPTPreActivityStringListTypeToken(PPTPreActivity activity) {
		this.activity = activity;
	}
}
