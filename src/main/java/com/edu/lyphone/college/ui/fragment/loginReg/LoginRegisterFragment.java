/*
 * Runs the login screen. It pre-fills account and password from the first stored ClientInfo row,
 * or from ClientSocketUtil values when no row exists, and on start may log in by itself. A login
 * sends the account, an MD5 of the password and device details to the "mobileLogin" request
 * through NetUtil, with this fragment's handler as the reply target. The reply goes to
 * handleMessage, which writes the user data into the shared clientInfoList row, saves it through
 * DbUtils and copies it into ClientSocketUtil keys via initBaseInfo. It then opens the next
 * activity and finishes the host. One progressDialog is tracked at a time and cleared whenever a
 * reply arrives.
 */
package com.edu.lyphone.college.ui.fragment.loginReg;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.R;
import com.edu.lyphone.college.model.ClientInfo;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.HeadSculptureFileCallback;

import utility.BaseUtility;
import utility.UpgradeUtil;

public class LoginRegisterFragment extends BaseFragment implements View.OnClickListener {

    private EditText accountInput;

    private EditText passwordInput;

    private ImageView passwordToggle;

    private Button loginButton;

    private Button registerButton;

    private boolean passwordVisible;

    /**
     * Rows read from the ClientInfo table sorted on orderId; element 0 is treated as the current
     * user everywhere. Stays null when the table does not exist or the query fails.
     */
    private List<ClientInfo> clientInfoList;

    private DbUtils dbUtils;

    /**
     * At most one dialog is referenced here; setting the field to null after dismiss lets the null
     * checks skip dialogs that are already closed.
     */
    private CProgressDialog progressDialog = null;

    /**
     * Picks where a successful login leads: LoginActivity when true, MainTabActivity when false.
     */
    private boolean openLoginOnFinish = false;

    /**
     * Static accessor giving code outside this class access to the private login button.
     */
    public static Button getLoginButton(LoginRegisterFragment fragment) {
        return fragment.loginButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_login, null);
        accountInput = (EditText) view.findViewById(R.id.input_account);
        SystemUtil.setCursorDrawableColor(accountInput, R.color.theme_blue);
        passwordInput = (EditText) view.findViewById(R.id.input_password);
        SystemUtil.setCursorDrawableColor(passwordInput, R.color.theme_blue);
        passwordToggle = (ImageView) view.findViewById(R.id.toggle_password);
        errView = (TextView) view.findViewById(R.id.errView);
        loginButton = (Button) view.findViewById(R.id.btn_login);
        registerButton = (Button) view.findViewById(R.id.btn_register);

        passwordToggle.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        // Cleared before any attempt; only a successful login reply sets it back to true.
        CollegeMediator.setWebLogin(false);

        dbUtils = DbUtils.create(getActivity());
        try {
            // On a first run the table is missing, so clientInfoList stays null and the fields
            // fall back to ClientSocketUtil below.
            if (dbUtils.tableIsExist(ClientInfo.class)) {
                clientInfoList = dbUtils.findAll(Selector.from(ClientInfo.class).orderBy("orderId", false));
                // Copies row 0 into ClientSocketUtil before the fields are filled. When a row
                // exists, the fallbacks at the end of this method therefore read that same row's
                // account and password.
                initBaseInfo();
            }
        } catch (DbException e) {
            // The exception is only printed; startup continues with whatever was loaded.
            e.printStackTrace();
        }

        if (clientInfoList != null && clientInfoList.size() > 0) {
            ClientInfo clientInfo = clientInfoList.get(0);
            accountInput.setText(clientInfo.getAccount());
            // A stored empty password leaves the field blank, so the ClientSocketUtil fallback
            // below gets a chance to fill it.
            if (!RegularUtil.isEmpty(clientInfo.getPassword())) {
                passwordInput.setText(clientInfo.getPassword());
            }
        }

