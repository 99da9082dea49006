package unnamed;

import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.TimerTask;
import com.edu.lyphone.R;

public final class CProgressDialogTimeoutTask extends TimerTask {  
// 等待框超时
final CProgressDialog dialog;

public CProgressDialogTimeoutTask(CProgressDialog dialog) {
	this.dialog=dialog;
}

@Override
public final void run() {
	if (CProgressDialog.getHandler() != null) {
		Message m = CProgressDialog.getHandler().obtainMessage(); 
		m.what = -1;
		m.obj = dialog.getContext().getString( R.string.net_error );
		CProgressDialog.getHandler().sendMessage( m );
	}
}  
}
