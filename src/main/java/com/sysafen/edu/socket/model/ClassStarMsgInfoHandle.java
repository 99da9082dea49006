/*
 * Static helpers for ClassStarMsgInfo messages. Building one turns a method name and Properties
 * into a request string through ClientSocketUtil, optionally turns an extra Properties map into
 * JSON, and wraps both with the sender IP and UDP port; the readers pull the method and params
 * entries back out of a decoded request map.
 */
package com.sysafen.edu.socket.model;

import com.sysafen.edu.navigation.net.info.ClassStarMsgInfo;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * ClassStarMsgInfo 相关处理类，提供静态方法，方便使用
 *
 */
public class ClassStarMsgInfoHandle {

    public static ClassStarMsgInfo getClassStarMsgInfoInstance(String method, Properties params, String fromIp, int fromUdpPort) {
        // Delegates with no extra map, so the message's extra string is null.
        return getClassStarMsgInfoInstance(method, params, fromIp, fromUdpPort, null);
    }

    public static ClassStarMsgInfo getClassStarMsgInfoInstance(String method, Properties params, String fromIp, int fromUdpPort, Properties extraMap) {
        String jsonParams = ClientSocketUtil.getRequestString(method, params);
        String extraMapString = extraMap == null ? null : ClientSocketUtil.toJson(extraMap);
        ClassStarMsgInfo msgInfo = new ClassStarMsgInfo(jsonParams, fromIp, fromUdpPort, extraMapString);
        return msgInfo;
    }

    public static String getMethodNameFromJsonMap(Map<String, Object> requestMap) {
        // Gives null when the map has no "method" key; a non-String value throws
        // ClassCastException.
        String methodStr = (String) requestMap.get("method");
        return methodStr;
    }

    public static HashMap<String, Object> getParamsFromJsonMap(Map<String, Object> requestMap) {
        // Raw cast: a "params" value of another Map type throws ClassCastException, and a missing
        // key gives null.
        HashMap params = (HashMap) requestMap.get("params");
        return params;
    }
}
