/*
 * Collects the personal part of registration: real name, sex, identity, organization type, and a
 * province and city picked from a two-list panel. The choice dialogs store the chosen value as the
 * tag of the matching TextView, and the visible label is used only for display. Opening the region
 * row requests all provinces. Picking a province fires selectProvince, which requests that
 * province's cities for the current organization type. Confirm copies the selected names and codes
 * into fields. Submit validates those fields and hands everything to the activity's
 * personInfoAction.
 */
package com.edu.lyphone.college.ui.fragment.loginReg;

import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.IRegionCitySel;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.adapter.RegionAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RegisterPersonDialogListener;
import unnamed.RegisterPersonDismissListener;

public class RegisterPersonFragment extends BaseFragment implements View.OnClickListener, IRegionCitySel {

    /**
     * Host activity that receives the collected values on submit.
     */
    private LoginRegisterActivity activity;
    /**
     * Set before the province-list request and cleared by handleMessage on the next message; the
     * city request in selectProvince does not open one.
     */
    private CProgressDialog progressDialog;
    private EditText nameEdit;
    private TextView sexText, identityText, orgTypeText;
    private LinearLayout sexLayout, identityLayout, orgTypeLayout;
    private Button submitButton;


    private TextView regionText;
    private LinearLayout regionLayout;
    private ListView provinceListView;
    private ListView cityListView;
    private LinearLayout regionPanel;
    /**
     * Static, so the list is shared by every instance of this fragment and is replaced on each
     * province reply.
     */
    private static List<Map<String, Object>> provinceList;
    private RegionAdapter provinceAdapter;
    private RegionAdapter cityAdapter;
    private TextView confirmText;
    private TextView cancelText;




