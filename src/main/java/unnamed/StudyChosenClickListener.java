/*
 * Click listener for option views in StudyChosenActivity. The clicked view is cast to TextView and
 * passed to toggleOption, so it may only be set on TextViews.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyChosenActivity;

public final class StudyChosenClickListener implements View.OnClickListener {
	final StudyChosenActivity activity;

	public StudyChosenClickListener(StudyChosenActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		StudyChosenActivity.toggleOption(this.activity, (TextView) view);
	}
}
