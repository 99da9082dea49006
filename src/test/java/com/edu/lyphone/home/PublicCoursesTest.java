package com.edu.lyphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.fragment.coursewareSelect.CoursewareDetailShow;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;

import java.time.Duration;

import org.junit.Test;

/** The course tab lists the public classes; its filter opens and closes; a row opens the class's detail page. */
public class PublicCoursesTest extends AppTestBase {

	@Test
	public void courseTabListsPublicClassAndRowOpensItsDetail() throws Exception {
		startPlatform();
		MainTabActivity home = loginHome("student01");
		home.findViewById(R.id.rb_select_course).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		final ListView list = ((PullToRefreshListView) home.findViewById(R.id.class_list)).getRefreshableView();
		idleUntil("the course row", () -> list.getChildCount() == 1);
		assertNotNull(platform.waitFor("getAllPublicClassesList", 1000));
		TextView row = viewWithText(list.getChildAt(0), "高等数学-一班");
		assertNotNull(row);
		// the founder filter opens on the first tap and closes on the next; the search bar stays closed
		assertEquals(View.GONE, home.findViewById(R.id.filterPanel).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.searchBar).getVisibility());
		home.findViewById(R.id.filter_layout).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.filterPanel).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.overlay).getVisibility());
		home.findViewById(R.id.filter_layout).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.filterPanel).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.overlay).getVisibility());
		list.getChildAt(0).findViewById(R.id.bodyView).performClick();

		Intent next = nextStarted();
		assertEquals("20", next.getStringExtra("clsId"));
		final CoursewareDetailShow detail = start(CoursewareDetailShow.class, next);
		assertEquals("20", platform.waitFor("getClassesInfoById", 5000).get("id").getAsString());
		final TextView className = (TextView) detail.findViewById(R.id.class_name);
		idleUntil("the class name", () -> "一班".equals(className.getText().toString()));
		assertEquals("高等数学", ((TextView) detail.findViewById(R.id.courseware_imformation_coursewareName)).getText().toString());
		assertEquals("王老师", ((TextView) detail.findViewById(R.id.courseware_imformation_teacherName)).getText().toString());
	}
}
