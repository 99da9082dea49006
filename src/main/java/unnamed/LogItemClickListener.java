/*
 * On click, starts the activity class given at construction and passes hdId, value and count as
 * string extras. The Intent's component comes from MainActivityLog's static instance, while the
 * launch goes through the adapter's context, so that instance must be set when a row is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.edu.lyphone.teaPhone.student.ui.adapter.ActivityLogListAdapter;
import com.edu.lyphone.teaPhone.student.ui.log.MainActivityLog;

public final class LogItemClickListener implements View.OnClickListener {
	public LogItemClickListener(ActivityLogListAdapter adapter,Class targetClass,String hdId,String value,String count) {
		this.adapter = adapter;
		this.targetClass = targetClass;
		this.hdId = hdId;
		this.value = value;
		this.count = count;
	}
	final ActivityLogListAdapter adapter;
	private final Class targetClass;
	private final String hdId;
	private final String value;
	private final String count;
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(MainActivityLog.getInstance(), targetClass);
		// The target activity has to read these same three extra names.
		intent.putExtra("hdId", hdId);
		intent.putExtra("value", value);
		intent.putExtra("count", count);
		ActivityLogListAdapter.getContext(adapter).startActivity(intent);
	}
}
