/*
 * Hosts the login, forgotten-password, password-reset and three-step registration pages as
 * fragments stacked in one container. Each forward action adds a new fragment, links it to the
 * page below with setLastFragment, and makes it currentFragment. Backward actions follow those
 * links, removing pages and showing the one below. The registration steps fill one shared
 * RegisterInfo in turn: phone, password and code, then personal details, then account. The back
 * key is routed through currentFragment rather than the system fragment back stack.
 */
package com.edu.lyphone.college.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.edu.lyphone.college.dialog.IpSetDialog;
import com.edu.lyphone.college.model.RegisterInfo;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.loginReg.LoginForgetPwdFragment;
import com.edu.lyphone.college.ui.fragment.loginReg.LoginPwdResetFragment;
import com.edu.lyphone.college.ui.fragment.loginReg.LoginRegisterFragment;
import com.edu.lyphone.college.ui.fragment.loginReg.RegisterFirstFragment;
import com.edu.lyphone.college.ui.fragment.loginReg.RegisterOrgFragment;
import com.edu.lyphone.college.ui.fragment.loginReg.RegisterPersonFragment;
import com.edu.lyphone.college.ui.fragment.loginReg.RegisterSuccessFragment;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.R;

/**
 * 账户管理活动：登陆、注册
 */

public class LoginRegisterActivity extends Activity {

    /**
     * Created fresh in registerAction, and created lazily in resetPwdAction.
     * identifyingCodeAction, personInfoAction and orgAction use it without a null check, so they
     * expect registerAction to have run first.
     */
    private RegisterInfo registerInfo;

    private RegisterPersonFragment registerPersonFragment;

    private LoginForgetPwdFragment forgetPwdFragment;

    private LoginPwdResetFragment resetPwdFragment;

    private LoginRegisterFragment loginFragment;

    private RegisterFirstFragment registerFirstFragment;

    private RegisterOrgFragment registerOrgFragment;

    private RegisterSuccessFragment registerSuccessFragment;

    /**
     * The page currently on top. Its getLastFragment chain leads down to loginFragment, which
     * never has setLastFragment called on it here.
     */
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature is called before setContentView, which Android requires for window
        // features.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_college_login_register);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On restore, the login page is reused by its tag and every other known page tag is
        // removed in the same transaction.
        if (savedInstanceState != null) {
            // Restored pages carry no lastFragment links, so only the login page is kept.
            loginFragment = (LoginRegisterFragment) fragmentManager.findFragmentByTag("LoginRegisterFragment");
            String[] pageTags = {"LoginForgetPwdFragment", "LoginPwdResetFragment", "RegisterFirstFragment",
                    "RegisterPersonFragment", "RegisterOrgFragment", "RegisterSuccessFragment"};
            for (String tag : pageTags) {
                Fragment restored = fragmentManager.findFragmentByTag(tag);
                if (restored != null) {
                    transaction.remove(restored);
                }
            }
        }
        // On a fresh start, or when no saved login page is found, a new one is added under the tag
        // the restore path looks up.
        if(loginFragment == null) {
            loginFragment = new LoginRegisterFragment();
            transaction.add(R.id.login_fragement_place, loginFragment, "LoginRegisterFragment");
        } else {
            transaction.show(loginFragment);
        }
        this.currentFragment = loginFragment;

