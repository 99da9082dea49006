/*
 * Applies a choice from a courseware list to the course-and-class dialog, storing the id at the
 * clicked index and showing the name at the same index.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.dialog.SelectCoursewareAndClassDialog;

import java.util.ArrayList;

/**
 * 课件选择事件监听
 */
public final class CoursewareSelectListener implements DialogInterface.OnClickListener {
	final SelectCoursewareAndClassDialog dialog;
	
	private final String[] names;

	private final ArrayList ids;

	public CoursewareSelectListener(SelectCoursewareAndClassDialog dialog,
			ArrayList list, String[] resultArray) {
		this.dialog = dialog;
		this.ids = list;
		this.names = resultArray;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ids and names are read with the same index, so they must be parallel lists.
		SelectCoursewareAndClassDialog.setCoursewareId(this.dialog, (Integer)this.ids.get(which));
		SelectCoursewareAndClassDialog.getCoursewareText(this.dialog).setText(this.names[which]);
		// 选择课件之后，之前选择的班级去掉
		SelectCoursewareAndClassDialog.setClassId(this.dialog, 0);
		SelectCoursewareAndClassDialog.getClassText(this.dialog).setText("");
	}
}
