/*
 * OK handler for the dialog TeaCreateAnswerTextWatcher shows when the person count is out of
 * range; it rewrites the field from the text captured when the dialog was made and puts the cursor
 * at the end.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateAnswerActivity;

final class TeaCreateAnswerConfirmListener implements
		DialogInterface.OnClickListener {
	private final String countText;
	final TeaCreateAnswerTextWatcher owner;

	TeaCreateAnswerConfirmListener(TeaCreateAnswerTextWatcher owner, String countText) {
		super();
		this.owner = owner;
		this.countText = countText;
	}

	public void onClick(DialogInterface dialog, int which) {
		// A value of 0 clears the field, and any other value keeps only its first character, so 25
		// becomes 2, which the watcher then accepts without a new dialog.
		if (Integer.parseInt(countText) == 0) {
			TeaCreateAnswerActivity.getPersonCountInput(owner.activity).setText("");
			TeaCreateAnswerActivity.getPersonCountInput(owner.activity).setSelection(
					TeaCreateAnswerActivity.getPersonCountInput(owner.activity).getText().toString()
							.trim().length());
		} else {
			TeaCreateAnswerActivity.getPersonCountInput(owner.activity).setText(countText.substring(0, 1));
			TeaCreateAnswerActivity.getPersonCountInput(owner.activity).setSelection(
					TeaCreateAnswerActivity.getPersonCountInput(owner.activity).getText().toString()
							.trim().length());
		}
	}
}
