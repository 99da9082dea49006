/*
 * Opens EnterMyClassActivity on click, using the adapter's context both to build the intent and to
 * start it. The class and courseware values are those passed at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.edu.lyphone.college.ui.adapter.StudyJoinedCoursewareAdapter;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;

public final class StudyJoinedCoursewareNameEnterClickListener implements View.OnClickListener {
    final StudyJoinedCoursewareAdapter adapter;
    private final int classId;
    private final String className;
    private final String coursewareName;
    private final int coursewareId;
    public StudyJoinedCoursewareNameEnterClickListener(StudyJoinedCoursewareAdapter adapter,
			int classId, String className, String coursewareName, int coursewareId) {
		super();
		this.adapter = adapter;
		this.classId = classId;
		this.className = className;
		this.coursewareName = coursewareName;
		this.coursewareId = coursewareId;
	}
	@Override
	public void onClick(View view) {
		// The activity receives classId and coursewareId as int extras and className and
		// coursewareName as String extras. Any change to these key names or types must be matched
		// where the activity reads them, or it gets default values.
		Intent intent = new Intent(StudyJoinedCoursewareAdapter.getContextOf(this.adapter), EnterMyClassActivity.class);
		intent.putExtra("classId", this.classId);
		intent.putExtra("className", this.className);
		intent.putExtra("coursewareName", this.coursewareName);
		intent.putExtra("coursewareId", this.coursewareId);
		StudyJoinedCoursewareAdapter.getContextOf(this.adapter).startActivity(intent);
	}
}
