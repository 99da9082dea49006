package yjx.main.registration;

import android.app.Activity;
import android.app.AlertDialog;

import com.edu.lyphone.R;

/**
 * 提示无法翻页。
 */
public class AlertChangePageFalse {

	public AlertChangePageFalse(Activity activity) {
		new AlertDialog.Builder(activity).setMessage(R.string.change_page_false)
				.setPositiveButton(R.string.confirm_label, null).show();
	}
}
