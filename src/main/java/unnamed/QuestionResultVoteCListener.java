/*
 * Handles a "c" vote on a question result, using the adapter's vote records keyed by item. With no
 * record, only the count text is rewritten through applyVote. With a "d" record, both the like and
 * count texts are rewritten, and the count call passes true as the second flag. With a "c" record,
 * neither text changes.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.student.ui.activity.QuestionActivity;
import com.edu.lyphone.teaPhone.student.ui.adapter.QuestionActivityResultAdapter;

 public final class QuestionResultVoteCListener implements View.OnClickListener {
		public QuestionResultVoteCListener(QuestionActivityResultAdapter adapter,String key,TextView likeView,int index,TextView countView) {
			this.adapter = adapter;
			this.key = key;
			this.likeView = likeView;
			this.index = index;
			this.countView = countView;
		}
		final QuestionActivityResultAdapter adapter;
		private final String key;
		private final TextView likeView;
		private final int index;
		private final TextView countView;

		@Override
		public final void onClick(View v) {
			// DC的互斥处理
			if (QuestionActivityResultAdapter.getVoteRecords(adapter).containsKey(key)) {
				// The records must hold String values for this cast; only the value "d" triggers
				// the switch.
				if (((String) QuestionActivityResultAdapter.getVoteRecords(adapter).get(key)).toString().equals("d")) {
					// The like text is rewritten with both flags false; index is passed through
					// unchanged to applyVote.
					likeView.setText(QuestionActivityResultAdapter.applyVote(adapter, likeView.getText().toString(), key, "c",false, false, index));
					countView.setText(QuestionActivityResultAdapter.applyVote(adapter, countView.getText().toString(), key, "c", true, true,
							index));
				}
			} else {
				countView.setText(QuestionActivityResultAdapter.applyVote(adapter, countView.getText().toString(), key, "c", true, false,
						index));
			}
			// Sent after every click, including a repeat "c", through QuestionActivity's static
			// instance.
			QuestionActivity.getInstance_2().sendDCAction("c",key);
		}

	}
