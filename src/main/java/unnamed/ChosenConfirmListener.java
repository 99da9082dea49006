/*
 * Dialog button handler that closes the chosen screen: any click, whatever the button index,
 * passes the stored activity to ChosenActivity.closeActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.ChosenActivity;

public final class ChosenConfirmListener implements DialogInterface.OnClickListener {
	
	
	public ChosenConfirmListener(ChosenActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		ChosenActivity.closeActivity(activity);
	}
	
	final ChosenActivity activity;
}
