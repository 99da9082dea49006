package com.edu.lyphone.teaPhone.teacher.domain;

/**
 * 白板端文件管理中的一个文件或文件夹
 */
public class EduFile {

	private String fileName;
	private boolean isFolder;
	private String parentPath;
	private String updatableTime;
	private String filePath;
	/** 文件大小(字节), 未知时为null */
	private Long fileSize;
	private String parentDirectory;

	public EduFile(String fileName, boolean isFolder, String parentPath, String updatableTime,
			String filePath, Long fileSize, String parentDirectory) {
		this.fileName = fileName;
		this.isFolder = isFolder;
		this.parentPath = parentPath;
		this.updatableTime = updatableTime;
		this.filePath = filePath;
		this.fileSize = fileSize;
		this.parentDirectory = parentDirectory;
	}

	public String getParentPath() {
		return parentPath;
	}

	public String getFilePath() {
		return filePath;
	}

	public Long getFileSize() {
		return fileSize;
	}
}
