/*
 * Runs the first registration step, where the user's phone number is verified by a code. Asking
 * for a code sends "checkUserRegisterInfo" first; when that reply arrives, "sendSmsCode" goes out
 * and a Timer starts RegisterFirstTimerTask every second. The task's tick messages count the code
 * button down from 60 seconds. Pressing next checks the code, phone and both passwords, then sends
 * "checkSmsCode". A reply to that passes phone, password and code to
 * LoginRegisterActivity.identifyingCodeAction. dispose stops the countdown at its end, on that
 * handover and in onDestroyView.
 */
package com.edu.lyphone.college.ui.fragment.loginReg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.RegisterFirstTimerTask;

public class RegisterFirstFragment extends BaseFragment implements View.OnClickListener {

    private EditText phoneInput;

    private EditText passwordInput;

    private EditText confirmInput;

    private ImageView passwordToggle;

    private Button nextButton;

    private EditText codeInput;

    private Button getCodeButton;

    /**
     * The host is cast to LoginRegisterActivity, so this fragment needs that activity as its host.
     */
    private LoginRegisterActivity loginRegisterActivity;

    private boolean passwordVisible;

    /**
     * Timer and task are non-null only while a countdown runs; dispose resets both.
     */
    private Timer countdownTimer;

    private TimerTask countdownTask;

    /**
     * Time in milliseconds when sendSmsCode was last sent; each tick works out the remaining
     * seconds from it.
     */
    private long lastCodeSentTime = 0;

    private CProgressDialog progressDialog;

    /**
     * Static accessor exposing the base class's handler to code outside this class.
     */
    public static Handler getFragmentHandler(RegisterFirstFragment fragment) {
        return fragment.mHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_register_first, null);
        phoneInput = (EditText) view.findViewById(R.id.input_phone);
        passwordInput = (EditText) view.findViewById(R.id.input_register_password);
        confirmInput = (EditText) view.findViewById(R.id.input_retype_pwd);
        passwordToggle = (ImageView) view.findViewById(R.id.toggle_password);
        errView = (TextView) view.findViewById(R.id.errView);
        nextButton = (Button) view.findViewById(R.id.addclassresult_next);
        codeInput = (EditText) view.findViewById(R.id.input_code);
        getCodeButton = (Button) view.findViewById(R.id.getcode);

        getCodeButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        loginRegisterActivity = (LoginRegisterActivity) getActivity();
        return view;
    }

    @Override
    public void onClick(View v) {

        if (v == passwordToggle) {
            passwordToggle.setImageResource(passwordVisible ? R.drawable.login_input_icon_visibility_open1 : R.drawable.login_input_icon_visibility_close1);
            passwordVisible = !passwordVisible;
            passwordInput.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Both password fields switch together so they always show the same way.
            confirmInput.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        } else if (v == getCodeButton) {
            try {
                String msg = null;
                // The phone is checked for being empty first, then for format; the first failing
                // check picks the message.
                if (RegularUtil.isEmpty(phoneInput.getText())) {
                    msg = this.getResources().getString(R.string.register_phone_cannot_null);
                } else if (!SystemUtil.isMobileNO(phoneInput.getText().toString().trim())) {
                    msg = this.getResources().getString(R.string.register_input_phone_error);
                }
                if (msg != null) {
                    errView.setVisibility(View.VISIBLE);
                    errView.setText(msg);
                } else {
                    // The button stays disabled until the countdown ends or the base handler
                    // rejects a reply.
                    getCodeButton.setEnabled(false);
                    codeInput.setText("");
                    progressDialog = CProgressDialog.createDialog(getActivity());
                    progressDialog.show();
                    JSONObject json = new JSONObject();
                    json.put("phone", phoneInput.getText().toString().trim());
                    // This request only checks the phone; the SMS code is requested when its reply
                    // comes back.
                    NetUtil.sendGetMessage(json, "checkUserRegisterInfo", getHandler());
                }
            } catch (Exception e) {
            }
        } else if (v == nextButton) {
            // Checks run in a fixed order (code, phone, passwords), and the first failure gives
            // the message. Example: a valid code and phone with password "abc12" twice fails the 6
            // to 18 length rule and shows user_password_error.
            errView.setVisibility(View.GONE);
            String phone = null;
            String code = null;
            String password = null;
            String confirm = null;
            String msg = null;
            if (!RegularUtil.isEmpty(codeInput.getText())) {
                code = codeInput.getText().toString().trim();
                if (!code.matches("\\w+")) {
                    msg = this.getResources().getString(R.string.register_input_identifyingCode_error);
                }
            } else {
                msg = this.getResources().getString(R.string.register_identifyingCode_cannot_null);

            }
            if (msg == null) {
                if (!RegularUtil.isEmpty(phoneInput.getText())) {
                    phone = phoneInput.getText().toString().trim();
                    if (SystemUtil.isMobileNO(phone)) {
                        if (RegularUtil.isEmpty(passwordInput.getText()) || RegularUtil.isEmpty(confirmInput.getText())) {
                            msg = this.getResources().getString(R.string.user_password_cannot_null);
                        } else {
                            password = passwordInput.getText().toString().trim();
                            confirm = confirmInput.getText().toString().trim();
                            // Both values are compared after trimming, so trailing spaces in one
                            // field do not cause a mismatch.
                            if (password.length() != confirm.length() || !password.equals(confirm)) {
                                msg = this.getResources().getString(R.string.register_input_twice_password_inconformity);
                            } else if (password.length() < 6 || password.length() > 18) {
                                msg = this.getResources().getString(R.string.user_password_error);
                            } else {
                                if (!password.matches("\\w+")) {
                                    msg = this.getResources().getString(R.string.user_password_verification_fail);
                                }
                            }
                        }
                    } else {
                        msg = this.getResources().getString(R.string.register_input_phone_error);
                    }
                } else {
                    msg = this.getResources().getString(R.string.register_phone_cannot_null);
                }
            }
            if (msg != null) {
                errView.setVisibility(View.VISIBLE);
                errView.setText(msg);
            } else {
                try {
                    progressDialog = CProgressDialog.createDialog(getActivity());
                    progressDialog.show();
                    JSONObject json = new JSONObject();
                    // Only the phone and code go to the server here; the password stays local
                    // until identifyingCodeAction.
                    json.put("messageType", "register");
                    json.put("phone", phone);
                    json.put("vertifyCode", code);
                    NetUtil.sendGetMessage(json, "checkSmsCode", getHandler());
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is stopped before the view goes away, so no later tick uses getCodeButton.
        dispose();
        super.onDestroyView();
    }

    /**
     * The null checks let this run even when no countdown is active.
     */
    public void dispose() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownTimer = null;
        countdownTask = null;
    }

    @Override
    public boolean handleMessage(Message message) {
        // countdown tick posted by the timer task
        if (message.what == -16777212) {
            // Whole seconds since the code was sent, rounded down. Example: 15.7 s gives 15, so
            // the label shows 45. From 60 on, the button is restored and the timer stopped.
            int useTime = (int) ((System.currentTimeMillis() - lastCodeSentTime) / 1000);
            if (useTime < 60) {
                getCodeButton.setText("重新获取验证码(" + (60 - useTime) + ")秒");
            } else {
                getCodeButton.setText("获取验证码");
                getCodeButton.setEnabled(true);
                dispose();
            }
            return true;
        } else {
            // Every message except a tick closes the current dialog.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (super.handleMessage(message)) {
                switch (message.what) {
                    case -16777214:
                        JSONObject json = (JSONObject) message.obj;
                        try {
                            // Replies are routed by their "method" field; a reply without one is
                            // ignored.
                            if (json.has("method")) {
                                String method = json.getString("method");
                                if (method.equals("sendSmsCode")) {
                                    // The countdown already started when this request went out, so
                                    // nothing else happens here.
                                    return false;
                                } else if (method.equals("checkSmsCode")) {
                                    if (loginRegisterActivity != null) {
                                        dispose();
                                        // The first argument passed is null; the other three are
                                        // the trimmed field values.
                                        loginRegisterActivity.identifyingCodeAction(null, phoneInput.getText().toString().trim(), passwordInput.getText().toString().trim(), codeInput.getText().toString().trim());
                                    }
                                } else if (method.equals("checkUserRegisterInfo")) {
                                    // A new dialog with 60000L covers the sendSmsCode request.
                                    // lastCodeSentTime is set right after sending.
                                    progressDialog = CProgressDialog.createDialog(getActivity(), null, 60000L);
                                    progressDialog.show();
                                    JSONObject json_ = new JSONObject();
                                    json_.put("messageType", "register");
                                    json_.put("phone", phoneInput.getText().toString().trim());
                                    NetUtil.sendGetMessage(json_, "sendSmsCode", getHandler());
                                    lastCodeSentTime = System.currentTimeMillis();
                                    // A new timer starts only when none is running, so repeated
                                    // replies do not stack countdowns. The first tick runs at once
                                    // (delay 0), then one follows every 1000 ms.
                                    if (countdownTimer == null) {
                                        countdownTimer = new Timer();
                                        countdownTask = new RegisterFirstTimerTask(this);
                                        countdownTimer.schedule(countdownTask, 0, 1000);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
            } else {
                // The base handler rejected the message, so the button is re-enabled and the user
                // can ask for a code again.
                getCodeButton.setEnabled(true);
            }
        }
        return false;
    }

}
