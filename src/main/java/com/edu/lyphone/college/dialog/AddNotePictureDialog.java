/*
 * Bottom-anchored, full-width dialog with five pick options and a cancel row. A click on an option
 * passes its index, 0 to 4, to the IPicSelect listener given through setParent. Any click, cancel
 * included, then closes the dialog. The third option is hidden unless the boolean constructor
 * received true, so set the flag and listener before show().
 */
package com.edu.lyphone.college.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.IPicSelect;

public class AddNotePictureDialog extends Dialog implements OnClickListener {
	WindowManager windowManager;
	// 操作选项
    private LinearLayout firstOption, secondOption,thirdOption,fourthOption,fifthOption,cancelOption;
    /**
     * Read only in onCreate. The theme-only constructor leaves it false, which hides the third
     * option.
     */
    private boolean showThirdOption;
    // 宿主context
    private Context hostContext;
    /**
     * May be null. Clicks then only dismiss the dialog.
     */
    private IPicSelect picSelectListener;
    
    public IPicSelect getParent() {
		return picSelectListener;
	}

	public void setParent(IPicSelect picSelectListener) {
		this.picSelectListener = picSelectListener;
	}

	public AddNotePictureDialog(Context context, boolean showThirdOption) {
        // Theme 0 makes the platform Dialog fall back to its default dialog theme.
        this(context, 0);
        hostContext = context;
        this.showThirdOption = showThirdOption;
    }

    public AddNotePictureDialog(Context context, int theme) {
        super(context, theme);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Window window = getWindow();
        // Must run before setContentView. Requesting a window feature after content is set throws.
        window.requestFeature(Window.FEATURE_NO_TITLE); 
    	setContentView(R.layout.note_add_dialog);
    	window.setGravity(Gravity.BOTTOM);
    	
    	//获取控件
    	firstOption = (LinearLayout) findViewById(R.id.make_pop_option_first);
    	secondOption = (LinearLayout) findViewById(R.id.make_pop_option_second);
    	thirdOption = (LinearLayout) findViewById(R.id.make_pop_option_third);
    	fourthOption = (LinearLayout) findViewById(R.id.note_pop_fourth_option);
    	fifthOption = (LinearLayout) findViewById(R.id.note_pop_fifth_option);
    	cancelOption = (LinearLayout) findViewById(R.id.make_pop_option_cancel);
    	
    	firstOption.setOnClickListener(this);
    	secondOption.setOnClickListener(this);
    	thirdOption.setOnClickListener(this);
    	fourthOption.setOnClickListener(this);
    	fifthOption.setOnClickListener(this);
    	cancelOption.setOnClickListener(this);
    	
    	setCanceledOnTouchOutside(true);
    	if(!showThirdOption) {
    		// GONE rather than INVISIBLE, so the hidden row takes no space and the remaining rows
    		// close up.
    		thirdOption.setVisibility(View.GONE);
    	}
    	windowManager = window.getWindowManager();
		Point size = new Point();  
		Display display = windowManager.getDefaultDisplay();
		display.getSize(size);
		
		// Applied after the content is set so the dialog spans the screen width and is only as
		// tall as its rows.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); // 宽度持平
    }
    
	@Override
	public void onClick(View v) {
		// Stays -1 for the cancel row, which skips the listener. A click on fifthOption, for
		// example, yields 4.
		int pos = -1;
		if (v == firstOption) {
			pos = 0;
		} else if (v == secondOption) {
			pos = 1;
		} else if (v == thirdOption) {
			pos = 2;
		} else if (v == fourthOption) {
			pos = 3;
		} else if (v == fifthOption) {
			pos = 4;
		}
		
		if (pos != -1 && picSelectListener != null) {
			picSelectListener.selectPic(pos);
		}
		
		// Runs for every click, whether or not a listener was called.
		dismiss();
	}

}
