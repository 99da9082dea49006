/*
 * Handler callback for StudyRecorderFragment that processes replies about one recorder item. Each
 * message first closes and clears the progress dialog, then is routed by msg.what. Code -16777215
 * shows the connect_stu_error text in the error view. Code -16777214 takes a getStandardTime reply
 * and checks whether enough minutes have passed before the read time is submitted. Code -16777213
 * handles errors, sending a user whose token has expired back to login. Each branch returns false.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.model.RecorderDetailInfo;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.StudyRecorderFragment;
import com.sysafen.net.offline.json.ErrorCons;

import org.json.JSONObject;

public final class StudyRecorderMessageHandler implements Handler.Callback {
	final StudyRecorderFragment fragment;
	private final RecorderDetailInfo info;

	public StudyRecorderMessageHandler(StudyRecorderFragment fragment,
			RecorderDetailInfo info)
	{
		this.fragment = fragment;
		this.info = info;
	}

	public final boolean handleMessage(Message msg) {
		if (StudyRecorderFragment.getProgressDialog(this.fragment) != null) {
			StudyRecorderFragment.getProgressDialog(this.fragment).dismiss();
			StudyRecorderFragment.clearProgressDialog(this.fragment);
		}
		switch (msg.what) {
		default:
			return false;
		case -16777215:
			StudyRecorderFragment.getErrView(this.fragment).setVisibility(View.VISIBLE);
			String str = this.fragment.getResources().getString(R.string.connect_stu_error);
			StudyRecorderFragment.getErrView(this.fragment).setText(str);
			return false;
		case -16777214:
			if ((msg.obj != null) && ((msg.obj instanceof JSONObject))) {
				JSONObject json = (JSONObject) msg.obj;
				try {
					if ((json.has("method"))
							&& (json.getString("method").equals("getStandardTime")) &&
							(json.has("result"))) {
						// The condition content holds the required minutes as a decimal integer
						// string; a non-numeric value throws, and the catch ignores the message.
						int i = Integer.parseInt(this.info.getCondInfo().getContent());
						long l = json.getLong("result");
						// The reply's result is the current time. Type 1 measures elapsed time
						// from the last download time, and any other type measures it from the
						// view time.
						if (this.info.getTaskOrActiveType() == 1) {
							l -= this.info.getLastdownloadTime();
						} else {
							l -= this.info.getViewTime();
						}
						// elapsed time must reach the required number of minutes
						if (l < i * 60000) {
							StudyRecorderFragment.getClassActivity(this.fragment).showAlter(R.string.read_time_short);
						} else {
							// Elapsed milliseconds are sent as minutes in a string; e.g. 150000 ms
							// against 2 required minutes passes 120000 and submits "2.5".
							StudyRecorderFragment.submitReadTime(this.fragment, this.info, "" +
									(float) l / 60000.0F);
						}
					}
					return false;
				} catch (Exception e) {
				}
			}
			return false;
		case -16777213:
			// A token error starts LoginRegisterActivity with isLogout set, finishes the current
			// activity and shows a toast. Any other error code writes msg.obj into the error view,
			// so msg.obj must be a String.
			if (msg.arg1 == ErrorCons.SYSTEM_TOKEN_ERROR.intValue()) {
				Intent intent = new Intent(this.fragment.getActivity(), LoginRegisterActivity.class);
				intent.putExtra("isLogout", true);
				this.fragment.startActivity(intent);
				this.fragment.getActivity().finish();
				Toast.makeText(this.fragment.getActivity(), R.string.token_is_out, Toast.LENGTH_LONG).show();
				return false;
			}
			StudyRecorderFragment.getErrView(this.fragment).setVisibility(View.VISIBLE);
			StudyRecorderFragment.getErrView(this.fragment).setText((String) msg.obj);
			return false;
		}
	}
}
