package com.edu.lyphone.teaPhone.student.interfaces;

/**
 * 将一次下载与列表中的一行绑定
 */
public interface Binder {
}
