package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom;

/**
 * Called when a touch goes down on a ViewPagerFixed, before it intercepts.
 */
public interface ViewPagerFixed$OnChangeDownListener
{
	public void onChangeDown();
}
