package unnamed;

import android.view.View;

import com.edu.lyphone.college.tools.ImageLoader;

/**
 * 一次图片加载请求：地址和要显示到的视图
 */
public final class ImageTask {
	final ImageLoader loader;
	public String url;
	public View view;

	public ImageTask(ImageLoader loader, String url, View view) {
		this.loader = loader;
		this.url = url;
		this.view = view;
	}
}
