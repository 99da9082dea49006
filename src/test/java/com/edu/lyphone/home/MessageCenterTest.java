package com.edu.lyphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.fragment.message.MessageCenterActivity;
import com.edu.lyphone.college.ui.fragment.message.MsgDetailActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;

import java.time.Duration;

import org.junit.Test;

/** The message centre lists the user's notices and the system messages; a row opens the message. */
public class MessageCenterTest extends AppTestBase {

	@Test
	public void noticesAndSystemMessagesListAndRowOpensTheMessage() throws Exception {
		startPlatform();
		MainTabActivity home = loginHome("student01");
		viewWithText(home.findViewById(R.id.studentPanel), "消息中心").performClick();
		Intent next = nextStarted();
		assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
		MessageCenterActivity center = start(MessageCenterActivity.class, next);

		ListView notices = shownList(center);
		assertEquals("normal", platform.waitFor("getNotifyInfoByReceiver", 1000).getAsJsonObject("filter").get("type").getAsString());
		View row = notices.getChildAt(0);
		assertNotNull(viewWithText(row, "作业提醒"));
		assertNotNull(viewWithText(row, "王老师"));
		row.findViewById(R.id.titlePanel).performClick();
		MsgDetailActivity detail = start(MsgDetailActivity.class, nextStarted());
		assertEquals("作业提醒", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("请在周五前提交第一课作业。\n逾期不收。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());

		viewWithText(center.getWindow().getDecorView(), "系统消息").performClick();
		ListView system = shownList(center);
		assertEquals("system", platform.waitFor("getNotifyInfoByReceiver", 1000).getAsJsonObject("filter").get("type").getAsString());
		assertNotNull(viewWithText(system.getChildAt(0), "欢迎"));
	}

	/** Lets the list's first pull-refresh run, then waits for the one row of the tab shown. */
	private ListView shownList(final MessageCenterActivity center) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		final ViewGroup tabs = (ViewGroup) center.findViewById(R.id.fl_last_container);
		final ListView[] list = new ListView[1];
		idleUntil("one message row", () -> {
			for (int i = 0; i < tabs.getChildCount(); i++) {
				if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
					list[0] = ((PullToRefreshListView) tabs.getChildAt(i).findViewById(R.id.lv_data_list)).getRefreshableView();
				}
			}
			return list[0] != null && list[0].getChildCount() == 1;
		});
		return list[0];
	}
}
