/*
 * Bottom-anchored, full-width dialog with three pick options and a cancel row. A click on an
 * option sends its index, 0 to 2, to the IPicSelect listener set through setParent, and every
 * click then dismisses the dialog. The third row appears only when the boolean constructor got
 * true.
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

public class AddPictureDialog extends Dialog implements OnClickListener {
	WindowManager windowManager;
	// 操作选项
    private LinearLayout firstOption, secondOption,thirdOption,cancelOption;
    /**
     * Only consulted in onCreate. Set it through the boolean constructor before the dialog is
     * shown.
     */
    private boolean showThirdOption;
    // 宿主context
    private Context hostContext;
    private IPicSelect picSelectListener;
    
    public IPicSelect getParent() {
		return picSelectListener;
	}

	public void setParent(IPicSelect picSelectListener) {
		this.picSelectListener = picSelectListener;
	}

	public AddPictureDialog(Context context, boolean showThirdOption) {
        // Theme 0 lets the platform Dialog use its default theme.
        this(context, 0);
        hostContext = context;
        this.showThirdOption = showThirdOption;
    }

    public AddPictureDialog(Context context, int theme) {
        super(context, theme);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Window window = getWindow();
        // Has to precede setContentView, or the window rejects the feature request.
        window.requestFeature(Window.FEATURE_NO_TITLE); 
    	setContentView(R.layout.add_picture_dialog);
    	window.setGravity(Gravity.BOTTOM);
    	
    	//获取控件
    	firstOption = (LinearLayout) findViewById(R.id.make_pop_option_first);
    	secondOption = (LinearLayout) findViewById(R.id.make_pop_option_second);
    	thirdOption = (LinearLayout) findViewById(R.id.make_pop_option_third);
    	cancelOption = (LinearLayout) findViewById(R.id.make_pop_option_cancel);
    	
    	firstOption.setOnClickListener(this);
    	secondOption.setOnClickListener(this);
    	thirdOption.setOnClickListener(this);
    	cancelOption.setOnClickListener(this);
    	
    	setCanceledOnTouchOutside(true);
    	// Removed from layout with GONE, so the cancel row moves up.
    	if(!showThirdOption) {
    		thirdOption.setVisibility(View.GONE);
    	}
    	windowManager = window.getWindowManager();
		Point size = new Point();  
		Display display = windowManager.getDefaultDisplay();
		display.getSize(size);
		
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); // 宽度持平
    }
    
	@Override
	public void onClick(View v) {
		// -1 marks the cancel row or an unknown view. Such clicks reach no listener. secondOption,
		// for example, maps to 1.
		int pos = -1;
		if (v == firstOption) {
			pos = 0;
		} else if (v == secondOption) {
			pos = 1;
		} else if (v == thirdOption) {
			pos = 2;
		} 
		
		if (pos != -1 && picSelectListener != null) {
			picSelectListener.selectPic(pos);
		}
		
		// Closes the dialog after every click, including cancel and the no-listener case.
		dismiss();
	}

}
