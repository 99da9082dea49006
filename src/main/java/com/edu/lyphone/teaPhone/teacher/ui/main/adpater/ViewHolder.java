/*
 * Declares an empty public class with no fields or methods.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.adpater;

public class ViewHolder {
}
