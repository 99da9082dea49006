package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.SelectHDForClassActivity;

import org.junit.Test;

/** The teacher's home binds the board to a course and class (and says so when the platform fails meanwhile). */
public class TeacherHomeTest extends TeacherClassTestBase {

	@Test
	public void unboundBoardAsksForCourseAndClassAndTitlesTheHome() throws Exception {
		cloudLogin();
		final MainActivity home = enterClass();
		assertEquals("{\"from\":\"home\"}", frame("TeaCoursewareCheck"));
		idleUntil("the course dialog", () -> home.dialog != null);
		final Dialog d = home.dialog;
		final TextView cls = (TextView) d.findViewById(R.id.class_text);
		idleUntil("the first class", () -> cls.getText().length() > 0);
		assertEquals("高等数学", ((TextView) d.findViewById(R.id.courseware_text)).getText().toString());
		// the platform can't be reached any more: choosing the course again says so in the dialog, which stays
		platform.stop();
		d.findViewById(R.id.courseware_layout).performClick();
		final TextView err = (TextView) d.findViewById(R.id.errView);
		idleUntil("the error shown", () -> err.getVisibility() == View.VISIBLE && err.getText().length() > 0);
		assertTrue(d.isShowing());
		d.findViewById(R.id.confirm_button).performClick();
		String set = frame("TeaCoursewareSet");
		assertTrue(set, set.contains("\"coursewareId\":10") && set.contains("\"classId\":20"));
		idleUntil("the dialog closes", () -> !d.isShowing());
		assertEquals("一班", ((TextView) home.findViewById(R.id.boardTitleText)).getText().toString());
		home.findViewById(R.id.hdClassText).performClick();
		Intent hd = started(SelectHDForClassActivity.class);
		assertEquals(10, hd.getIntExtra("coursewareId", -1));
		assertEquals(20, hd.getIntExtra("classId", -1));
	}

	@Test
	public void boardAlreadyBoundTitlesTheHomeWithItsClass() throws Exception {
		final MainActivity home = enterClass();
		pc.push("TeaCoursewareCheck {\"from\":\"home\",\"hasClass\":true,\"className\":\"一班\",\"cousewareId\":10,\"classId\":20}");
		final TextView title = (TextView) home.findViewById(R.id.boardTitleText);
		idleUntil("the class name", () -> title.getText().toString().equals("一班"));
		assertNull(home.dialog);
		home.findViewById(R.id.hdClassLayout).performClick();
		assertEquals(20, started(SelectHDForClassActivity.class).getIntExtra("classId", -1));
	}
}