        // These fallbacks matter mainly when no ClientInfo row exists, for example values kept
        // from an earlier session.
        if (accountInput.getText() == null || accountInput.getText().toString().equals("")) {
            accountInput.setText(ClientSocketUtil.getUserName());
        }
        if (passwordInput.getText() == null || passwordInput.getText().toString().equals("")) {
            passwordInput.setText(ClientSocketUtil.getString("password", ""));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With both fields filled, a stored "noWeb" of true sends normal launches to autoLogin(0)
        // and share launches to a direct login. Otherwise a direct login runs. With a field empty,
        // only the noWeb non-share case tries autoLogin(1).
        if (!RegularUtil.isEmpty(passwordInput.getText()) && !RegularUtil.isEmpty(accountInput.getText())) {
            // parseBoolean returns true only for "true" in any letter case; a missing key gives
            // the "false" default.
            if (Boolean.parseBoolean(ClientSocketUtil.getString("noWeb", "false"))) {
                if (!getActivity().getIntent().getBooleanExtra("isShare", false)) {
                    autoLogin(0);
                } else {
                    onClick(loginButton);
                }
            } else {
                onClick(loginButton);
            }
        } else {
            if (Boolean.parseBoolean(ClientSocketUtil.getString("noWeb", "false"))) {
                if (!getActivity().getIntent().getBooleanExtra("isShare", false)) {
                    autoLogin(1);
                }
            }
        }
    }

    /**
     * Reuses a recent session instead of logging in again. If less than 30 minutes (1,800,000 ms)
     * have passed since "loginTime", only the account is checked and LoginActivity opens with
     * reLink and noWeb. Otherwise type 0 falls back to a full login and type 1 does nothing.
     * Example: the default "0" is decades old, so type 0 always logs in.
     */
    private void autoLogin(int type) {
        long time = Long.parseLong(ClientSocketUtil.getString("loginTime", "0"));
        if (System.currentTimeMillis() - time < (30 * 60 * 1000)) {
            int errorMsg = validateInput(false);
            if (errorMsg != -1) {
                errView.setVisibility(View.VISIBLE);
                errView.setText(errorMsg);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("reLink", true);
                intent.putExtra("noWeb", true);
                startActivity(intent);
            }
        } else {
            if (type == 0) {
                onClick(loginButton);
            }
        }
    }

    /**
     * Returns -1 when input is acceptable, otherwise the string resource id of the first failure.
     * The account must be non-empty and match \w+ after trimming: letters, digits or underscore.
     * The password is checked only when isValidateAll is true. Example: "stu_01" passes and
     * "stu-01" gives user_account_verification_fail. The error view is hidden first so a passing
     * check clears an old message.
     */
    private int validateInput(boolean isValidateAll) {
        errView.setVisibility(View.GONE);
        int errorMsg = -1;
        if (!RegularUtil.isEmpty(accountInput.getText())) {
            String account = accountInput.getText().toString().trim();
            if (account.matches("\\w+")) {
                if (isValidateAll) {
                    if (!RegularUtil.isEmpty(passwordInput.getText())) {
                        String password = passwordInput.getText().toString().trim();
                        if (!password.matches("\\w+")) {
                            errorMsg = R.string.user_password_verification_fail;
                        }
                    } else {
                        errorMsg = R.string.user_password_cannot_null;
                    }
                }
            } else {
                errorMsg = R.string.user_account_verification_fail;
            }
        } else {
            errorMsg = R.string.user_account_verification_fail;
        }
        return errorMsg;
    }

    @Override
    public void onClick(View v) {
        if (v == passwordToggle) {
            // The icon is chosen from the state before the flip: a hidden password shows the
            // "close" icon once it becomes visible.
            passwordToggle.setImageResource(passwordVisible ? R.drawable.login_input_icon_visibility_open : R.drawable.login_input_icon_visibility_close);
            passwordVisible = !passwordVisible;
            passwordInput.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        }
        // Registering checks only the account and hands over to LoginActivity in noWeb mode.
        if (v == registerButton) {
            int errorMsg = validateInput(false);
            if (errorMsg != -1) {
                errView.setVisibility(View.VISIBLE);
                errView.setText(errorMsg);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("noWeb", true);
                startActivity(intent);
            }
        } else if (v == loginButton) {
            int errorMsg = validateInput(true);
            if (errorMsg != -1) {
                errView.setVisibility(View.VISIBLE);
                errView.setText(errorMsg);
            } else {
                // The third argument, 10000L, is passed to the dialog factory. The dialog stays
                // until handleMessage receives a reply.
                progressDialog = CProgressDialog.createDialog(getActivity(),null,10000L);
                progressDialog.show();
                try {
                    JSONObject content = new JSONObject();
                    content.put("account", accountInput.getText().toString().trim());
                    // Only the MD5 of the trimmed password travels in the request; the plain text
                    // is kept in the field for saving after success.
                    content.put("password", SystemUtil.md5(passwordInput.getText().toString().trim()));
                    content.put("versionId", UpgradeUtil.getVersionName(getActivity()));
                    // Describes the device as model plus Android release, for example "型号:Pixel
                    // 5,系统:13".
                    String model = "型号:" + Build.MODEL + "," + "系统:" + Build.VERSION.RELEASE;
                    content.put("os", model);
                    content.put("softName", "studentClassroomPad");
                    NetUtil.sendGetMessage(content, "mobileLogin", getHandler());
                } catch (Exception e) {
                }
                // Runs right after the request is sent, before any reply, whether the login later
                // succeeds or not.
                if(CollegeApp.getInstance() != null) {
                    CollegeApp.getInstance().finishAllClsActivity();
                }
            }
        }
    }

