/*
 * Holds one row of the video grid: display name, path or URI string, byte size, duration in
 * milliseconds, and an optional thumbnail or bitmap. The adapter treats an entity with null
 * thumbnail and name and zero size and duration as the "select video" placeholder.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video;

import android.graphics.Bitmap;

public class BitmapEntity {
	/**
	 * Thumbnail that the adapter shows directly; when null, the adapter loads the image from uri
	 * instead.
	 */
	private Bitmap uri_thumb;
	private Bitmap bitmap;
	private String name;
	private String uri;
	private long size;
	private long duration;//时间长度，毫秒
	public Bitmap getUri_thumb() {
		return uri_thumb;
	}

	public void setUri_thumb(Bitmap uri_thumb) {
		this.uri_thumb = uri_thumb;
	}

	/**
	 * Only this constructor fills uri_thumb; every other constructor leaves it null and sets
	 * bitmap instead. Calling it with all nulls and zeros yields the placeholder entry.
	 */
	public BitmapEntity(String name, String uri, long size, Bitmap uri_thumb, long duration) {
		this.name = name;
		this.uri = uri;
		this.size = size;
		this.uri_thumb = uri_thumb;
		this.duration = duration;
	}

	public BitmapEntity(Bitmap bitmap, String name, String uri, long size, long duration) {
		super();
		this.bitmap = bitmap;
		this.name = name;
		this.uri = uri;
		this.size = size;
		this.duration = duration;
	}

	public BitmapEntity(Bitmap bitmap, String name, long size, long duration) {
		super();
		this.bitmap = bitmap;
		this.name = name;
		this.size = size;
		this.duration = duration;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * Leaves every field null or zero, which also matches the adapter's placeholder test.
	 */
	public BitmapEntity() {
		super();
	}

	public BitmapEntity(Bitmap bitmap, String name, String uri) {
		super();
		this.bitmap = bitmap;
		this.name = name;
		this.uri = uri;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
