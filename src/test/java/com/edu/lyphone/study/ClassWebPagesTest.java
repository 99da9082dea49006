package com.edu.lyphone.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.BaseWebViewFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.EnterClassActivity;
import com.selnobex.interaction.AbstractJSInteraction;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The class Q&A and discussion tabs load the platform's pages for this class. */
public class ClassWebPagesTest extends StudyTestBase {

	private Uri loaded() {
		String url = shadowOf(BaseWebViewFragment.webPageView).getLastLoadedUrl();
		return url == null ? null : Uri.parse(url);
	}

	@Test
	public void studentTabsLoadTheQuestionAndDiscussionPagesOfTheClass() throws Exception {
		startPlatform();
		loginHome("student01");
		EnterMyClassActivity a = enterMyClass();

		a.findViewById(R.id.tab_ask).performClick();
		idleUntil("the Q&A page", () -> BaseWebViewFragment.webPageView != null && loaded() != null);
		Uri ask = loaded();
		assertEquals("/YJWeb/appFunction/questionAnswer_android.html", ask.getPath());
		assertEquals(ClientSocketUtil.getString("token", null), ask.getQueryParameter("t"));
		// the page asks, on its bridge thread, to open a video: the app asks how to play it
		final AbstractJSInteraction page = (AbstractJSInteraction) shadowOf(BaseWebViewFragment.webPageView).getJavascriptInterface("eduyjapp");
		Thread bridge = new Thread(() -> page.callByJS("{\"errorCode\":0,\"result\":{\"uploadPicOrFile\":2,"
				+ "\"path\":\"video/1_a.mp4\",\"name\":\"a.mp4\",\"space\":10}}"));
		bridge.start();
		bridge.join();
		idleUntil("the play-mode dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("20", ask.getQueryParameter("classId"));
		assertEquals("2", ask.getQueryParameter("userId"));

		a.findViewById(R.id.tab_communication).performClick();
		idleUntil("the discussion page", () -> loaded() != null && !ask.equals(loaded()));
		assertEquals("/YJWeb/appFunction/communication_android.html", loaded().getPath());
		assertEquals("20", loaded().getQueryParameter("classId"));
		assertTrue(Integer.parseInt(loaded().getQueryParameter("w")) > 0);
	}

	@Test
	public void teacherTabsLoadTheSamePagesOfTheClass() throws Exception {
		startPlatform();
		loginHome("teacher01");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), EnterClassActivity.class);
		in.putExtra("courseId", 10);
		in.putExtra("classId", 20);
		in.putExtra("className", "一班");
		EnterClassActivity a = start(EnterClassActivity.class, in);

		a.findViewById(R.id.tab_ask).performClick();
		idleUntil("the Q&A page", () -> BaseWebViewFragment.webPageView != null && loaded() != null);
		Uri ask = loaded();
		assertEquals("/YJWeb/appFunction/questionAnswer_android.html", ask.getPath());
		assertEquals("20", ask.getQueryParameter("classId"));
		assertEquals("1", ask.getQueryParameter("s"));

		a.findViewById(R.id.tab_communication).performClick();
		idleUntil("the discussion page", () -> loaded() != null && !ask.equals(loaded()));
		assertEquals("/YJWeb/appFunction/communication_android.html", loaded().getPath());
	}
}
