/*
 * Checks the activity's extract-count field on each text change and alerts when its value is
 * outside 1 to 9. The alert cannot be cancelled. Its OK button, a RandGetDigitConfirmListener
 * holding the offending string, corrects the field. Only onTextChanged does any work.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.ActivePreviewRandGetActivity;

public final class RandGetDigitWatcher implements TextWatcher {
	final ActivePreviewRandGetActivity activity;

	public RandGetDigitWatcher(ActivePreviewRandGetActivity a) {
		activity = a;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String extractCountStr = ActivePreviewRandGetActivity.getExtractCountEdit(activity).getText()
				.toString().trim();
		// Empty text is skipped, so deleting every digit raises no alert. For example, "10" fails
		// because 10 > 9, "0" fails because 0 ≤ 0, and "7" passes. Non-integer text makes parseInt
		// throw NumberFormatException.
		if ((extractCountStr != null)
				&& (!extractCountStr.equals(""))
				&& ((Integer.parseInt(extractCountStr) <= 0)
						|| (Integer.parseInt(extractCountStr) > 9))) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// With cancelling turned off, OK is the only way out of the alert, so the correction
			// listener runs.
			builder.setMessage(R.string.activity_input_num_limit)
					.setCancelable(false)
					.setPositiveButton(R.string.ok_cn,
							new RandGetDigitConfirmListener(this, extractCountStr));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
