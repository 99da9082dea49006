package com.edu.lyphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** After a student's login the home tab shows the student panel; "more" opens the classroom connect screen. */
public class HomeHubTest extends AppTestBase {

	@Test
	public void studentLoginShowsStudentPanelAndMoreConnectsClassroom() throws Exception {
		startPlatform();
		MainTabActivity home = loginHome("student01");
		assertTrue(SystemUtil.isStudent());
		assertEquals(View.VISIBLE, home.findViewById(R.id.studentPanel).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.teacherPanel).getVisibility());
		// turned sideways, the screen is made again with its one home page
		MainTabActivity turned = Robolectric.buildActivity(MainTabActivity.class, home.getIntent()).setup().recreate().get();
		assertEquals(1, turned.getFragmentManager().getFragments().size());

		viewWithText(home.getWindow().getDecorView(), "更多").performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		viewWithText(popup.getContentView(), "连接课堂").performClick();
		assertFalse(popup.isShowing());
		Intent connect = nextStarted();
		assertEquals(LoginActivity.class.getName(), connect.getComponent().getClassName());
		assertFalse(connect.getBooleanExtra("reLink", false));
	}
}
