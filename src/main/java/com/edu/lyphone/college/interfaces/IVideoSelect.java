/*
 * Single no-argument callback fired when a button is clicked.
 */
package com.edu.lyphone.college.interfaces;

public interface IVideoSelect {
	public void onClickBtn();
}
