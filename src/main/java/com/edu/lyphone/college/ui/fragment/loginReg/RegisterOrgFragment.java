/*
 * Lists the organizations that match the organization type, province and city already stored in
 * the activity's RegisterInfo, and then registers the account under the one the user picks.
 * onCreateView sends a getRegion request. handleMessage turns the reply into row maps and installs
 * an OrgAdapter. onClick checks that a row is selected and sends a register request carrying that
 * row's serial. The register reply's account is handed to the activity through orgAction. Every
 * request opens progressDialog, and the next message to reach handleMessage dismisses it.
 */
package com.edu.lyphone.college.ui.fragment.loginReg;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.model.RegisterInfo;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.adapter.OrgAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterOrgFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Host activity: it supplies RegisterInfo for both requests and receives the new account
     * through orgAction.
     */
    private LoginRegisterActivity activity;
    /**
     * Replaced on each request and set back to null by handleMessage, so at most one dialog
     * reference is held at a time.
     */
    private CProgressDialog progressDialog;
    private TextView submitText;
    private ListView orgListView;
    private OrgAdapter orgAdapter;
    /**
     * Filled only by a successful register reply, before it is forwarded to the activity.
     */
    private String account;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_org, null);
        activity = (LoginRegisterActivity)getActivity();
        errView = (TextView)view.findViewById(R.id.error_text);
        submitText = (TextView)view.findViewById(R.id.okBtn);
        orgListView = (ListView)view.findViewById(R.id.orgs_list);

        submitText.setOnClickListener(this);

        // The filter uses values the user chose on earlier registration steps, which are read back
        // from the activity's RegisterInfo, so that object must already be filled when this view
        // is created.
        try {
            progressDialog = CProgressDialog.createDialog(getActivity(), null, 60000L);
            progressDialog.show();
            JSONObject filter = new JSONObject();
            RegisterInfo registerInfo = activity.getRegisterInfo();
            filter.put("regionType", registerInfo.getOrgType());
            filter.put("province",registerInfo.getRegionCode() );
            filter.put("area",registerInfo.getCityCode() );

            JSONObject obj = new JSONObject();
            obj.put("filter", filter);

            // The reply comes back through getHandler into handleMessage and is told apart from
            // the register reply by its "method" field.
            NetUtil.sendGetMessage(obj, "getRegion", getHandler());

        } catch (Exception e) {

        }

        return view;
    }


    @Override
    public void onClick(View view){
        String errMsg = null;
        if (view == submitText) {
            errView.setVisibility(View.GONE);

            // The adapter is null until a non-empty getRegion reply arrives, and getCurView is
            // null until a row is chosen; either case shows the selection error instead of
            // sending.
            if (orgAdapter == null || orgAdapter.getCurView() == null) {
                errMsg = getResources().getString(R.string.error_sel_orgName);
            }

            if (errMsg != null) {
                errView.setVisibility(View.VISIBLE);
                errView.setText(errMsg);
            } else {
                try {
                    progressDialog = CProgressDialog.createDialog(getActivity(), null, 60000L);
                    progressDialog.show();
                    JSONObject obj = new JSONObject();
                    RegisterInfo registerInfo = activity.getRegisterInfo();
                    obj.put("phone", registerInfo.getPhone());
                    // The password is passed through SystemUtil.md5 before it is sent; the other
                    // fields are sent as RegisterInfo holds them.
                    obj.put("password", SystemUtil.md5(registerInfo.getPassword()));
                    obj.put("name", registerInfo.getRealName());
                    obj.put("regionType", registerInfo.getOrgType());
                    obj.put("role", registerInfo.getIdentity());
                    obj.put("sex", registerInfo.getSex());
                    // The current row's view carries its data map under TAG_KEY_MAP; the maps
                    // built in handleMessage store the organization's id under "serial", and that
                    // value becomes regionId.
                    obj.put("regionId",((Map) orgAdapter.getCurView().getTag(R.id.TAG_KEY_MAP)).get("serial"));

                    NetUtil.sendGetMessage(obj, "register", getHandler());

                } catch (Exception e) {

                }
            }
        }
    }


@Override
public boolean handleMessage(Message msg) {
    // The dialog is dismissed before any other check, so a reply that super.handleMessage rejects
    // still closes it.
    if (progressDialog != null) {
        progressDialog.dismiss();
        progressDialog = null;
    }
    // Only messages accepted by the base class are examined further; all others fall through to
    // return false.
    if (super.handleMessage(msg)) {

        switch (msg.what) {
            // Both the getRegion and register replies arrive under this message code and are split
            // by the JSON "method" field.
            case -16777214:
                if (msg.obj != null && msg.obj instanceof JSONObject) {
                    JSONObject res = (JSONObject)msg.obj;
                    if (res.has("method")) {
                        try {
                            String method = res.getString("method");
                            if (method.equals("getRegion")) {
                                JSONObject result = res.getJSONObject("result");
                                if (result != null) {
                                    JSONArray data = result.getJSONArray("list");

                                    // An empty list leaves any previous adapter in place, so
                                    // whatever rows were already shown stay visible.
                                    if (data != null && data.length() > 0) {
                                        List<Map<String, Object>> provinceList = new ArrayList<Map<String, Object>>();
                                        int len = data.length();
                                        JSONObject temp2;
                                        for (int i = 0; i < len; i++) {
                                            temp2 = data.getJSONObject(i);
                                            Map<String, Object> map = new HashMap<String, Object>();

                                            map.put("regionType", temp2.getString("regionType"));
                                            map.put("name", temp2.getString("name"));
                                            // The reply's "id" is stored under the key "serial",
                                            // which is the key onClick reads back as regionId.
                                            map.put("serial", temp2.getString("id"));

                                            provinceList.add(map);
                                        }
                                        // A fresh adapter is built for each reply, which drops any
                                        // earlier selection.
                                        orgAdapter = new OrgAdapter(getActivity());
                                        orgAdapter.setmData(provinceList);
                                        orgListView.setAdapter(orgAdapter);
                                    }
                                }
                            } else if (method.equals("register")) {
                                // org.json's getJSONObject and getString throw for a missing key,
                                // so a reply without result or account ends in the catch below.
                                JSONObject result = res.getJSONObject("result");
                                if (result!=null){
                                    account = result.getString("account");
                                    if (activity != null) {
                                        // The first argument is always null here; only the account
                                        // is passed on.
                                        activity.orgAction(null,account);
                                    }

                                }

                            }
                        } catch (Exception e) {
                            // The exception text itself is shown to the user in the error view.
                            if (errView != null) {
                                errView.setVisibility(View.VISIBLE);
                                errView.setText(e.toString());
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    return false;
}
}
