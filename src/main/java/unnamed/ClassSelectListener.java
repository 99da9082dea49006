/*
 * Applies a choice from a class list to the course-and-class dialog: the clicked index picks both
 * the id stored in the dialog and the name shown in its class text.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.dialog.SelectCoursewareAndClassDialog;

import java.util.ArrayList;

/**
 * 班级选择事件监听
 */
public final class ClassSelectListener implements DialogInterface.OnClickListener {
	final SelectCoursewareAndClassDialog dialog;
	
	private final String[] names;

	private final ArrayList ids;

	public ClassSelectListener(SelectCoursewareAndClassDialog dialog,
			ArrayList list, String[] resultArray) {
		this.dialog = dialog;
		this.ids = list;
		this.names = resultArray;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ids and names must be parallel, so index which points at the same class in both.
		SelectCoursewareAndClassDialog.setClassId(this.dialog, (Integer)this.ids.get(which));
		SelectCoursewareAndClassDialog.getClassText(this.dialog).setText(this.names[which]);
	}
}