        // One commit applies the removals and the add or show together.
        transaction.commit();
    }

    /**
     * Returns the "isLogout" boolean extra, or false if it is missing.
     */
    public boolean getIsLogout() {
        return this.getIntent().getBooleanExtra("isLogout", false);
    }


    public RegisterInfo getRegisterInfo() {
        return registerInfo;
    }

    public void setRegisterInfo(RegisterInfo registerInfo) {
        this.registerInfo = registerInfo;
    }


    // 返回上一部分
    public void toLastFragmentAction(View view) {
        //个别页面销毁动作
        if(currentFragment != null && currentFragment.getLastFragment() != null){
            // Only the first registration page and the forgotten-password page get dispose()
            // before they are removed.
            if (currentFragment == registerFirstFragment) {
                registerFirstFragment.dispose();
            } else if (currentFragment == forgetPwdFragment) {
                forgetPwdFragment.dispose();
            }
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Removes the top page and shows its linked page. For example, back on the reset page
            // returns to the forgotten-password page.
            transaction.remove(currentFragment);
            currentFragment =  currentFragment.getLastFragment();
            transaction.show(currentFragment);
            transaction.commit();
        }
    }

    // 登入模块=======================================================================

    /**
     *
     * @Description 忘记密码
     */
    public void forgetPwdAction(View view) {

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Each call creates a new instance and overwrites the field, and the new page is linked to
        // the login page.
        forgetPwdFragment = new LoginForgetPwdFragment();
        transaction.add(R.id.login_fragement_place, forgetPwdFragment, "LoginForgetPwdFragment");
        this.currentFragment = forgetPwdFragment;
        this.currentFragment.setLastFragment(loginFragment);
        // The transaction goes on the fragment back stack, but onBackPressed never calls super, so
        // the back key does not pop it.
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Walks the link chain, removing each page until it reaches one with no link, then shows it in
     * one transaction. From the org page this removes the org, person and first registration pages
     * and shows login.
     */
    public void goFirstPage() {
        //先移除本层页面
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        while(currentFragment != null && currentFragment.getLastFragment() != null){
            transaction.remove(currentFragment);
            currentFragment = currentFragment.getLastFragment();
        }
        transaction.show(currentFragment);
        transaction.commit();
    }

    public void goLoginPage(View view) {
        //个别页面销毁动作
        if (currentFragment == registerFirstFragment) {
            registerFirstFragment.dispose();
        } else if (currentFragment == forgetPwdFragment) {
            forgetPwdFragment.dispose();
        }
        goFirstPage();
    }

    /**
     *
     * @Description 重置密码
     * @param view
     * @param phone  账号手机号
     */
    public void resetPwdAction(View view,String phone) {
        // Can be reached without starting registration, so RegisterInfo is created here if needed.
        if(registerInfo == null){
            registerInfo = new RegisterInfo();
        }
        registerInfo.setPhone(phone);
        //再显示下一页
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        resetPwdFragment = new LoginPwdResetFragment();
        transaction.add(R.id.login_fragement_place, resetPwdFragment, "LoginPwdResetFragment");
        this.currentFragment = resetPwdFragment;
        // Links the reset page to the forgotten-password page, which resetPwdRtnAction relies on
        // when it removes both.
        this.currentFragment.setLastFragment(forgetPwdFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     *
     * @Description 重置密码完成返回
     * @param view
     */
    public void resetPwdRtnAction(View view) {
        //先移除本层页面
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Removes exactly the top page and the page it links to, then jumps straight to
        // loginFragment. This expects the reset page to be on top.
        transaction.remove(currentFragment); // resetPwdFragment
        transaction.remove(currentFragment.getLastFragment()); // forgetPwdFragment
        currentFragment = loginFragment;
        transaction.show(currentFragment);
        transaction.commit();
        //隐藏键盘
        SystemUtil.hideInputMethod(this);
    }

    // =====================================================================注册部分
    public void registerAction(View view) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        registerFirstFragment = new RegisterFirstFragment();
        transaction.add(R.id.login_fragement_place, registerFirstFragment, "RegisterFirstFragment");
        this.currentFragment = registerFirstFragment;
        this.currentFragment.setLastFragment(loginFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // Starting registration always replaces any earlier RegisterInfo, so a half-filled draft
        // is discarded.
        registerInfo = new RegisterInfo();
    }

    /**
     * First registration step: stores phone, password and verification code, then opens the
     * personal-details page linked back to the first page.
     */
    public void identifyingCodeAction(View view, String phone, String password, String vertifyCode) {
        registerInfo.setPhone(phone);
        registerInfo.setPassword(password);
        registerInfo.setVertifyCode(vertifyCode);
        //再显示下一页
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        registerPersonFragment = new RegisterPersonFragment();
        transaction.add(R.id.login_fragement_place, registerPersonFragment, "RegisterPersonFragment");
        this.currentFragment = registerPersonFragment;
        this.currentFragment.setLastFragment(registerFirstFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Second step: stores the personal and region fields, then opens the organisation page linked
     * back to the personal page.
     */
    public void personInfoAction(View view, String realName, String sex, String identity, String orgType, String regionName, String regionCode, String cityName, String cityCode) {
        registerInfo.setRealName(realName);
        registerInfo.setSex(sex);
        registerInfo.setIdentity(identity);
        registerInfo.setOrgType(orgType);
        registerInfo.setRegionName(regionName);
        registerInfo.setRegionCode(regionCode);
        registerInfo.setCityName(cityName);
        registerInfo.setCityCode(cityCode);
        //再显示下一页
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        registerOrgFragment = new RegisterOrgFragment();
        transaction.add(R.id.login_fragement_place, registerOrgFragment, "RegisterOrgFragment");
        this.currentFragment = registerOrgFragment;
        this.currentFragment.setLastFragment(registerPersonFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Final step: stores the account and shows the success page linked back to the organisation
     * page.
     */
    public void orgAction(View view, String account) {
        registerInfo.setAccount(account);
        //再显示下一页
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        registerSuccessFragment = new RegisterSuccessFragment();
        transaction.add(R.id.login_fragement_place, registerSuccessFragment, "RegisterSuccessFragment");
        this.currentFragment = registerSuccessFragment;
        this.currentFragment.setLastFragment(registerOrgFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void ipCfgAction(View view) {
        new IpSetDialog(LoginRegisterActivity.this).show();
    }

    @Override
    public void onBackPressed() {
        //back键不使用父类的
        if (currentFragment == registerOrgFragment) {
            toLastFragmentAction(null);
        }else if(currentFragment == loginFragment){
            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.college_login_dl_message));
            builder.setPositiveButton(getResources().getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the confirm button finishes the activity, and cancel just closes the
                    // dialog.
                    finish();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.common_cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            android.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }else{
            goLoginPage(null);
        }
    }
}
