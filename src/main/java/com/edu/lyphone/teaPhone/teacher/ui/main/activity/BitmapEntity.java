/*
 * Holds one media item for a list: an optional bitmap, its name, a uri and a thumbnail uri, plus a
 * size and a duration stored as longs. It is a plain mutable holder. Each constructor fills only
 * the fields it takes and leaves the rest null or zero, and the setters may change any field
 * later.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activity;

import android.graphics.Bitmap;

public class BitmapEntity {
	private Bitmap bitmap;
	private String name;
	private String uri;
	private long size;
	private long duration;
	private String uriThumb;
	
	public String getUri_thumb() {
		return uriThumb;
	}
	public void setUri_thumb(String uri_thumb) {
		this.uriThumb = uri_thumb;
	}
	/**
	 * Used when only a thumbnail location is known. Here the bitmap stays null, and none of the
	 * other constructors set uriThumb.
	 */
	public BitmapEntity(String name, String uri, long size, String uri_thumb, long duration) {
		super();
		this.name = name;
		this.uri = uri;
		this.size = size;
		this.uriThumb = uri_thumb;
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
