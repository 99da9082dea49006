/*
 * Process-wide key/value store reached through a lazily created singleton, so activities can hand
 * objects to one another. A separate static flag holds the web login state. The map is only
 * created on the first put, so every read treats a null map as empty and returns false or null.
 */
package com.edu.lyphone.college.util;

import java.util.HashMap;
import java.util.Map;

public class CollegeMediator {

	private Map<String, Object> mediatorMap;
	
	private static boolean webLogin = false;
	
	public static boolean isWebLogin() {
		return webLogin;
	}
	
	public static void setWebLogin(boolean webLogin) {
		CollegeMediator.webLogin = webLogin;
	}
	
	private static CollegeMediator instance;
	
	public static CollegeMediator getInstance() {
		if(instance == null) {
			instance = new CollegeMediator();
		}
		return instance;
	}
	
	
	private CollegeMediator() {
		
	}
	
	
	public void setMediatorObject(String key,Object value) {
		if(mediatorMap == null) {
			mediatorMap = new HashMap<String, Object>();
		}
		mediatorMap.put(key, value);
	}
	
	public boolean containsKey(Object key) {
		boolean containsKey = false;
		if(mediatorMap != null) {
			containsKey = mediatorMap.containsKey(key);
		}
		
		return containsKey;
	}
	
	public boolean containsValue(Object value) {
		boolean containsValue = false;
		if(mediatorMap != null) {
			containsValue = mediatorMap.containsValue(value);
		}
		
		return containsValue;
	}
	
	public void clear() {
		if(mediatorMap != null) {
			mediatorMap.clear();
		}
	}
	
	/**
	 * A missing key and a key stored with a null value both return null.
	 */
	public Object getMediatorObject(String key) {
		Object object = null;
		if(mediatorMap!=null && mediatorMap.containsKey(key)) {
			object = mediatorMap.get(key);
		}
		
		return object;
	}
}
