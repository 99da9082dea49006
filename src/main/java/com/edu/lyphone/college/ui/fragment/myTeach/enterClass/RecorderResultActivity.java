/*
 * Hosts the record result screen. It copies the launch intent's extras into fields, titles the
 * screen with the name and adds one result fragment, chosen from condType and recordType, into
 * R.id.container. The fragments read those fields back through the getters; for example,
 * RecorderPassTimeFragment builds its request from getId and getParentId and uses getClassesCount
 * as a fallback total.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;

public class RecorderResultActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	
	/**
	 * Stays -1 when the intent carries no id extra.
	 */
	private int id = -1;
	/**
	 * These three stay 0 when their extra is absent, but they become -1 when the extra exists with
	 * another type.
	 */
	private int parentId;
	private int classesCount;
	private int recordType;
	private String condType;
	/**
	 * -1 tells RecorderPassTimeFragment to keep the layout's default image.
	 */
	private int resId = -1;
	private String name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//去除标题
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The window feature has to be requested before content is set, which is why it comes
		// ahead of setContentView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recorder_res);
		titleView = (TextView)this.findViewById(R.id.resTitleView);
		Intent intent = this.getIntent();
		if(intent != null){
			if(intent.hasExtra("id")){
				this.id = intent.getIntExtra("id", -1);
			}
			if(intent.hasExtra("pId")){
				this.parentId = intent.getIntExtra("pId", -1);
			}
			if(intent.hasExtra("resId")){
				this.resId = intent.getIntExtra("resId", -1);
			}
			if(intent.hasExtra("classesCount")){
				this.classesCount = intent.getIntExtra("classesCount", -1);
			}
			if(intent.hasExtra("recordType")){
				this.recordType = intent.getIntExtra("recordType", -1);
			}
			if(intent.hasExtra("condType")){
				this.condType = intent.getStringExtra("condType");
			}
			if(intent.hasExtra("name")){
				this.name = intent.getStringExtra("name");
				titleView.setText(this.name);
			}
		}
		//默认加载
		BaseFragment fragment;
		// condType is checked first, so a reading-time condition selects RecorderPassTimeFragment
		// whatever recordType is.
		if(this.condType!=null && this.condType.contains("阅读时间")){
			fragment = new RecorderPassTimeFragment();
		}else if(recordType == 3){
			fragment = new RecorderChooseFragment();
		}else if(recordType == 4){
			fragment = new RecorderJudgeFragment();
		}else{
			fragment = new RecorderSubmitRusultFragment();
		}
		// On recreation the FragmentManager restores the fragment it already holds, so adding
		// again would stack a duplicate. The fragment chosen above is then simply discarded.
		if(savedInstanceState == null){
			FragmentManager fm = this.getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// The tag is the fragment's class string, for example "class
			// ...RecorderPassTimeFragment".
			ft.add(R.id.container, fragment, fragment.getClass().toString());
			ft.commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * RecorderPassTimeFragment sends this value as "id" in its request.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getParentId() {
		return parentId;
	}
	
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	/**
	 * Used as the total only when the server reports zero classes.
	 */
	public int getClassesCount() {
		return classesCount;
	}

	public void setClassesCount(int classesCount) {
		this.classesCount = classesCount;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
	
	public String getCondType() {
		return condType;
	}

	public void setCondType(String condType) {
		this.condType = condType;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
