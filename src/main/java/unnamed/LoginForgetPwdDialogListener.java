package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.loginReg.LoginForgetPwdFragment;

/**
 * LoginForgetPwdFragment中的监听器.
 * 对话框确认后返回第一页
 */
public final class LoginForgetPwdDialogListener implements DialogInterface.OnClickListener {

    /**
     * The fragment.
     */
    final LoginForgetPwdFragment fragment;

    /**
     * Instantiates a new login forget pwd dialog listener.
     *
     * @param fragment the fragment
     */
    public LoginForgetPwdDialogListener(LoginForgetPwdFragment fragment) {
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Goes back to the first page for whichever button is pressed, since which is not checked.
        LoginForgetPwdFragment.getRegisterActivity(fragment).goFirstPage();
    }

}
