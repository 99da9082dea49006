/*
 * Declares a single callback method that takes any number of untyped arguments.
 */
package com.edu.lyphone.teaPhone.student.ui.photo.interfaces;

public interface IHorizontalListViewCallback {
	public void call(Object...args);
}