    /**
     * Copies row 0 of clientInfoList into ClientSocketUtil string keys so other code can read the
     * session. Numeric fields are turned into text with + "". The saveClassRoomPwd flag becomes
     * "1" or "0". Does nothing when the list is null or empty.
     */
    public void initBaseInfo() {
        if (clientInfoList != null && clientInfoList.size() > 0) {
            ClientInfo clientInfo = clientInfoList.get(0);
            ClientSocketUtil.putString("info", clientInfo.getInfo());
            ClientSocketUtil.setUserName(clientInfo.getAccount());
            ClientSocketUtil.putString("orderId", clientInfo.getOrderId() + "");
            ClientSocketUtil.putString("password", clientInfo.getPassword());
            ClientSocketUtil.putString("region_id", clientInfo.getRegion_id());
            ClientSocketUtil.putString("serial", clientInfo.getSerial());
            ClientSocketUtil.putString("token", clientInfo.getToken());
            ClientSocketUtil.putString("webIp", clientInfo.getWebIp() + "");
            ClientSocketUtil.putString("webPort", clientInfo.getWebPort());
            ClientSocketUtil.putString("name", clientInfo.getUserName());
            ClientSocketUtil.putString("webProjectName", clientInfo.getWebProjectName());
            ClientSocketUtil.putString("teacherIp", clientInfo.getTeacherIp() + "");
            ClientSocketUtil.putString("teacherPort", clientInfo.getTeacherPort());
            ClientSocketUtil.putString("parentRegionId", clientInfo.getParentRegionId());
            ClientSocketUtil.putString("regionName", clientInfo.getRegionName());
            ClientSocketUtil.putString("status", clientInfo.getStatus() + "");
            ClientSocketUtil.putString("user_id", clientInfo.getUserId());
            ClientSocketUtil.putString("fileDomain", clientInfo.getFileDomain());
            ClientSocketUtil.putString("webDomain", clientInfo.getWebDomain());
            ClientSocketUtil.putString("className", clientInfo.getClassName());
            ClientSocketUtil.putString("fileUploadSize", clientInfo.getFileUploadSize());
            ClientSocketUtil.putString("saveCRPwd",clientInfo.isSaveClassRoomPwd()?"1":"0");// 是否保存课堂密码
        }
    }

