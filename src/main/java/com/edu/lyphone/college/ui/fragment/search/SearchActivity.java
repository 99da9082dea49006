/*
 * Lets the user type a search keyword and returns it to the calling activity. The hint comes from
 * the "hint" string extra, else from the "hintId" resource extra, else from the default search_key
 * string. The confirm button starts disabled. The static getters expose the private edit field and
 * buttons to code outside the class, such as the SearchTextWatcher built with this activity.
 */
package com.edu.lyphone.college.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.BaseActivity;

import unnamed.SearchTextWatcher;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private EditText searchEdit;
	private ImageView clearButton;
	private TextView confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		backButton = (ImageView) findViewById(R.id.backbtn);
		backButton.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.searchContent);
		clearButton = (ImageView) findViewById(R.id.searchAreaClear);
		clearButton.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.searchBtn);
		// Confirm stays disabled until something re-enables it. The clear button puts it back into
		// this disabled state.
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(this);

		if (getIntent().hasExtra("hint")) {
			searchEdit.setHint(getIntent().getStringExtra("hint"));
		} else if (getIntent().hasExtra("hintId")) {
			searchEdit.setHint(getIntent().getIntExtra("hintId", R.string.search_key));

		} else {
			searchEdit.setHint(R.string.search_key);
		}
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == clearButton) {
			// Clearing restores the initial state: empty text, hidden clear button, dimmed and
			// disabled confirm button.
			searchEdit.setText(null);
			clearButton.setVisibility(View.GONE);
			confirmButton.setTextColor(getResources().getColor(R.color.background_white_4d));
			confirmButton.setEnabled(false);
		} else if (v == confirmButton) {
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			// The text is trimmed, so "  abc " is returned as "abc" under the "value" extra.
			intent.putExtra("value", searchEdit.getText().toString().trim());
			finish();
		}
	}

	public static EditText getSearchEdit(SearchActivity search) {
		return search.searchEdit;
	}

	public static ImageView getClearButton(SearchActivity search) {
		return search.clearButton;
	}

	public static TextView getConfirmButton(SearchActivity search) {
		return search.confirmButton;

	}
}
