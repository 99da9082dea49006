/*
 * String action keys for the login dialog: search, log in and exit.
 */
package com.edu.lyphone.teaPhone.teacher.constant;

public interface ActionCons {

	public static final String LOGIN_DIALOG_SEARCH = "search";
	public static final String LOGIN_DIALOG_LOGIN = "login";
	public static final String LOGIN_DIALOG_EXIT = "exit";

}
