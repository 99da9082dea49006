/*
 * Gson TypeToken subclass whose captured type is List<String>, so Gson can read a JSON array into
 * a string list; the activity is only stored.
 */
package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PPTPrevActivityStringListToken extends TypeToken<List<String>> {
	final PPTPrevActivity activity;
	public PPTPrevActivityStringListToken(PPTPrevActivity activity) {
		this.activity = activity;
	}
}
