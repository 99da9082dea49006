/*
 * OK handler for the dialog TeaCreateExtractTextWatcher shows when the person count is out of
 * range; it rewrites the field from the text captured when the dialog was made and puts the cursor
 * at the end.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateExtractActivity;

final class TeaCreateExtractConfirmListener implements
		DialogInterface.OnClickListener {
	private final String countText;
	final TeaCreateExtractTextWatcher owner;

	TeaCreateExtractConfirmListener(TeaCreateExtractTextWatcher owner, String countText) {
		super();
		this.owner = owner;
		this.countText = countText;
	}

	public void onClick(DialogInterface dialog, int which) {
		// A value of 0 clears the field, and any other value keeps only its first character, so 25
		// becomes 2, which the watcher then accepts without a new dialog.
		if (Integer.parseInt(countText) == 0) {
			TeaCreateExtractActivity.getPersonCountEdit(owner.activity).setText("");
			TeaCreateExtractActivity.getPersonCountEdit(owner.activity).setSelection(
					TeaCreateExtractActivity.getPersonCountEdit(owner.activity).getText().toString()
							.trim().length());
		} else {
			TeaCreateExtractActivity.getPersonCountEdit(owner.activity).setText(countText.substring(0, 1));
			TeaCreateExtractActivity.getPersonCountEdit(owner.activity).setSelection(
					TeaCreateExtractActivity.getPersonCountEdit(owner.activity).getText().toString()
							.trim().length());
		}
	}
}
