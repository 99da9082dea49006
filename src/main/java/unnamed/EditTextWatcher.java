/*
 * Shows a CEditText's clear icon whenever its text is non-empty after an edit and hides it once
 * empty; the before and during callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.edu.lyphone.teaPhone.teacher.ebeans.CEditText;

/**
 * EditText文字变化监听
 */
public final class EditTextWatcher implements TextWatcher {
	
	private EditTextWatcher(CEditText editText2) {
		this.editText = editText2;
	}

	// 供CEditText创建实例
	public EditTextWatcher(CEditText editText2, byte marker) {
		this(editText2);
	}

	final CEditText editText;
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {


	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {


	}

	@Override
	public void afterTextChanged(Editable s) {
		// The widget's text is read rather than s; e.g. deleting the last character gives length 0
		// and hides the icon.
		boolean isVisible = false;
		String txt = editText.getText().toString();
		if(txt.length()>0){
			isVisible = true;
		}
		editText.setClearDrawableVisible(isVisible);

	}
}
