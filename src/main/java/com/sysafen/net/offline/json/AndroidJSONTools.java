/*
 * Turns JSON text into plain Java maps and lists, recursing into nested objects and arrays, and
 * wraps results in a response object with errorCode, errorMessage and result fields. Messages for
 * codes are looked up in ErrorCons.
 */
package com.sysafen.net.offline.json;

import com.sysafen.tools.ErrorUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Android中JSON工具类
 * 
 */
public final class AndroidJSONTools {

	/**
	 * 将{"success":"ok","name":{"user":"user1","msg":"hi"},"age":7,"array":[{"error":"no"},{"user":"user2","msg":"hello"}]}
	 * 
	 * 解析成
	 * 
	 * success-ok,name{user:user1,msg:hi}，age-7,array[{error:no},{user:user2,msg:hello}]
	 * 
	 * 的层级结构，将其重新包装成键/值映射，直接获取键对应的值
	 * 
	 */
	public static Map convertParamsToMap(String jsonValues) {
		try {
			Map result = new HashMap();
			JSONObject jsonObject = new JSONObject(jsonValues);
			for (Iterator iterator = jsonObject.keys(); iterator.hasNext();) {
				String key = (String) iterator.next();
				Object value = jsonObject.get(key);
				if (value instanceof JSONObject) {
					// Nested values are written back to text and parsed again by the matching
					// method; JSONObject.NULL becomes Java null, so callers test for null only.
					value = convertParamsToMap(value.toString());
				} else if (value instanceof JSONArray) {
					value = converParamsToList(value.toString());
				} else {
					if (value.equals(JSONObject.NULL)) {
						value = null;
					}
				}
				result.put(key, value);
			}
			return result;
		} catch (JSONException e) {
			// On a parse error the error is logged and null is returned; a nested part that fails
			// is stored as null in its parent.
			ErrorUtility.writeErrorLog(e);
		}
		return null;
	}

	public static List converParamsToList(String jsonValues) {
		try {
			List result = new ArrayList();
			JSONArray jsonArray = new JSONArray(jsonValues);
			for (int i = 0; i < jsonArray.length(); i++) {
				Object value = jsonArray.get(i);
				if (value instanceof JSONObject) {
					value = convertParamsToMap(value.toString());
				} else if (value instanceof JSONArray) {
					value = converParamsToList(value.toString());
				} else {
					if (value.equals(JSONObject.NULL)) {
						value = null;
					}
				}
				result.add(value);
			}
			return result;
		} catch (JSONException e) {
			// Unlike the map version, errors here are only printed, not logged.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取返回的结果，并将其转换成JSON格式的字符串返回
	 * 
	 * @param errorCode
	 * @param result
	 * @return
	 */
	public static String convertToJson(Integer errorCode, Object result) {
		JSONObject jo = new JSONObject();
		try {
			// On a new object accumulate acts as put. The code is stored as a string, e.g. 0 gives
			// "0", and the message comes from ErrorCons.get.
			jo.accumulate("errorCode", String.valueOf(errorCode));
			jo.accumulate("errorMessage", ErrorCons.get(errorCode));
			jo.accumulate("result", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}

	/**
	 * A call with an Integer picks the overload above; this one always reports code "0" with a
	 * message the caller gives.
	 */
	public static String convertToJson(Object errorMessage, Object result) {
		JSONObject jo = new JSONObject();
		try {
			jo.accumulate("errorCode", String.valueOf(ErrorCons.NO_ERROR));
			jo.accumulate("errorMessage", errorMessage);
			jo.accumulate("result", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
}
