package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.loginReg.LoginPwdResetFragment;

/**
 * LoginPwdResetFragment中的监听器.
 * 对话框确认后返回第一页
 */
public final class LoginPwdResetDialogListener implements DialogInterface.OnClickListener {

    /**
     * The fragment.
     */
    final LoginPwdResetFragment fragment;

    /**
     * Instantiates a new login pwd reset dialog listener.
     *
     * @param fragment the fragment
     */
    public LoginPwdResetDialogListener(LoginPwdResetFragment fragment) {
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Returns to the first page for any dialog button; which is not looked at.
        LoginPwdResetFragment.getRegisterActivity(fragment).goFirstPage();
    }

}
