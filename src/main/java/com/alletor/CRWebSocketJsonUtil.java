/*
 * Turns the top level of a JSON object string into a flat map from each key to the string form of
 * its value.
 */
package com.alletor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CRWebSocketJsonUtil {

    public static Map convertParamsNoRecursive(String json){
        try {
            Map<String,Object> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject(json);
            Iterator iterator = jsonObject.keys();
            String key = null;
            while (iterator.hasNext()){
                key =(String) iterator.next();
                // Nested values are not descended into: {"a":1,"b":{"c":2}} gives a→"1" and
                // b→"{\"c\":2}".
                map.put(key,jsonObject.get(key).toString());
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, such as text that is not a JSON object.
        return null;
    }

}
