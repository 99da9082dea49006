package com.edu.lyphone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.login.HelpActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Screens opened the way the user opens them. */
public class OpenedFromTheAppTest extends AppTestBase {

	/** The connect screen's "更多" menu -> 帮助 opens the help screen with the bundled help page. */
	@Test
	public void helpOpensFromTheConnectMenu() throws Exception {
		ClientSocketUtil.putString("boardcastAddr", "127.0.0.1");
		ClientSocketUtil.putString("status", "1");
		ClientSocketUtil.setUserName("teacher01");
		LoginActivity connect = start(LoginActivity.class);
		connect.findViewById(R.id.connect_menu).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.help_item).performClick();
		Intent next = nextStarted();
		assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
		HelpActivity help = start(HelpActivity.class, next);
		WebView page = (WebView) help.findViewById(R.id.helpWeb);
		assertEquals("file:///android_asset/help.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(help.getAssets().open("help.html").available() > 0);
		help.findViewById(R.id.backBtn).performClick();
		assertTrue(help.isFinishing());
	}
}
