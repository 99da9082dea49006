package com.edu.lyphone.teaPhone.teacher.ui.filemanage;

import java.io.FileFilter;

/**
 * 文件管理的数据模型，持有列目录时用的文件过滤器
 */
public class FileModel {

	private FileFilter eventHandler;

	public FileModel(FileFilter eventHandler) {
		this.eventHandler = eventHandler;
	}

	public static FileFilter getEventHandler(FileModel model) {
		return model.eventHandler;
	}
}
