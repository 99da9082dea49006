package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动、双击缩放的ImageView，手势由PhotoViewAttacher处理。
 */
public class PhotoView extends ImageView {
	private final PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		super(context);
		super.setScaleType(ScaleType.MATRIX);
		attacher = new PhotoViewAttacher(this);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// super()里设置图片时attacher还没有创建
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		if (changed) {
			attacher.update();
		}
		return changed;
	}

	/**
	 * 触摸由attacher接管，长按也由它转发
	 */
	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		attacher.setOnLongClickListener(l);
	}
}
