/*
 * Dialog button listener that ends the activity: after four flags on MainActivity are reset, it
 * sends GXEndHDFromPlate with an empty map through the static TeaEndingActivity instance and then
 * finishes that instance.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaEndingActivity;

import java.util.HashMap;

public final class TeaEndingFinishListener implements
		DialogInterface.OnClickListener {
	final TeaEndingActivity activity;

	public TeaEndingFinishListener(TeaEndingActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		// 重置抽取状态
		MainActivity.getInstance_2().setExtractActivity(false);
		MainActivity.getInstance_2().setExtractFull(false);
		MainActivity.getInstance_2().setOneExtract(false);
		MainActivity.getInstance_2().setALLExtract(false);

		// The request goes out before finish, while the instance is still live.
		TeaEndingActivity.getInstance_2().sendReq("GXEndHDFromPlate", new HashMap());
		TeaEndingActivity.getInstance_2().finish();
	}
}
