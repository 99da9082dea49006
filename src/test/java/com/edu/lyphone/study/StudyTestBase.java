package com.edu.lyphone.study;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the class-screen tests: the seeded class 20 (course 10) that student01 joined. */
public abstract class StudyTestBase extends AppTestBase {

	/** The joined-course row's "enter" opens this (extras as StudyJoinedCoursewareEnterClickListener puts them). */
	protected EnterMyClassActivity enterMyClass() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), EnterMyClassActivity.class);
		in.putExtra("classId", 20);
		in.putExtra("className", "一班");
		in.putExtra("coursewareName", "高等数学");
		in.putExtra("coursewareId", 10);
		return start(EnterMyClassActivity.class, in);
	}

	/** Scrolls the list row by row, as a user would, until a row shows text; returns that row (or null). */
	protected View scrollToRow(ListView list, String text) {
		for (int p = 0; viewWithText(list, text) == null && p < list.getCount(); p++) {
			list.setSelection(p);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View v = viewWithText(list, text);
		while (v != null && v.getParent() != list) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** Lets the delayed posts of the screen run (the pull-to-refresh lists start loading 650 ms after they show). */
	protected void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}
}
