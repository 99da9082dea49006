/*
 * Contract for an area bound to one EduUserInfo user that holds an updatable Bitmap and a
 * null-status flag, and can refresh, draw itself and dispose.
 */
package com.edu.lyphone.teaPhone.teacher.contextShow.iShow;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.sysafen.edu.socket.info.EduUserInfo;

public interface IDragArea {

	void updateShowImg(Bitmap img);

	boolean isReceivedData();

	Bitmap getUpdateImg();

	EduUserInfo getUser();

	void setUser(EduUserInfo user);

	void setNullStatus(boolean isNulll);

	void refresh();

	boolean isNullStatus();

	void dispose();

	void onDraw(Canvas canvas);
}
