/*
 * OK-button handler for the out-of-range alert that QuickReplyDigitWatcher shows. It rewrites the
 * activity's person-count field using the string that triggered the alert. Afterwards it puts the
 * cursor at the end of the trimmed new text.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.ActivePreviewQuickReplyActivity;

final class QuickReplyDigitConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final QuickReplyDigitWatcher watcher;
	private final String personalNumStr;

	QuickReplyDigitConfirmListener(QuickReplyDigitWatcher watcher, String pStr) {
		this.watcher = watcher;
		personalNumStr = pStr;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The stored string already parsed in the watcher. A value of zero, such as "0" or "00",
		// empties the field.
		if (Integer.parseInt(personalNumStr) == 0) {
			ActivePreviewQuickReplyActivity.getPersonCountEdit(watcher.activity)
					.setText("");
			// After clearing, the trimmed length is 0, so the cursor goes to the start.
			ActivePreviewQuickReplyActivity
					.getPersonCountEdit(watcher.activity)
					.setSelection(
							ActivePreviewQuickReplyActivity.getPersonCountEdit(watcher.activity).getText()
									.toString().trim().length());
		} else {
			// Any other value keeps only its first character; for example, "25" becomes "2" and
			// the cursor moves to position 1.
			ActivePreviewQuickReplyActivity
					.getPersonCountEdit(watcher.activity)
					.setText(personalNumStr.substring(0, 1));
			ActivePreviewQuickReplyActivity
					.getPersonCountEdit(watcher.activity)
					.setSelection(
							ActivePreviewQuickReplyActivity.getPersonCountEdit(watcher.activity).getText()
									.toString().trim().length());
		}
	}
}
