package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.model.RecorderDetailInfo;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForStudyRecorder;
import com.sysafen.net.offline.json.ErrorCons;

import org.json.JSONObject;

/**
 * Handles the codes ControlRequestTask posts: -16777215 when the request threw, -16777214 for a
 * success JSON, and -16777213 for a server error code.
 */
public final class StudyRecorderSearchMessageHandler implements Handler.Callback {
	final SearchActivityForStudyRecorder recorder;
	private final RecorderDetailInfo info;

	public StudyRecorderSearchMessageHandler(SearchActivityForStudyRecorder recorder, RecorderDetailInfo info) {
		super();
		this.recorder = recorder;
		this.info = info;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		// The dialog is closed before dispatch, so every outcome, including unknown codes, ends
		// the wait.
		if (SearchActivityForStudyRecorder.getProgressDialog(recorder) != null) {
			SearchActivityForStudyRecorder.getProgressDialog(recorder).dismiss();
			SearchActivityForStudyRecorder.clearProgressDialog(recorder);
		}
		int what = msg.what;
		switch (what) {
		// The request itself failed, so a fixed error text is shown.
		case  - 16777215:
			SearchActivityForStudyRecorder.getErrView(recorder).setVisibility(View.VISIBLE);
			CharSequence toastErrText = recorder.getResources().getString(R.string.connect_stu_error);
			SearchActivityForStudyRecorder.getErrView(recorder).setText(toastErrText);
			break;
		case  - 16777214:
			if ((msg.obj != null) && (msg.obj instanceof JSONObject)) {
				JSONObject obj = (JSONObject)msg.obj;
				try {
					// Only a getStandardTime reply is acted on; other successful methods are
					// ignored.
					if (obj.has("method") && obj.getString("method").equals("getStandardTime")) {

						if (obj.has("result")) {
							// the required delay is given in minutes
							int delayTime = Integer.parseInt(info.getCondInfo().getContent());
							long standardTime = obj.getLong("result");
							long uploadTime = 0L;
							// Type 1 measures from the last download, others from the view time;
							// the elapsed time is compared in milliseconds below.
							if (info.getTaskOrActiveType() == 1) {
								uploadTime = standardTime - info.getLastdownloadTime();
							} else {
								uploadTime = standardTime - info.getViewTime();
							}

							// Example: a delay of 5 needs at least 300000 ms elapsed; less shows
							// an alert and submits nothing.
							if(uploadTime < (delayTime * 60 * 1000)) {
								recorder.showAlter(R.string.read_time_short);
								break;
							}

							// Submitted in minutes as a float string; for example, 450000 ms gives
							// "7.5".
							String readTime = "" + uploadTime / 60000.0f;
							SearchActivityForStudyRecorder.submitReadTimeFor(recorder, info, readTime.toString());
						}
					}
				} catch (Exception e) {
				}
			}
			break;
		case  - 16777213:
			// A token error goes to login with isLogout set and closes this screen; other codes
			// show the server's message.
			if (msg.arg1 == ErrorCons.SYSTEM_TOKEN_ERROR.intValue()) {
				Intent intent = new Intent(recorder, LoginRegisterActivity.class);
				intent.putExtra("isLogout", true);
				recorder.startActivity(intent);
				recorder.finish();
				Toast.makeText(recorder, R.string.token_is_out, Toast.LENGTH_LONG).show();
			} else {
				SearchActivityForStudyRecorder.getErrView(recorder).setVisibility(View.VISIBLE);
				String error = (String)msg.obj;
				SearchActivityForStudyRecorder.getErrView(recorder).setText(error);
			}
			break;

		default:
			break;
		}

		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