    /**
     * Inserts or updates the entity through xUtils DbUtils. Failures are printed and ignored, and
     * nothing happens before onCreateView has created dbUtils.
     */
    public void saveOrUpdate(Object obj) {
        if (dbUtils != null) {
            try {
                dbUtils.saveOrUpdate(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every incoming message closes the pending dialog first, whatever it carries.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Only messages that the base class's handleMessage accepts reach the switch below. This
        // method itself always returns false.
        if (super.handleMessage(message)) {
            switch (message.what) {
                // 登录
                case -16777214:
                    try {
                        if (message.obj != null && message.obj instanceof JSONObject) {
                            JSONObject userJson = ((JSONObject) message.obj).getJSONObject("result");
                            int status = userJson.getInt("status");
                            ClientInfo clientInfo;
                            // Reuses row 0 so an existing user is updated in place. Otherwise a
                            // new row is made and stored in clientInfoList, so that initBaseInfo
                            // below finds it.
                            List<ClientInfo> clientInfos = clientInfoList;
                            if (clientInfos != null && clientInfos.size() > 0) {
                                clientInfo = clientInfos.get(0);
                            } else {
                                if (clientInfos == null) {
                                    clientInfos = new ArrayList<ClientInfo>();
                                }
                                clientInfo = new ClientInfo();
                                clientInfos.add(clientInfo);
                                clientInfoList = clientInfos;
                            }
                            // The static head-picture state is cleared before reading the reply,
                            // so a picture from an earlier login does not carry over when the
                            // reply has none.
                            ClientInfo.setHeadSculpture(null);
                            ClientInfo.setHeadSculptureImg(null);
                            ClientInfo.setHeadSculpturePath(null);
                            CollegeMediator.setWebLogin(true);
                            if (userJson.has("headSculpture"))
                                ClientInfo.setHeadSculpture(userJson.getJSONObject("headSculpture"));
                            clientInfo.setStatus(status);
                            // orderId is filled from user_id.
                            clientInfo.setOrderId(userJson.getInt("user_id"));
                            clientInfo.setUserId(userJson.getInt("user_id") + "");
                            clientInfo.setInfo(userJson.getString("info"));
                            clientInfo.setUserName(userJson.getString("name"));
                            clientInfo.setRegion_id(userJson.getString("region_id"));
                            clientInfo.setToken(userJson.getString("token"));
                            // Falls back to "20" when the server sends no upload size.
                            if(userJson.has("fileUploadSize")){
                                clientInfo.setFileUploadSize(userJson.getInt("fileUploadSize")+"");
                            }else{
                                clientInfo.setFileUploadSize("20");
                            }

                            clientInfo.setWebIp(ClientSocketUtil.getString("webIp", "127.0.0.1"));
                            String fileDomain = userJson.getString("fileDomain");
                            if (fileDomain != null && fileDomain.indexOf("127.0.0.1") != -1) {
                                fileDomain = fileDomain.replaceAll("127.0.0.1", clientInfo.getWebIp());
                            }
                            if (fileDomain != null) {
                                clientInfo.setFileDomain(fileDomain);
                                SystemUtil.setFileBaseUrl("http://" + fileDomain + "/");
                            }
                            String webDomain = userJson.getString("webDomain");
                            if (webDomain != null && webDomain.indexOf("127.0.0.1") != -1) {
                                webDomain = webDomain.replaceAll("127.0.0.1", clientInfo.getWebIp());
                            }
                            if (webDomain != null) {
                                clientInfo.setWebDomain(webDomain);
                                SystemUtil.setWebBaseUrl("http://" + webDomain + "/");
                            }
                            clientInfo.setRegionName(userJson.getString("regionName"));
                            clientInfo.setAccount(userJson.getString("account"));

                            // Saved as typed, trimmed, so the next start can pre-fill the password
                            // field.
                            clientInfo.setPassword(passwordInput.getText().toString().trim());
                            if (userJson.has("classes")) {
                                JSONObject classesJson = userJson.getJSONObject("classes");
                                clientInfo.setClassName(classesJson.getString("name"));
                            }
                            // The row is saved first, then its values are pushed to
                            // ClientSocketUtil.
                            saveOrUpdate(clientInfo);
                            initBaseInfo();

                            // When the reply had a head picture, a download starts with
                            // HeadSculptureFileCallback bound to this fragment. A failure while
                            // starting it only closes the dialog.
                            if (ClientInfo.getHeadSculpture() != null) {
                                try {
                                    progressDialog = CProgressDialog.createDialog(getActivity(), null, 600000L);
                                    progressDialog.show();
                                    JSONObject sculpture = ClientInfo.getHeadSculpture();
                                    BaseUtility.downloadCloudMaterial(sculpture.getString("savePath"), sculpture.getString("name"), null, null, sculpture.getInt("space"), new HeadSculptureFileCallback(this));
                                } catch (Exception e) {
                                    dismissProgressDialog();
                                }

                            }
                            // The next activity starts and the host finishes right away; this code
                            // does not wait for the picture download.
                            Intent intent = openLoginOnFinish ? new Intent(getActivity(), LoginActivity.class) : (new Intent(getActivity(), MainTabActivity.class));
                            startActivity(intent);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        // A missing key or bad value in the reply lands here, and its message is
                        // shown to the user.
                        e.printStackTrace();
                        errView.setVisibility(View.VISIBLE);
                        errView.setText(String.valueOf(e.getMessage()));
                    }
                    break;
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        return false;
    }

    /**
     * Static helper that lets code outside this class close the fragment's dialog.
     */
    public static void dismissProgress(LoginRegisterFragment fragment) {
        fragment.dismissProgressDialog();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
