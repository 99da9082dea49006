/*
 * Builds a teacher pop-up menu on top of CPopMenuLayout for one dialog type and a target object.
 * The constructor starts from the inherited pixel WIDTH, adds the container and content paddings,
 * stacks a spacer row and, for the note type, two item rows, then hands the totals to setMenuSize.
 * A click hides the dialog through the activity before checking which button was hit. The arrow's
 * vertical span is exposed for callers that align to it.
 */
package com.edu.lyphone.teaPhone.teacher.ebeans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.io.File;

public class CTeacherPopMenuLayout extends CPopMenuLayout implements View.OnClickListener
{
	private AbstractTeacherActivity activity;
	
	public static final int DLGTYPE_NOTE_POPMENU = 0;
	
	private int dlgType = DLGTYPE_NOTE_POPMENU;
	private LinearLayout contentLayout;
    private CIconButton firstButton;
    private CIconButton secondButton;
    /**
     * Row height in dp, converted to pixels for each item.
     */
    private int itemMargin = 50;
    
    /**
     * The object the menu acts on; onClick only handles it as a File.
     */
    private Object target;



	public CTeacherPopMenuLayout(AbstractTeacherActivity ctx, int dlgType, Object obj)
	{
		super(ctx);

		this.activity = ctx;
		this.dlgType = dlgType;
		target = obj;

		// Height is rebuilt from zero by adding each piece below.
		HEIGHT = 0;

		// width before the paddings are added
		int btnW = WIDTH;

		ViewGroup contextLayout = getMenuContainer();

		int padding = 0;

		padding = TeacherUtility.dip2px(getContext(), 7);
		contextLayout.setPadding(padding, 0, padding, 0);

		// Both 7 dp side paddings count toward the width: with the 310 dp default this gives 324
		// dp, and the 3 dp content paddings below bring it to 330 dp.
		WIDTH = WIDTH + padding + padding;
		HEIGHT += 0;

		contentLayout = new LinearLayout(activity);
		padding = TeacherUtility.dip2px(getContext(), 3);
		contentLayout.setPadding(padding, 0, padding, TeacherUtility.dip2px(getContext(), 5));
		
		WIDTH = WIDTH + padding + padding;
		HEIGHT += 0 + TeacherUtility.dip2px(getContext(), 5);
		
        contextLayout.addView(contentLayout, new LinearLayout.LayoutParams(WIDTH, LinearLayout.LayoutParams.MATCH_PARENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		int dlgWidth = WIDTH;
		int dlgHeight = HEIGHT;

		// With the 5 dp bottom padding, the spacer ends at 5 + 10 + 26 = 41 dp, which becomes
		// dlgHeight below.
		int btnY = dlgHeight + TeacherUtility.dip2px(getContext(), 10);
		int btnH = TeacherUtility.dip2px(getContext(), 26);

		// An empty view of the original width and button height reserves space at the top of the
		// content column.
		contentLayout.addView(new LinearLayout(activity), new LinearLayout.LayoutParams(btnW, btnH));

				 
		dlgHeight = btnY + btnH;

		TeacherUtility.dip2px(getContext(), 6);
		int iButtonHeight = TeacherUtility.dip2px(getContext(), itemMargin);
		if (dlgType == DLGTYPE_NOTE_POPMENU) {

			firstButton.setBackgroundColor(CDialogLayout.HIGHLIGHT_COLOR);
			secondButton.setBackgroundColor(CDialogLayout.HIGHLIGHT_COLOR);
			secondButton.setHaveLine(false);
			
			// Two item rows of 50 dp each bring the note menu to 141 dp.
			dlgHeight = dlgHeight + iButtonHeight + iButtonHeight;
		}
		
		// setMenuSize adds the arrow width, so the window is about 349 dp wide including the 19 dp
		// arrow.
		setMenuSize(dlgWidth, dlgHeight);
	}

	@Override
	public void onClick(View v)
	{
		// Hides the dialog on any click, before the target is checked.
		this.activity.dialogHide();

        if (secondButton != null && secondButton == v) {
            if ((target instanceof File) && target != null) {

            }
        } else if (firstButton != null && firstButton == v && target instanceof File) {
        	File file = (File)target;
        }
	}
	
	/**
	 * Returns null if the arrow has not been drawn yet.
	 */
	public float[] getPopMenuLayoutArrowLocationLine(){
		if (arrowLayout != null)
			return arrowLayout.getArrowLocationLine();
		
		return null;
	}

}
