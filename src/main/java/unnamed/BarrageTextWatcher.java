/*
 * Text watcher for the barrage input. Every change asks the activity to re-check the layout of the
 * send and input views. Before each change, it records in hasText whether the activity's input
 * field held any text other than whitespace.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.edu.lyphone.teaPhone.student.ui.barrage.BarrageAcitivity;

public final class BarrageTextWatcher implements TextWatcher {
	public BarrageTextWatcher(BarrageAcitivity activity,View sendView,View inputView) {
		this.activity = activity;
		this.sendView = sendView;
		this.inputView = inputView;
	}
	final BarrageAcitivity activity;
	private final View sendView;
	private final View inputView;
	/**
	 * Describes the text before the latest edit, because it is set in beforeTextChanged; a field
	 * holding only spaces counts as empty.
	 */
	boolean hasText = false;
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// 输入时监听
		BarrageAcitivity.watchLayoutChanges(activity, sendView, inputView);
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// 文本改变之前
		String sContent = BarrageAcitivity.getInputText(activity).getText().toString().trim();
		if(sContent == null || sContent.equals("")) {
			hasText = false;
		}else {
			hasText = true;
		}
		
	}
	@Override
	public final void afterTextChanged(Editable s) {

	}

}
