/*
 * OK-button handler for the out-of-range alert shown by RandGetDigitWatcher. It rewrites the
 * activity's extract-count field from the string that triggered the alert. Then it moves the
 * cursor to the end of the trimmed new text.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.ActivePreviewRandGetActivity;

final class RandGetDigitConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final RandGetDigitWatcher watcher;
	private final String extractCountStr;

	RandGetDigitConfirmListener(RandGetDigitWatcher watcher, String ecStr) {
		this.watcher = watcher;
		extractCountStr = ecStr;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The string already parsed in the watcher. Zero values, such as "0" or "00", clear the
		// field, and the cursor then goes to position 0.
		if (Integer.parseInt(extractCountStr) == 0) {
			ActivePreviewRandGetActivity.getExtractCountEdit(watcher.activity)
					.setText("");
			ActivePreviewRandGetActivity
					.getExtractCountEdit(watcher.activity)
					.setSelection(
							ActivePreviewRandGetActivity.getExtractCountEdit(watcher.activity).getText()
									.toString().trim().length());
		} else {
			// Any other value keeps only its first character; for example, "30" becomes "3" with
			// the cursor at position 1.
			ActivePreviewRandGetActivity
					.getExtractCountEdit(watcher.activity)
					.setText(extractCountStr.substring(0, 1));
			ActivePreviewRandGetActivity
					.getExtractCountEdit(watcher.activity)
					.setSelection(
							ActivePreviewRandGetActivity.getExtractCountEdit(watcher.activity).getText()
									.toString().trim().length());
		}
	}
}
