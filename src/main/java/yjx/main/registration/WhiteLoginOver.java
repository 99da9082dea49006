/*
 * Shows a small notice dialog from a fixed layout, centered, with its window sized to wrap its
 * content. It holds no state beyond the OK button; pressing OK, or the back or search key,
 * dismisses it.
 */
package yjx.main.registration;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import com.edu.lyphone.R;

public class WhiteLoginOver extends Dialog implements View.OnClickListener{
	private Button okButton;    
	
	/************************************************************************************************
	 *<pre>   函数说明: WhiteLoginOver构造函数	*<pre>
	 *<pre>	  参   数：Context,类型是类对象  @return	*</pre>
	 ***********************************************************************************/
    public WhiteLoginOver(Context context) {
		super(context);
	}
	/************************************************************************************************
	 *<pre>   函数说明: WhiteLoginOver的onCreate方法	*<pre>
	 *<pre>	  参   数：Bundle,类型是类对象  @return	*</pre>
	 ***********************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = this.getWindow();
		// The title feature must be dropped before setContentView is called.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_active_white);
		window.setGravity(Gravity.CENTER);
		// Wrap-content sizing lets the window shrink to the layout instead of using the default
		// dialog width.
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		okButton = (Button) findViewById(R.id.active_white_ok);
		okButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		if (view==okButton ) {
			this.dismiss();	
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
			dismiss();
		}
		// Key events still reach Dialog after the dismiss.
		return super.onKeyDown(keyCode, event);
	}
	

}
