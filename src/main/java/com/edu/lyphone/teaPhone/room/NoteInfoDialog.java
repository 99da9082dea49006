/*
 * A dialog with no title bar that shows one string. It closes when the user taps its close button
 * or presses the back or search key.
 */
package com.edu.lyphone.teaPhone.room;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.R;

public class NoteInfoDialog extends Dialog implements View.OnClickListener {
	
	private Button closeButton;
	private String info;
	
	public NoteInfoDialog(Context context, String info) {
		super(context);
		
		this.info = info;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, otherwise the request throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.room_note_info_dialog);
     
        closeButton = (Button) findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        
        TextView infoTextView=(TextView)findViewById(R.id.info_view);
        // The text is read from info only here, so calling setInfo after the dialog is created
        // does not change what is shown.
        infoTextView.setText(info);
	}
	
	@Override
	public void onClick(View v) {
		if(v==closeButton)
		{
			dismiss();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
			dismiss();
		}
		// After dismissing, the key still goes on to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

}
