/*
 * Click listener for any View that dismisses the AlertDialog passed to its constructor, so a plain
 * view can close that dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.edu.lyphone.college.ui.fragment.loginReg.RegisterPersonFragment;

public final class RegisterPersonDismissListener implements View.OnClickListener {
	final RegisterPersonFragment fragment;
	private final AlertDialog dialog;

	public RegisterPersonDismissListener(RegisterPersonFragment fragment,
			AlertDialog dialog)
	{
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void onClick(View view){
		this.dialog.dismiss();
	}
}
