package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.group.GroupManagerActivity;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;

import standin.ClassroomPc;

/** The group screens of a team-work board: put one on the board, then hide the groups. */
public class GroupsTest extends TeacherClassTestBase {

	@Override
	protected ClassroomPc startPc() throws Exception {
		super.startPc().teamWork = true;
		return pc;
	}

	@Test
	public void groupScreenGoesOnTheBoardAndGroupsHide() throws Exception {
		MainActivity home = enterClass();
		studentDevice("g1", "第一组");
		WebSocketClient second = studentDevice("g2", "第二组");
		moreMenuItem(home, "分组管理").performClick();
		final GroupManagerActivity groups = start(GroupManagerActivity.class, started(GroupManagerActivity.class));
		assertEquals("{}", frame("TeaGetTeamWorkList"));
		final GridView grid = (GridView) groups.findViewById(R.id.group_gridview);
		idleUntil("the groups' screens", () -> grid.getChildCount() == 2);
		assertTrue(viewWithText(grid, "第一组") != null);
		// a tap on the second group names that group's own device, and the board shows its screen
		View cell = viewWithText(grid, "第二组");
		while (cell.getParent() != grid) {
			cell = (View) cell.getParent();
		}
		cell.performClick();
		assertEquals("{\"ip\":\"127.0.0.1:" + second.getLocalSocketAddress().getPort() + "\"}", frame("TeaSetTeamWorkListItem"));
		assertEquals("第二组", pc.shownTeam);
		groups.findViewById(R.id.group_hide).performClick();
		assertEquals("{\"status\":false}", frame("TeaSetTeamWorkShowOrHiden"));
		idleUntil("the manager closes", () -> groups.isFinishing());
	}
}
