/*
 * Handles a "d" vote on a photo wall item, the mirror of the "c" handler. With no record for the
 * key, only the count text goes through applyVote. With a "c" record, both the like and count
 * texts are rewritten, and the count call passes true as the second flag. With a "d" record,
 * nothing changes locally.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.student.ui.activity.PhotoWallActivity;
import com.edu.lyphone.teaPhone.student.ui.adapter.PhotoWallDetailShowAdapter;

public final class PhotoWallVoteDListener implements View.OnClickListener {
		public PhotoWallVoteDListener(PhotoWallDetailShowAdapter adapter,String key,TextView likeView,int index,TextView countView) {
			this.adapter = adapter;
			this.key = key;
			this.likeView = likeView;
			this.index = index;
			this.countView = countView;
		}
		final PhotoWallDetailShowAdapter adapter;
		private final String key;
		private final TextView likeView;
		private final int index;
		private final TextView countView;
		@Override
		public final void onClick(View v) {
			// DC的互斥处理
			if (PhotoWallDetailShowAdapter.getVoteRecords(adapter).containsKey(key)) {
				// The record value must be a String for this cast; only the value "c" triggers the
				// switch.
				if (((String) PhotoWallDetailShowAdapter.getVoteRecords(adapter).get(key)).toString().equals("c")) {
					// The like text is rewritten with both flags false, while the count call below
					// sets both to true.
					likeView.setText(PhotoWallDetailShowAdapter.applyVote(adapter, likeView.getText().toString(), key, "d",false, false, index));
					countView.setText(PhotoWallDetailShowAdapter.applyVote(adapter, countView.getText().toString(), key, "d", true, true,
							index));
				}
			} else {
				countView.setText(PhotoWallDetailShowAdapter.applyVote(adapter, countView.getText().toString(), key, "d", true, false,
						index));
			}
			// Sent on every click, even when the record was already "d", via PhotoWallActivity's
			// static instance.
			PhotoWallActivity.getInstance_2().sendDCAction("d",key);
		}

	}
