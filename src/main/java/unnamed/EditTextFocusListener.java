/*
 * Keeps a CEditText's clear icon in step with focus: gaining focus enables clearing and shows the
 * icon only if there is text, and losing focus hides it.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ebeans.CEditText;

/**
 * EditText焦点变化监听
 */
public final class EditTextFocusListener implements View.OnFocusChangeListener {
	
	private EditTextFocusListener(CEditText editText2) {
		this.editText = editText2;
	}

	// 供CEditText创建实例
	public EditTextFocusListener(CEditText editText2, byte marker) {
		// The byte argument only tells this public constructor apart from the private one.
		this(editText2);
	}

	final CEditText editText;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		CEditText.setClearEnabled(this.editText, hasFocus);
		
		//如果当前有焦点,则根据文字长度展示删除按钮,否则隐藏删除按钮
		boolean isVisible = false;
		if(CEditText.getClearEnabled(this.editText)){
			String txt = this.editText.getText().toString();
			if(txt.length()>0){
				isVisible = true;
			}
			this.editText.setClearDrawableVisible(isVisible);
		}else{
			
			this.editText.setClearDrawableVisible(false);
		}
	}
}
