package com.edu.lyphone.college.ui.adapter;

import android.widget.Button;
import android.widget.ToggleButton;

/**
 * Receives the toggle, its grid position, its checked state and the cell's button.
 */
public interface VideoGridViewAdapter$OnItemClickListener {
		void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button button);
}