    /**
     * Set only by a successful confirm and cleared at the start of each confirm; submit requires
     * the province name and the city name to be non-empty.
     */
    private String provinceName, provinceCode, cityName, cityCode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_person, null);

        activity = (LoginRegisterActivity) getActivity();

        nameEdit = (EditText) view.findViewById(R.id.input_realName);

        sexText = (TextView) view.findViewById(R.id.input_sex);
        // Each tag is the default value that submit sends when the user never opens the matching
        // dialog: "man", "student" and "college".
        sexText.setTag("man");
        sexLayout = (LinearLayout) view.findViewById(R.id.select_sex_container);

        identityText = (TextView) view.findViewById(R.id.input_identity);
        identityText.setTag("student");
        identityLayout = (LinearLayout) view.findViewById(R.id.select_identity_container);

        orgTypeText = (TextView) view.findViewById(R.id.input_orgType);
        // Besides being submitted, this tag is the regionType filter that selectProvince sends
        // when it requests cities.
        orgTypeText.setTag("college");
        orgTypeLayout = (LinearLayout) view.findViewById(R.id.select_orgType_container);

        regionText = (TextView) view.findViewById(R.id.value_region);
        regionLayout = (LinearLayout) view.findViewById(R.id.select_region_container);


        provinceListView = (ListView) view.findViewById(R.id.provinces_list);
        cityListView = (ListView) view.findViewById(R.id.citys_list);

        regionPanel = (LinearLayout) view.findViewById(R.id.regions_panel);
        submitButton = (Button) view.findViewById(R.id.submit_btn);

        confirmText = (TextView) view.findViewById(R.id.select_confirm);
        cancelText = (TextView) view.findViewById(R.id.select_cancel);
        errView = (TextView) view.findViewById(R.id.error_text);

        submitButton.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        orgTypeLayout.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        return view;
    }

    /**
     * Shows a bottom-anchored list dialog. The items array holds the labels shown, and values
     * holds the stored values in the same index order; both arrays and the target TextView go to
     * RegisterPersonDialogListener. The dialog's own layout supplies a cancel button, which is
     * wired to RegisterPersonDismissListener with the built dialog.
     */
    private void showChoiceDialog(String[] items, String[] values, TextView resultText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setAdapter(
                new ArrayAdapter<String>(getActivity(), R.layout.login_radio_select_item, R.id.item_text, items),
                new RegisterPersonDialogListener(this, resultText, items, values)
        );
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.login_radio_select, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        dialogView.findViewById(R.id.cancelBtn).setOnClickListener(new RegisterPersonDismissListener(this, alertDialog));
        alertDialog.show();

        // The window is resized only after show(). Its width is the display width read into p, and
        // its height wraps its content.
        Window dialogWindow = alertDialog.getWindow();
        WindowManager wm = dialogWindow.getWindowManager();
        Display d = wm.getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);

        dialogWindow.setLayout(p.x, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

	

    @Override
    public void onClick(View view) {
        String errMsg = null;
        if (view == sexLayout) {
            // Labels and values pair by position: the first label maps to "man" and the second to
            // "woman". The same index pairing holds for the identity and organization type lists
            // below.
            showChoiceDialog(new String[]{"男", "女"}, new String[]{"man", "woman"}, sexText);
        } else if (view == identityLayout) {
            showChoiceDialog(new String[]{"学生", "老师"}, new String[]{"student", "teacher"}, identityText);
        } else if (view == orgTypeLayout) {
            showChoiceDialog(new String[]{"大学", "职业学校", "企业"}, new String[]{"college", "vocationalSchool", "company"}, orgTypeText);
        } else if (view == regionLayout) {
            // The organization type row, the region row and the submit button are hidden while the
            // region panel is in use. The organization type therefore cannot change while cities
            // are being filtered by it.
            orgTypeLayout.setVisibility(View.GONE);
            regionLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);

            // The provinces are requested only when the panel is closed; a second tap while it is
            // open only repeats the hiding above.
            if (regionPanel.getVisibility() == View.GONE) {
                // Both adapters are created together on first use, so once provinceAdapter exists
                // cityAdapter does too, and confirm can read both.
                if (provinceAdapter == null) {
                    provinceAdapter = new RegionAdapter(getActivity());
                    cityAdapter = new RegionAdapter(getActivity());
                }
                try {
                    progressDialog = CProgressDialog.createDialog(getActivity(), null, 600000L);
                    progressDialog.show();

                    JSONObject obj = new JSONObject();
                    // The request carries an empty JSON object; the reply is handled in
                    // handleMessage under "getRegionProvinceAndCity".
                    NetUtil.sendGetMessage(obj, "getRegionProvinceAndCity", getHandler());
                } catch (Exception e) {

                }

            }
        } else if (view == cancelText) {
            // Cancel restores the form and closes the panel but keeps any region confirmed before.
            errView.setVisibility(View.GONE);
            orgTypeLayout.setVisibility(View.VISIBLE);
            regionLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            regionPanel.setVisibility(View.GONE);
        } else if (view == confirmText) {
            errView.setVisibility(View.GONE);
            // The previous region is cleared before validation. A confirm without both selections
            // therefore also clears the region that submit checks, and submit then shows the
            // region error.
            provinceName = null;
            provinceCode = null;
            cityName = null;
            cityCode = null;


            // Both selections are required. The province is checked first, so if neither is chosen
            // only the province error is shown.
            if (provinceAdapter.getCurView() == null) {
                errMsg = getResources().getString(R.string.error_sel_province_name);

            } else if (cityAdapter.getCurView() == null) {
                errMsg = getResources().getString(R.string.error_sel_city_name);
            }

            if (errMsg != null) {
                errView.setVisibility(View.VISIBLE);
                errView.setText(errMsg);
            } else {


                // The tag maps come from the lists built in handleMessage, which hold "name" and
                // "code" for each entry.
                Map<String, String> provinceMap = (Map<String, String>) provinceAdapter.getCurView().getTag(R.id.TAG_KEY_MAP);
                provinceName = provinceMap.get("name");
                provinceCode = provinceMap.get("code");

                Map<String, String> cityMap = (Map<String, String>) cityAdapter.getCurView().getTag(R.id.TAG_KEY_MAP);
                cityName = cityMap.get("name");
                cityCode = cityMap.get("code");
                // The label joins the two names with a hyphen; for example, province A and city B
                // display as "A-B".
                regionText.setText(provinceName + "-" + cityName);

                orgTypeLayout.setVisibility(View.VISIBLE);
                regionLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                regionPanel.setVisibility(View.GONE);


            }
        }
 else if (view == submitButton) {
            // Checks run in order: an empty name wins over a missing region, and only one error is
            // shown at a time.
            if (RegularUtil.isEmpty(nameEdit.getText())) {
                errMsg = getResources().getString(R.string.error_empty_realName);
            } else if (RegularUtil.isEmpty(provinceName) || RegularUtil.isEmpty(cityName)) {
                errMsg = getResources().getString(R.string.error_sel_region_name);
            }

            if (errMsg != null) {
                errView.setVisibility(View.VISIBLE);
                errView.setText(errMsg);
            } else {
                errView.setVisibility(View.GONE);

                if (activity != null) {
                    // The sex, identity and organization type values are the TextView tags, which
                    // are the defaults or dialog choices, never the displayed labels.
                    activity.personInfoAction(null, nameEdit.getText().toString(), sexText.getTag().toString(),
                            identityText.getTag().toString(), orgTypeText.getTag().toString(),
                            provinceName, provinceCode, cityName, cityCode);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The dialog is dismissed on every incoming message, before the base class filters it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Only messages accepted by the base class are parsed; the method always returns false.
        if (super.handleMessage(msg)) {

            switch (msg.what) {
                // Both the province and city replies share this message code and are split by the
                // "method" field.
                case -16777214:
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        JSONObject res = (JSONObject) msg.obj;
                        try {
                            if (res.has("method")) {
                                String method = res.getString("method");
                                if (method.equals("getRegionProvinceAndCity")) {
                                    if (res.has("result")) {
                                        JSONArray result = res.getJSONArray("result");
                                        // The panel is shown, with the small_to_bigger animation,
                                        // only when the province array is non-empty.
                                        if (result != null && result.length() > 0) {
                                            provinceList = new ArrayList<Map<String, Object>>();
                                            for (int i = 0; i < result.length(); i++) {
                                                JSONObject temp2 = (JSONObject) result.get(i);
                                                Map<String, Object> map = new HashMap<String, Object>();
                                                // Each entry's count is read as an int, so an entry
                                                // without it throws and ends the whole parse in the
                                                // catch.
                                                map.put("count", temp2.getInt("count"));
                                                map.put("name", temp2.get("name"));
                                                map.put("code", temp2.get("code"));

                                                provinceList.add(map);
                                            }
                                            // The final true marks the province adapter; the city
                                            // adapter below gets false, and each also receives
                                            // this fragment as its IRegionCitySel.
                                            provinceAdapter.setmData(provinceList, this, true);
                                            provinceListView.setAdapter(provinceAdapter);
                                            regionPanel.setVisibility(View.VISIBLE);
                                            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.small_to_bigger);
                                            regionPanel.setAnimation(anim);

                                        }
                                    }
                                } else if (method.equals("getRegionAreaByProvince")) {
                                    if (res.has("result")) {
                                        JSONArray result = res.getJSONArray("result");
                                        if (result != null && result.length() > 0) {
                                            List<Map<String, Object>> areaList = new ArrayList<Map<String, Object>>();

                                            for (int i = 0; i < result.length(); i++) {
                                                JSONObject temp2 = (JSONObject) result.get(i);
                                                Map<String, Object> map = new HashMap<String, Object>();
                                                map.put("count", temp2.getInt("count"));
                                                map.put("name", temp2.get("name"));
                                                map.put("code", temp2.get("code"));

                                                areaList.add(map);
                                            }
                                            // A new city reply replaces the city list. An empty
                                            // reply leaves the previous province's cities in
                                            // place.
                                            cityAdapter.setmData(areaList, this, false);
                                            cityListView.setAdapter(cityAdapter);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return false;
    }

    @Override
    public void selectProvince(View view) {
        Object obj = view.getTag(R.id.TAG_KEY_MAP);
        if (obj != null) {
            Map<String, String> map = (Map<String, String>) obj;
            try {
                JSONObject param = new JSONObject();
                param.put("code", map.get("code"));
                JSONObject filter = new JSONObject();
                filter.put("regionType", orgTypeText.getTag().toString());
                param.put("filter", filter);
                // The reply is handled in handleMessage as "getRegionAreaByProvince" and fills the
                // city list.
                NetUtil.sendGetMessage(param, "getRegionAreaByProvince", getHandler());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void selectCity(View view) {

    }

}
