/*
 * Click handler for the PPTPrevActivity slide grid: rapid repeat taps only show a toast, and other
 * taps ask the activity to jump to the tapped slide with TeaSlideGotoTo.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;

final class PPTPrevItemClickListener implements AdapterView.OnItemClickListener {
	final PPTPrevActivityHandler handler;
	PPTPrevItemClickListener(PPTPrevActivityHandler handler) {
		this.handler = handler;
	}

	/**
	 * Example: position 2, the third cell, sends 3.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (ButtonUtil.isFastDoubleClick()) {
			Toast.makeText(handler.activity.getApplicationContext(), "多次无效点击", Toast.LENGTH_SHORT).show();
		} else {
			// 跳转到所选页（页码从1开始）
			handler.activity.sendReq("TeaSlideGotoTo", position + 1);
		}
	}
}
