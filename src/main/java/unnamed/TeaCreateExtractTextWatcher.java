/*
 * Checks the TeaCreateExtractActivity person-count field on every text change; if the trimmed text
 * is not a number from 1 to 9, it shows a non-cancelable dialog whose OK button,
 * TeaCreateExtractConfirmListener, corrects the field.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateExtractActivity;

public final class TeaCreateExtractTextWatcher implements TextWatcher {
	final TeaCreateExtractActivity activity;
	public TeaCreateExtractTextWatcher(TeaCreateExtractActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String countText = TeaCreateExtractActivity.getPersonCountEdit(activity).getText().toString().trim();
		// Empty text passes, so the field can be cleared; text that is not an int makes parseInt
		// throw NumberFormatException, and 0 or 10 both open the dialog.
		if (countText != null && !countText.equals("")) {
			if (Integer.parseInt(countText) <= 0 || Integer.parseInt(countText) > 9) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(R.string.activity_input_num_limit)
					.setCancelable(false)
					.setPositiveButton(R.string.ok_cn,
							new TeaCreateExtractConfirmListener(this, countText));
					// 创建对话框
					Dialog dialog = builder.create();
					// 对话框显示
					dialog.show();
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
	}

}
