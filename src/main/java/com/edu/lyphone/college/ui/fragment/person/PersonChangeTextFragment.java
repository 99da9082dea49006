/*
 * Edits one text field of the RegisterInfo held by PersonInfoActivity, chosen by the "type"
 * argument: "realName", "serial" or "email". onCreateView sets the title, hint and current value,
 * and for serial swaps inputEdit to the text_serial view. onClick validates the trimmed text,
 * writes it into RegisterInfo and into the home fragment through the activity's setters, then
 * calls goFirstPage. fieldType comes only from the arguments bundle that
 * toChangeTextFragmentAction fills.
 */
package com.edu.lyphone.college.ui.fragment.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;

public class PersonChangeTextFragment extends BaseFragment implements View.OnClickListener {
	private PersonInfoActivity infoActivity;
	private TextView titleView;
	private TextView confirmView;
	private EditText inputEdit;
	/**
	 * Holds the "type" argument; onClick branches on it for validation and storage.
	 */
	private String fieldType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_person_text_modi, null);
		infoActivity = (PersonInfoActivity) getActivity();
		titleView = (TextView) view.findViewById(R.id.title_view);
		confirmView = (TextView) view.findViewById(R.id.right_view);
		confirmView.setOnClickListener(this);
		inputEdit = (EditText) view.findViewById(R.id.text_real_name);
		Bundle arguments = getArguments();
		if (arguments != null && arguments.containsKey("type")) {
			fieldType = arguments.getString("type");
			if (fieldType.equals("realName")) {
				inputEdit.setFocusable(true);
				inputEdit.setFocusableInTouchMode(true);
				inputEdit.requestFocus();
				titleView.setText("修改姓名");
				inputEdit.setHint("请输入姓名");
				inputEdit.setText(infoActivity.getRegisterInfo().getRealName());
				// Places the caret after the existing value so typing appends.
				inputEdit.setSelection(inputEdit.getText().toString().trim().length());
			} else if (fieldType.equals("serial")) {
				// The label depends on SystemUtil.isTeacher, giving the teacher or student wording
				// for the number.
				titleView.setText("修改" + (SystemUtil.isTeacher() ? "工号" : "学号"));				
				inputEdit.setVisibility(View.GONE);
				// Serial uses its own EditText; reassigning inputEdit makes onClick read
				// text_serial instead of the name field.
				inputEdit = (EditText) view.findViewById(R.id.text_serial);
				inputEdit.setVisibility(View.VISIBLE);
				inputEdit.setFocusable(true);
				inputEdit.setFocusableInTouchMode(true);
				inputEdit.requestFocus();
				inputEdit.setHint("请输入" + (SystemUtil.isTeacher() ? "工号" : "学号"));
				inputEdit.setText(infoActivity.getRegisterInfo().getSerial());
				inputEdit.setSelection(inputEdit.getText().toString().length());
			} else if (fieldType.equals("email")) {
				inputEdit.setFocusable(true);
				inputEdit.setFocusableInTouchMode(true);
				inputEdit.requestFocus();
				titleView.setText("修改邮箱");
				inputEdit.setHint("请输入邮箱");
				inputEdit.setText(infoActivity.getRegisterInfo().getEmail());
				inputEdit.setSelection(inputEdit.getText().toString().length());

			}
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v == confirmView) {
			// Disabled while the input is handled; it is re-enabled only on an alert, since every
			// success leaves the page.
			confirmView.setEnabled(false);
			String text;
			text = inputEdit.getText().toString().trim();
			if (RegularUtil.isEmpty(text)) {
				if (this.fieldType.equals("realName")) {
					infoActivity.showAlter(R.string.real_name_notice_text);
					confirmView.setEnabled(true);
					return;
				} else if (this.fieldType.equals("serial")) {
					infoActivity.getRegisterInfo().setSerial(text);
					infoActivity.setSerial(text);
					infoActivity.goFirstPage();
					return;
				} else if (this.fieldType.equals("email")) {
				} else {
					return;
				}
			} else {
				if (this.fieldType.equals("realName")) {
					infoActivity.getRegisterInfo().setRealName(text);
					infoActivity.setRealName(text);
					infoActivity.goFirstPage();
					return;
				} else if (this.fieldType.equals("serial")) {
					// Serial length must be 2 to 32 inclusive: "A1" is saved, "7" shows the
					// teacher or student length alert.
					if (text.length() >= 2 && text.length() <= 32) {
						infoActivity.getRegisterInfo().setSerial(text);
						infoActivity.setSerial(text);
						infoActivity.goFirstPage();
						return;
					} else {
						infoActivity.showAlter(SystemUtil.isTeacher() ? R.string.valid_code_len_err_alert : R.string.valid_code_len_err_alert2);
						confirmView.setEnabled(true);
						return;
					}

				} else if (this.fieldType.equals("email")) {
				} else {
					return;
				}
				// Only a non-empty email reaches this format check.
				if (!RegularUtil.emailFormat(text)) {
					infoActivity.showAlter(R.string.email_notice_text);
					confirmView.setEnabled(true);
					return;
				}
			}

			// Only email reaches here; an empty email falls through from the first branch and is
			// stored as an empty string without the format check.
			infoActivity.getRegisterInfo().setEmail(text);
			infoActivity.setEmail(text);
			infoActivity.goFirstPage();
		}

	}
}
