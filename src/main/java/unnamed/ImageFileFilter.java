/*
 * Keeps image files, and folders that contain something the model's own filter accepts. Every
 * other entry is kept only when its lower-cased name ends in one of the listed image extensions.
 */
package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.filemanage.FileModel;

import java.io.File;
import java.io.FileFilter;

public final class ImageFileFilter implements FileFilter {
	// 查询图片格式的文件
	final FileModel model;
	
	private ImageFileFilter(FileModel model) {
		this.model=model;
	}
	
	/**
	 * The byte argument is never used. It only gives this public constructor a signature that
	 * differs from the private one.
	 */
	public ImageFileFilter(FileModel model, byte unused) {
		this(model);
	}
	
	@Override
	public final boolean accept(File pathname) {
		if (pathname.isDirectory()) {
			File dir = new File(pathname.getPath());
			File[] subFiles = dir.listFiles(FileModel.getEventHandler(model));
			// A folder with a null or empty listing falls through to the name test below.
			if (subFiles != null && subFiles.length != 0) {
				if (subFiles[0] == null) {
					return false;
				}
				return true;
			}
		}
		return pathname.getName().toLowerCase().matches("^.*?\\.(bmp|emz|emf|wma|wmf|pict|dib|jpg|jpeg|gif|png)$");
	}
}
