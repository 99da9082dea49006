/*
 * Shows the "my resources" list: a ListView backed by ResourceAdapter and filled in onCreate with
 * two fixed entries built in code rather than loaded from anywhere.
 */
package com.edu.lyphone.college.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.ResourceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：我的资源界面
 */
public class MyResourceAcivity extends BaseActivity{
	
	private ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before setContentView, because Android requires window
		// features to be requested before content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_myresource_layout);

		listView = (ListView) findViewById(R.id.college_myresource_listview);
		ResourceAdapter adapter = new ResourceAdapter(this);
		// Each map is one row, holding a resourceName and a resourceTime value.
		List<Map<String, Object>> lstMap = new ArrayList<Map<String, Object>>();
		Map<String, Object> d1 = new HashMap<String, Object>();
		d1.put("resourceName", "政治经济学");
		d1.put("resourceTime", "2014.05.06");
		lstMap.add(d1);
		d1 = new HashMap<String, Object>();
		d1.put("resourceName", "政治经济学");
		d1.put("resourceTime", "2015.02.06");
		lstMap.add(d1);
		adapter.setmData(lstMap);
		listView.setAdapter(adapter);
	}

}
