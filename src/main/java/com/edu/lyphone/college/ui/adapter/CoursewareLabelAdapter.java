/*
 * Binds a list of maps to editable course label rows, each with an EditText for "label" and add
 * and remove buttons. The inflater's context is cast to CreateOrEditCoursewareActivity, so the
 * adapter must be built with that activity. Its isAddLabel flag decides whether bound rows grab
 * focus. The add and delete listeners are attached only the first time a row view is bound. Each
 * row view is stored back into its data map under "view".
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.fragment.myTeach.CreateOrEditCoursewareActivity;

import java.util.List;
import java.util.Map;

import unnamed.CoursewareLabelDeleteClick;
import unnamed.CoursewareLabelAddClick;

public class CoursewareLabelAdapter extends YJBaseAdapter {
	private LayoutInflater inflater;
	private List<Map<String, Object>> mData;
    private CreateOrEditCoursewareActivity parent;
    private View curView;
    
    /**
     * Static access so the label click listeners can reach the private activity reference.
     */
    public static CreateOrEditCoursewareActivity parentOf(CoursewareLabelAdapter adapter) {
		return adapter.parent;
	}
    
    public View getCurView() {
		return curView;
	}

	public void setCurView(View curView) {
		this.curView = curView;
	}

	public CreateOrEditCoursewareActivity getParent() {
		return parent;
	}

	public void setParent(CreateOrEditCoursewareActivity parent) {
		this.parent = parent;
	}

    public CoursewareLabelAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

	public List<Map<String, Object>> getmData() {
		return mData;
	}
	
	public void setmData(List<Map<String, Object>> mData) {
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the label map itself, or null when no data has been set.
		return mData != null ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 0 inflates a new row, 1 returns the given view unchanged, and 2 rebinds it.
		switch(getViewStatus(position, convertView, parent)) {
		case 0:
			convertView = inflater.inflate(R.layout.item_courseware_label, null);
			break;
		case 1:
			return convertView;
		case 2:
			break;
		default:
			convertView = null;
			break;
		}
		
		Map<String, Object> data = mData.get(position);
		//移除按钮
		ImageView remove = (ImageView) convertView.findViewById(R.id.item_class_schedule_remove);
		//添加按钮
		ImageView add = (ImageView) convertView.findViewById(R.id.item_class_schedule_add);
		//标签设置
		EditText courseLabelEdit = (EditText) convertView.findViewById(R.id.label_name);
		
		//若position=0，则关闭删除选项，否则相反。
		remove.setVisibility((position==0)?View.GONE : View.VISIBLE);
		
		
		// A missing or null "label" clears the field, so a recycled row does not keep old text.
		if(data.get("label") != null){
			courseLabelEdit.setText((String)data.get("label"));
		}
		else{
			courseLabelEdit.setText(null);
		}
		
		// Throws ClassCastException if the adapter was built with any other Context.
		CreateOrEditCoursewareActivity p = (CreateOrEditCoursewareActivity)inflater.getContext();
		// While isAddLabel is true, every row bound requests focus in turn, so the row bound last
		// keeps it, with the cursor placed after its text.
		if(p.isAddLabel()){//用户点击了标签添加按钮才获得焦点
			courseLabelEdit.setFocusable(true);
			courseLabelEdit.setFocusableInTouchMode(true);  
			courseLabelEdit.requestFocus();  
			courseLabelEdit.setSelection(courseLabelEdit.getText().toString().length());
		}

		// remove marks whether the listeners are set. A recycled view keeps the listeners it got
		// on its first bind.
		if(!remove.hasOnClickListeners()){			
			//移除-选中状态监听
			remove.setOnClickListener(new CoursewareLabelDeleteClick(this, convertView));
			//添加-选中状态监听
			add.setOnClickListener(new CoursewareLabelAddClick(this, convertView));
		}
		//设置itemView的ID及俺数据
		convertView.setTag(R.id.TAG_KEY_INDEX, position);
		convertView.setTag(R.id.id_data, data);
		// The data map now points at its current row, which other code can use to change the row's
		// state.
		data.put("view", convertView);//保存itemView,提供更改状态用	
		return convertView;
	}
}
