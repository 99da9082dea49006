package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaEndingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** An extraction runs on the board; the remote picks one student, then ends it. */
public class EndActivityTest extends TeacherClassTestBase {

	@Test
	public void extractionPicksOneAndEnds() throws Exception {
		final MainActivity home = enterClass();
		studentDevice("student01", "小明");
		pc.teacherStarts("{\"activityType\":\"extract\",\"name\":\"抽取\",\"extractPersonCount\":1}");
		TeaEndingActivity running = start(TeaEndingActivity.class, started(TeaEndingActivity.class));
		assertEquals("抽取", ((TextView) running.findViewById(R.id.typeLabel)).getText().toString());
		assertEquals(View.VISIBLE, running.findViewById(R.id.extract_layout).getVisibility());
		final TextView one = running.getOne;
		one.performClick();
		assertEquals("{}", frame("GXTpStartOneFromPlate"));
		idleUntil("the pick to confirm", () -> one.getText().toString().equals("确定"));
		assertFalse(running.getAll.isEnabled());
		one.performClick();
		assertEquals("{}", frame("GXTpEndOneFromPlate"));
		idleUntil("the next pick", () -> one.getText().toString().equals("抽取一人"));
		assertTrue(running.getAll.isEnabled());
		running.findViewById(R.id.endButton).performClick();
		AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("还未抽取全部人员，确定结束活动?", shadowOf(sure).getMessage().toString());
		sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("{}", frame("GXEndHDFromPlate"));
		assertTrue(running.isFinishing());
		idleUntil("the board's end of the activity", () -> !home.getActivityOnStatus());
	}
}
