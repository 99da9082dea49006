/*
 * Lets the user pick a province and then a city, and writes the choice into the host activity's
 * RegisterInfo. Creating the view sends a getRegionProvinceAndCity request. Its reply fills the
 * province list and slides the city panel in. selectProvince receives a row view tagged with its
 * data map, remembers that province and requests its cities with getRegionAreaByProvince.
 * selectCity records both codes the same way. Both replies come back through handleMessage on the
 * fragment's handler, and the confirm button moves on only once a province name and a city name
 * are set.
 */
package com.edu.lyphone.college.ui.fragment.person;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.IRegionCitySel;
import com.edu.lyphone.college.model.RegisterInfo;
import com.edu.lyphone.college.ui.adapter.RegionAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonRegionFragment extends BaseFragment implements OnClickListener, IRegionCitySel
{

    /**
     * Host activity, cast in onCreateView. selectCity and the confirm button both rely on it being
     * a PersonInfoActivity.
     */
    private PersonInfoActivity activity;

    private TextView regionText;

    private ListView provinceList, cityList;

    private LinearLayout regionRow, cityPanel;

    /**
     * Static, so the last parsed province list is shared by every instance of this fragment and is
     * replaced as a whole on each province reply.
     */
    private static List<Map<String, Object>> provinceData;

    /**
     * Created once per fragment instance and kept across view recreations, because onCreateView
     * builds them only while provinceAdapter is null.
     */
    private RegionAdapter provinceAdapter, cityAdapter;

    private Button confirmButton;

    /**
     * Latest picks: selectProvince sets the province pair and selectCity sets the city pair.
     * Confirm checks only the two names.
     */
    private String selectedProvinceName, selectedProvinceCode, selectedCityName,
            selectedCityCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_person_region, null);
        activity = (PersonInfoActivity) getActivity();
        regionText = (TextView) view.findViewById(R.id.region_text);
        provinceList = (ListView) view.findViewById(R.id.province_list);
        cityList = (ListView) view.findViewById(R.id.city_list);
        regionRow = (LinearLayout) view.findViewById(R.id.region_row);
        cityPanel = (LinearLayout) view.findViewById(R.id.city_panel);
        confirmButton = (Button) view.findViewById(R.id.confirm_button);
        errView = (TextView) view.findViewById(R.id.err);
        confirmButton.setOnClickListener(this);
        regionRow.setOnClickListener(this);
        if (provinceAdapter == null)
        {
            provinceAdapter = new RegionAdapter(getActivity());
            cityAdapter = new RegionAdapter(getActivity());
        }
        // Errors while building or sending the request are swallowed, which leaves the lists empty
        // and shows no message.
        try
        {
            JSONObject param = new JSONObject();
            NetUtil.sendGetMessage(param, "getRegionProvinceAndCity",
                    getHandler());
        } catch (Exception e)
        {}
        return view;
    }

    @Override
    public void onClick(View v)
    {
        // Tapping the region row switches the city panel between shown and gone.
        if (v == regionRow)
        {
            if (cityPanel.getVisibility() == View.GONE)
            {
                cityPanel.setVisibility(View.VISIBLE);
            } else
            {
                cityPanel.setVisibility(View.GONE);
            }
        } else if (v == confirmButton)
        {
            String errMsg = null;
            // Both names must be non-empty. For example, a province picked with no city chosen yet
            // shows the region_null string instead of moving on.
            if (RegularUtil.isEmpty(selectedProvinceName)
                    || RegularUtil.isEmpty(selectedCityName))
            {
                errMsg = getResources().getString(R.string.region_null);
            }
            if (errMsg != null)
            {
                errView.setVisibility(View.VISIBLE);
                errView.setText(errMsg);
            } else
            {
                if (activity != null)
                    confirmButton.setEnabled(true);
                activity.toOrgModiFragmentAction(null);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // The button is re-enabled for every message, before the base class decides whether the
        // message is handled.
        confirmButton.setEnabled(true);
        boolean flag = super.handleMessage(msg);
        // Only messages the base handler accepts are parsed, and the method returns false either
        // way.
        if (flag)
        {
            switch (msg.what)
            {
                // Replies carry a JSONObject whose method field names the request it answers.
                case -16777214:
                    if (msg.obj != null && (msg.obj instanceof JSONObject))
                    {
                        try
                        {
                            JSONObject jsonObj = (JSONObject) msg.obj;
                            if (jsonObj.has("method"))
                            {
                                String method = jsonObj.getString("method");
                                if (method.equals("getRegionProvinceAndCity"))
                                {
                                    if (jsonObj.has("result"))
                                    {
                                        JSONArray provinces = jsonObj
                                                .getJSONArray("result");
                                        if (provinces != null
                                                && provinces.length() > 0)
                                        {
                                            // Each province becomes a map with count, name and
                                            // code keys, the same keys selectProvince and
                                            // selectCity read back from row tags.
                                            provinceData = new ArrayList<Map<String, Object>>();
                                            for (int i = 0; i < provinces
                                                    .length(); i++)
                                            {
                                                JSONObject obj = (JSONObject) provinces
                                                        .get(i);
                                                Map<String, Object> map = new HashMap<String, Object>();
                                                map.put("count",
                                                        obj.getInt("count"));
                                                map.put("name", obj.get("name"));
                                                map.put("code", obj.get("code"));
                                                provinceData.add(map);
                                            }
                                            // Province data is set with true and city data with
                                            // false, which is the only difference in how the two
                                            // adapters are fed.
                                            provinceAdapter.setmData(
                                                    provinceData, this, true);
                                            provinceList
                                                    .setAdapter(provinceAdapter);
                                            // The panel appears with the in_from_bottom animation
                                            // only when provinces exist. An empty or missing
                                            // result leaves it as it was.
                                            cityPanel
                                                    .setVisibility(View.VISIBLE);
                                            cityPanel
                                                    .setAnimation(AnimationUtils
                                                            .loadAnimation(
                                                                    getActivity(),
                                                                    R.anim.in_from_bottom));

                                        }
                                    }
                                } else if (method
                                        .equals("getRegionAreaByProvince"))
                                {
                                    if (jsonObj.has("result"))
                                    {
                                        JSONArray cities = jsonObj
                                                .getJSONArray("result");
                                        // An empty city result keeps the previous city list on
                                        // screen.
                                        if (cities != null && cities.length() > 0)
                                        {
                                            List<Map<String, Object>> cityData = new ArrayList<Map<String, Object>>();
                                            for (int i = 0; i < cities.length(); i++)
                                            {
                                                JSONObject obj = (JSONObject) cities
                                                        .get(i);
                                                Map<String, Object> map = new HashMap<String, Object>();
                                                map.put("count",
                                                        obj.getInt("count"));
                                                map.put("name", obj.get("name"));
                                                map.put("code", obj.get("code"));
                                                cityData.add(map);
                                            }
                                            cityAdapter.setmData(cityData,
                                                    this, false);
                                            cityList.setAdapter(cityAdapter);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e)
                        {}
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void selectProvince(View view)
    {
        // List rows carry their data map under R.id.TAG_KEY_MAP, and rows without one are ignored.
        Object obj = view.getTag(R.id.TAG_KEY_MAP);
        if (obj != null)
        {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) obj;
            selectedProvinceName = (String) map.get("name");
            selectedProvinceCode = (String) map.get("code");
            try
            {
                JSONObject param = new JSONObject();
                // The request carries the province code plus a filter that limits areas to
                // regionType college.
                param.put("code", map.get("code"));
                JSONObject filter = new JSONObject();
                filter.put("regionType", "college");
                param.put("filter", filter);
                NetUtil.sendGetMessage(param, "getRegionAreaByProvince",
                        getHandler());
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void selectCity(View view)
    {
        Object obj = view.getTag(R.id.TAG_KEY_MAP);
        if (obj != null)
        {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) obj;
            selectedCityName = (String) map.get("name");
            selectedCityCode = (String) map.get("code");
            // The activity must already hold a RegisterInfo, because the province and city codes
            // are written straight into it.
            RegisterInfo info = activity.getRegisterInfo();
            info.setRegionCode(selectedProvinceCode);
            info.setCityCode(selectedCityCode);
            info.setCityName(selectedCityName);
            // Shows both names joined by an underscore, so province A and city B display as A_B.
            regionText.setText(selectedProvinceName + "_" + selectedCityName);
        }
    }
}
