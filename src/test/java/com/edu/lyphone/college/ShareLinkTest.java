package com.edu.lyphone.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.fragment.coursewareSelect.CoursewareDetailShow;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.CollegeSchemeMediatorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A shared class or note link opens it, after a login when nobody is logged in. */
public class ShareLinkTest extends AppTestBase {

	@Test
	public void classLinkOpensTheClassForTheLoggedInUser() throws Exception {
		startPlatform();
		loginHome("teacher01");
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lyphone://college/class?classId=20&nowTime=1700000000000"));
		assertEquals(CollegeSchemeMediatorActivity.class.getName(), link.resolveActivity(
				RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
		start(CollegeSchemeMediatorActivity.class, link);
		assertEquals("1700000000000", platform.waitFor("setRedisValue", 10000).get("value").getAsString());

		Intent tabs = waitForStart(MainTabActivity.class);
		assertTrue(tabs.getBooleanExtra("isShare", false));
		start(MainTabActivity.class, tabs);
		start(CoursewareDetailShow.class, waitForStart(CoursewareDetailShow.class));
		assertEquals(20, platform.waitFor("getClassesInfoById", 10000).get("id").getAsInt());
	}

	@Test
	public void noteLinkWaitsForTheLoginThenOpensTheNote() throws Exception {
		startPlatform();
		CollegeMediator.setWebLogin(false); // a fresh start: nobody is logged in
		start(CollegeSchemeMediatorActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("lyphone://college/note?noteId=60")));
		LoginRegisterActivity login = start(LoginRegisterActivity.class, waitForStart(LoginRegisterActivity.class));
		((EditText) login.findViewById(R.id.input_account)).setText("student01");
		((EditText) login.findViewById(R.id.input_password)).setText("student01");
		login.findViewById(R.id.btn_login).performClick();
		start(MainTabActivity.class, waitForStart(MainTabActivity.class));

		Intent note = waitForStart(MyNoteActivity.class);
		assertTrue(note.getBooleanExtra("isShareNote", false));
		assertEquals(60, note.getIntExtra("shareNoteId", -1));
	}

	private Intent waitForStart(Class<?> cls) throws Exception {
		final Intent[] next = new Intent[1];
		idleUntil(cls.getSimpleName(), () -> {
			Intent i = nextStarted();
			if (i != null && i.getComponent().getClassName().equals(cls.getName())) {
				next[0] = i;
			}
			return next[0] != null;
		});
		return next[0];
	}
}
