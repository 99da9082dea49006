/*
 * Timer task that, on each run, sends one message with a fixed what code to
 * PersonChangePhoneFragment's handler.
 */
package unnamed;

import android.os.Message;

import com.edu.lyphone.college.ui.fragment.person.PersonChangePhoneFragment;

import java.util.TimerTask;

public final class SendMessageTimerTask extends TimerTask{
	
	final PersonChangePhoneFragment fragment;
	public SendMessageTimerTask(PersonChangePhoneFragment fragment){
		
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		Message msg = new Message();
		// The shifts combine to 0xFF000004, which is negative as a Java int.
		msg.what = (0xff << 24) | (0x00 << 16) | (0x00 << 8) | 0x04;	
		PersonChangePhoneFragment.fragmentHandler(fragment).sendMessage(msg);
	}

}
