/*
 * Lets the user pick an organisation within the region stored in the activity's RegisterInfo.
 * onCreateView sends a "getRegion" request filtered by the province and area codes. handleMessage
 * turns the reply's result.list into maps for a new OrgAdapter. The confirm button copies the
 * chosen row's name and id into RegisterInfo and the home fragment, then calls goFirstPage. The
 * choice is read from orgAdapter.getCurView(), whose tag under R.id.TAG_KEY_MAP holds that row's
 * map.
 */
package com.edu.lyphone.college.ui.fragment.person;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.model.RegisterInfo;
import com.edu.lyphone.college.ui.adapter.OrgAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonOrgFragment extends BaseFragment implements View.OnClickListener {
	private Button confirmButton;
	private ListView orgListView;
	private OrgAdapter orgAdapter;
	private PersonInfoActivity infoActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_person_org_modi, null);
		// Taken before the request, because the filter codes are read from the activity's
		// RegisterInfo.
		infoActivity = (PersonInfoActivity) getActivity();
		errView = (TextView) view.findViewById(R.id.grammar_notice_text);
		confirmButton = (Button) view.findViewById(R.id.submit_btn);
		orgListView = (ListView) view.findViewById(R.id.org_list_view);
		confirmButton.setOnClickListener(this);
		try {
			JSONObject jsonObject = new JSONObject();
			JSONObject filter = new JSONObject();
			RegisterInfo registerInfo = infoActivity.getRegisterInfo();
			// Province comes from getRegionCode and area from getCityCode, so the region must
			// already be set.
			filter.put("province", registerInfo.getRegionCode());
			filter.put("area", registerInfo.getCityCode());
			jsonObject.put("filter", filter);
			// The reply comes back through getHandler() into handleMessage, which fills the list.
			NetUtil.sendGetMessage(jsonObject, "getRegion", getHandler());
		} catch (Exception e) {
		}

		return view;
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			errView.setVisibility(View.GONE);
			String errMsg = null;
			// Errors when the list has not loaded yet or no row is selected.
			if (orgAdapter == null || orgAdapter.getCurView() == null) {
				errMsg = getResources().getString(R.string.select_org);

			}
			if (errMsg != null) {
				errView.setVisibility(View.VISIBLE);
				errView.setText(errMsg);
			} else {
				// The row map was built with Object values, but each value came from
				// JSONObject.getString, so reading it as String holds.
				Map<String, String> map = (Map<String, String>) orgAdapter.getCurView().getTag(R.id.TAG_KEY_MAP);
				String orgName = map.get("name");
				infoActivity.getRegisterInfo().setOrgName(orgName);
				// The organisation id is stored as orgSerial next to its name.
				infoActivity.getRegisterInfo().setOrgSerial(map.get("id"));
				infoActivity.setOrgName(orgName);
				infoActivity.goFirstPage();

			}
		}
	}

	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	public boolean handleMessage(Message msg) {
		confirmButton.setEnabled(true);
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject jsonObj = (JSONObject) msg.obj;
					if (jsonObj.has("method")) {
						try {
							// Only getRegion replies build the list; other methods with this code
							// are ignored.
							if (jsonObj.getString("method").equals("getRegion")) {
								JSONObject jsonObject = jsonObj.getJSONObject("result");
								if (jsonObject != null) {
									JSONArray jsonArray = jsonObject.getJSONArray("list");
									// An empty list leaves any earlier adapter and its selection
									// in place.
									if (jsonArray != null && jsonArray.length() > 0) {
										List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
										int length = jsonArray.length();
										for (int i = 0; i < length; i++) {
											JSONObject j = jsonArray.getJSONObject(i);
											Map<String, Object> map = new HashMap<String, Object>();
											// getString throws when a key is missing; the catch
											// below then drops the whole reply, so no adapter is
											// set.
											map.put("regionType", j.getString("regionType"));
											map.put("name", j.getString("name"));
											map.put("id", j.getString("id"));
											list.add(map);
										}
										// A fresh adapter per reply clears any earlier selection.
										orgAdapter = new OrgAdapter(getActivity());
										orgAdapter.setmData(list);
										orgListView.setAdapter(orgAdapter);
									}
								}
							}
						} catch (Exception e) {
						}
					}
				}
				break;
			}
		}
		// Always returns false, whether or not the list was filled.
		return false;
	}
}
