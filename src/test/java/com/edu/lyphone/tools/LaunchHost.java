package com.edu.lyphone.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way Android does, under Robolectric: the manifest's Application, then its
 * launcher Activity (or the Activity named by -Dlaunch.activity), and prints what the screen shows.
 * The name lacks "Test", so `mvn test` leaves it to LaunchMain.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchHost {

	@Test
	public void launch() throws Exception {
		String name = System.getProperty("launch.activity");
		Intent intent;
		if (name == null || name.isEmpty()) {
			intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			name = intent.getComponent().getClassName();
		} else {
			intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
		Activity a = Robolectric.buildActivity(cls, intent).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("APP " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("SCREEN " + a.getClass().getName() + " title=" + a.getTitle());
		dump(a.getWindow().getDecorView(), "  ");
	}

	static void dump(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder b = new StringBuilder(indent).append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
			b.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			b.append(" \"").append(((TextView) v).getText()).append('"');
		}
		if (v instanceof TextView && ((TextView) v).getHint() != null) {
			b.append(" hint=\"").append(((TextView) v).getHint()).append('"');
		}
		System.out.println(b);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				dump(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
