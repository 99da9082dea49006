/*
 * Checks the activity's person-count field on each text change and alerts when its value is
 * outside 1 to 9. The alert cannot be cancelled. Its OK button, a QuickReplyDigitConfirmListener
 * holding the bad string, corrects the field. The before and after callbacks are empty, so all the
 * work happens in onTextChanged.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.ActivePreviewQuickReplyActivity;

public final class QuickReplyDigitWatcher implements TextWatcher {
	final ActivePreviewQuickReplyActivity activity;

	public QuickReplyDigitWatcher(ActivePreviewQuickReplyActivity a) {
		activity = a;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String personalNumStr = ActivePreviewQuickReplyActivity.getPersonCountEdit(activity).getText()
				.toString().trim();
		// Empty text is skipped, so clearing the field raises no alert. For example, "12" fails
		// because 12 > 9, "0" fails because 0 ≤ 0, and "5" passes. Text that is not an integer
		// makes parseInt throw NumberFormatException.
		if ((personalNumStr != null)
				&& (!personalNumStr.equals(""))
				&& ((Integer.parseInt(personalNumStr) <= 0)
						|| (Integer.parseInt(personalNumStr) > 9))) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Without cancelling, the alert can only be closed through the OK button, which runs
			// the correction.
			builder.setMessage(R.string.activity_input_num_limit)
					.setCancelable(false)
					.setPositiveButton(R.string.ok_cn,
							new QuickReplyDigitConfirmListener(this, personalNumStr));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
