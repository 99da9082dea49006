package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.group.GroupManagerActivity;

import org.junit.Test;

import standin.ClassroomPc;

/** J47: the group screens of a team-work board: put one on the board, then hide the groups. */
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
		moreMenuItem(home, "分组管理").performClick();
		final GroupManagerActivity groups = start(GroupManagerActivity.class, started(GroupManagerActivity.class));
		assertEquals("{}", frame("TeaGetTeamWorkList"));
		final GridView grid = (GridView) groups.findViewById(R.id.group_gridview);
		idleUntil("the group's screen", () -> grid.getChildCount() == 1);
		assertTrue(viewWithText(grid, "第一组") != null);
		grid.getChildAt(0).performClick();
		assertEquals("{\"ip\":\"127.0.0.1\"}", frame("TeaSetTeamWorkListItem"));
		groups.findViewById(R.id.group_hide).performClick();
		assertEquals("{\"status\":false}", frame("TeaSetTeamWorkShowOrHiden"));
		idleUntil("the manager closes", () -> groups.isFinishing());
	}
}
