/*
 * Keeps bitmaps in a synchronized map of soft references keyed by id, so the garbage collector may
 * reclaim them under memory pressure. get returns null both for unknown ids and for reclaimed
 * entries, whose keys remain until clear.
 */
package com.edu.lyphone.college.tools;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
	private Map<String, SoftReference<Bitmap>> map = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public Bitmap get(String id) {
		if (!map.containsKey(id))
			return null;
		SoftReference<Bitmap> ref = map.get(id);
		return ref.get();
	}

	public void put(String id, Bitmap bitmap) {
		map.put(id, new SoftReference<Bitmap>(bitmap));
	}

	public void clear() {
		map.clear();
	}
}
