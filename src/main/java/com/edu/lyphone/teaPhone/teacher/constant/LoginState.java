/*
 * Three stages of the login flow: login, main activity and exit.
 */
package com.edu.lyphone.teaPhone.teacher.constant;

public enum LoginState {
	login, 
	mainActivity,
	exit
}
