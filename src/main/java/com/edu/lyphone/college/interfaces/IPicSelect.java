/*
 * Callback reporting which picture was chosen, by its list position.
 */
package com.edu.lyphone.college.interfaces;

public interface IPicSelect {
	public void selectPic(int position);
}
