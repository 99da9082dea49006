/*
 * Dialog button handler that finishes the given ModiPwdActivity; the clicked index is ignored, so
 * any button it is attached to closes that screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.person.ModiPwdActivity;

public final class FinishOnClickListener implements android.content.DialogInterface.OnClickListener  {
	
	final ModiPwdActivity activity;
	public FinishOnClickListener(ModiPwdActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 activity.finish();
	}
}
