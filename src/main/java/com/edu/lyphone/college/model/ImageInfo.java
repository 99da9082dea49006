/*
 * Describes one downloadable image and shows it in an attached view. init hands savePath, name and
 * space to SystemUtil.downloadFile, with this object as the callback. call then decodes the
 * received file into img and puts it on the view. setView must come first, because init does
 * nothing without a view.
 */
package com.edu.lyphone.college.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.util.SystemUtil;

import java.io.File;

public class ImageInfo implements ICallback {
	private int id;
	private String name;
	private int space;
	private String savePath;
	private View view;
	private Bitmap img;

	public Bitmap getImg() {
		return img;
	}

	public void setImg(Bitmap img) {
		this.img = img;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;

	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public int getSpace() {
		return space;
	}

	public void setSpace(int space) {
		this.space = space;
	}

	public void init() {
		if (view != null) {
			SystemUtil.downloadFile(savePath, name, space, this, 0);
		}
	}

	/**
	 * Expects params[0] to be a File. It updates views, so it has to run on the UI thread. If
	 * decoding fails, img becomes null.
	 */
	@Override
	public void call(Object... params) {
		File file = (File) params[0];
		if (view != null) {
			img = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (view instanceof ImageView) {
				((ImageView) view).setImageBitmap(img);
			} else {
				view.setBackground(new BitmapDrawable(img));
			}

		}
	}

}
