package unnamed;

import android.os.Message;

import com.edu.lyphone.college.ui.fragment.loginReg.LoginForgetPwdFragment;

import java.util.TimerTask;

/**
 * LoginForgetPwdFragment中的定时任务.
 * 向 handler 发送消息
 */
public final class LoginForgetPwdTimerTask extends TimerTask {

    /**
     * The fragment.
     */
    final LoginForgetPwdFragment fragment;

    /**
     * Instantiates a new login forget pwd timer task.
     *
     * @param fragment the fragment
     */
    public LoginForgetPwdTimerTask(LoginForgetPwdFragment fragment) {
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see java.util.TimerTask#run()
     */
    @Override
    public void run() {
        Message message = new Message();
        // Must match the code the fragment's handler checks; RegisterFirstTimerTask sends the same
        // value.
        message.what = -16777212;
        // run() executes on the Timer's thread. Sending through the handler moves the work to the
        // handler's thread.
        LoginForgetPwdFragment.obtainHandler(fragment).sendMessage(message);
    }

}
