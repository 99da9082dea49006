package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

import org.junit.Test;

/** The slides of the open presentation, going to a slide and turning pages. */
public class PresentationTest extends TeacherClassTestBase {

	@Test
	public void thumbnailAndNextButtonTurnTheBoardsSlides() throws Exception {
		final MainActivity home = enterClass();
		openLesson(home);
		String uuid = "\"nowObjectUUID\":\"" + home.getNowObjectUUID() + "\"";
		assertTrue(frame("TeaReqSlidePrev").contains(uuid));
		final ImageView[] thumb = new ImageView[1];
		idleUntil("slide 2's picture from the board", () -> (thumb[0] = (ImageView) home.getWindow().getDecorView()
				.findViewWithTag("tz2")) != null && thumb[0].getDrawable() != null);
		thumb[0].performClick();
		assertTrue(frame("TeaSlideGotoTo").contains("\"page\":\"2\""));
		final TextView page = (TextView) home.findViewById(R.id.pageNumberText);
		idleUntil("page 2 of 3", () -> page.getText().toString().equals("2/3"));
		home.findViewById(R.id.nextPageButton).performClick();
		String next = frame("TeaNextPage");
		assertTrue(next, next.contains(uuid) && next.contains("\"version\":\"2.00\""));
		idleUntil("page 3 of 3", () -> page.getText().toString().equals("3/3"));
		assertEquals("Note for slide 3", ((TextView) home.findViewById(R.id.slideNoteText)).getText().toString());
	}
}
