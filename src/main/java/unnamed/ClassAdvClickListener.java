/*
 * Opens the class notice detail screen when a row is clicked. It passes the title, content, sender
 * and send time captured at construction as intent extras, with the "action" extra fixed to
 * "detail". The context used both to build and to start the intent comes from the adapter through
 * its static accessor.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.edu.lyphone.college.ui.adapter.ClassAdvAdapter;
import com.edu.lyphone.college.ui.fragment.myStudy.classAdv.ClassAdvDetailActivity;

public final class ClassAdvClickListener implements
		android.view.View.OnClickListener {

	public final void onClick(View view) {

		Intent intent = new Intent(ClassAdvAdapter.getContext(adapter),
				ClassAdvDetailActivity.class);
		intent.putExtra("action", "detail");
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("sendPerson", sendPerson);
		intent.putExtra("sendTime", sendTime);
		ClassAdvAdapter.getContext(adapter).startActivity(intent);
	}

	public ClassAdvClickListener(final ClassAdvAdapter adapter, final String title, final String content, final String sendPerson,
			final String sendTime) {
		this.adapter = adapter;
		this.title = title;
		this.content = content;
		this.sendPerson = sendPerson;
		this.sendTime = sendTime;
	}

	final ClassAdvAdapter adapter;
	private final String title;
	private final String content;
	private final String sendPerson;
	private final String sendTime;
}
