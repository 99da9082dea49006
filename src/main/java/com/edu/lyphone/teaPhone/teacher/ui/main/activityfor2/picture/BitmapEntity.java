/*
 * Holds one photo, video or slide entry: name, full and thumbnail location, size, duration, a
 * video flag and an optional bitmap. The constructors fill different subsets and skipped fields
 * keep Java defaults (null, 0, false); only the six-argument constructor sets uri_thumb and
 * isVideo. So an entity made any other way reports getUri_thumb null and getIsVideo false until
 * setters are called, and the adapters that read these then skip the thumbnail or hide the video
 * icon.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture;

import android.graphics.Bitmap;

public class BitmapEntity {
	private Bitmap bitmap;
	private String name;
	private String uri;
	private long size;
	private long duration;
	private String uri_thumb;
	private boolean isVideo;
	
	public BitmapEntity(String name, String uri, long size, String uri_thumb, long duration, boolean isVideo) {
		this.name = name;
		this.uri = uri;
		this.size = size;
		this.uri_thumb = uri_thumb;
		this.duration = duration;
		this.isVideo = isVideo;
	}
	
	public String getUri_thumb() {
		return uri_thumb;
	}
	public void setUri_thumb(String uri_thumb) {
		this.uri_thumb = uri_thumb;
	}
	
	public BitmapEntity(Bitmap bitmap, String name, String uri, long size, long duration) {
		this.bitmap = bitmap;
		this.name = name;
		this.uri = uri;
		this.size = size;
		this.duration = duration;
	}
	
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
	 * Leaves every field at its default; callers fill it through setters.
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
	public boolean getIsVideo() {
		return isVideo;
	}
	
	public void setIsVideo(boolean isVideo) {
		this.isVideo = isVideo;
	}
}
