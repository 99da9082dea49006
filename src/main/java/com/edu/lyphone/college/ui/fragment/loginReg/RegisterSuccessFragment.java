/*
 * Shows the end of registration: a formatted message with the user's name, a suffix that depends
 * on identity, and the account number from RegisterInfo. A single button then sends the user to
 * the activity's first page.
 */
package com.edu.lyphone.college.ui.fragment.loginReg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.model.RegisterInfo;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;

public class RegisterSuccessFragment extends BaseFragment implements View.OnClickListener{
    private LoginRegisterActivity activity;

    private TextView messageText;
    private Button confirmButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_success, null);
        activity = (LoginRegisterActivity)getActivity();
        messageText = (TextView)view.findViewById(R.id.success_register_message);
        confirmButton = (Button)view.findViewById(R.id.submit_btn);

        String msg = getResources().getString(R.string.success_register_message);
        RegisterInfo registerInfo = activity.getRegisterInfo();
        // The format string takes two arguments, the name with its suffix and then the account.
        // Only an identity equal to "student" gets the first suffix; any other value, null
        // included, gets the second.
        msg = String.format(msg, "student".equals(registerInfo.getIdentity())? registerInfo.getRealName() + "同学" : registerInfo.getRealName() + "老师",
                 registerInfo.getAccount());
        messageText.setText(msg);

        confirmButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // The activity null check matches the other registration fragments before goFirstPage is
        // called.
        if (view == confirmButton && activity != null) {
            activity.goFirstPage();
        }
    }
}
