package unnamed;

import android.os.Message;

import com.edu.lyphone.college.ui.fragment.loginReg.RegisterFirstFragment;

import java.util.TimerTask;

/**
 * RegisterFirstFragment中的定时任务.
 * 向 handler 发送消息
 */
public final class RegisterFirstTimerTask extends TimerTask {

    /**
     * The fragment.
     */
    final RegisterFirstFragment fragment;

    /**
     * Instantiates a new register first timer task.
     *
     * @param fragment the fragment
     */
    public RegisterFirstTimerTask(RegisterFirstFragment fragment) {
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see java.util.TimerTask#run()
     */
    @Override
    public void run() {
        Message message = new Message();
        // Must match the code the fragment's handler checks; LoginForgetPwdTimerTask sends the
        // same value.
        message.what = -16777212;
        // run() is on the Timer's thread. Posting through the handler moves the work to the
        // handler's thread.
        RegisterFirstFragment.getFragmentHandler(fragment).sendMessage(message);
    }

}
