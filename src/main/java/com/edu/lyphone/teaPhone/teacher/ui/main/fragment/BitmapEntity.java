/*
 * Holds the details of one media item: a thumbnail path, a bitmap, a name, a uri, a size and a
 * duration. Each constructor fills a different subset, and unset fields stay null or zero. The
 * video list adapter treats an entity with a null thumbnail and name and zero size and duration as
 * a placeholder.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.fragment;

import android.graphics.Bitmap;

public class BitmapEntity {
	private String uri_thumb;
	private Bitmap bitmap;
	private String name;
	private String uri;
	private long size;
	private long duration;
	public String getUri_thumb() {
		return uri_thumb;
	}
	public void setUri_thumb(String uri) {
		this.uri_thumb = uri;
	}
	/**
	 * The only constructor that sets uri_thumb; the bitmap stays null.
	 */
	public BitmapEntity(String name, String uri, long size, String uri_thumb,
			long duration) {
		this.name = name;
		this.uri = uri;
		this.size = size;
		this.uri_thumb = uri_thumb;
		this.duration = duration;
	}
	public BitmapEntity(Bitmap bitmap, String name, String uri, long size,
			long duration) {
		this.bitmap = bitmap;
		this.name = name;
		this.uri = uri;
		this.size = size;
		this.duration = duration;
	}
	/**
	 * Leaves both uri and uri_thumb null.
	 */
	public BitmapEntity(Bitmap bitmap, String name, long size, long duration) {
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
	 * Leaves every field at null or zero, which is exactly the state the video adapter shows as a
	 * placeholder.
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
