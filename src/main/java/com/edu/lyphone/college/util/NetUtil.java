/*
 * Networking helpers: a blocking HTTP GET that reads a response into a byte array, and a builder
 * for interaction page URLs from values held by ClientSocketUtil. A family of sendGetMessage
 * overloads all funnel into one method that starts a new thread running ControlRequestTask. There
 * is also a file opener that offers online play or download for audio and video and otherwise
 * downloads and opens the file.
 */
package com.edu.lyphone.college.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;

import com.edu.lyphone.college.R;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

import unnamed.ControlRequestTask;
import unnamed.OpenFileClickListener;
import unnamed.DownloadClickListener;

import utility.BaseUtility;

public class NetUtil {

	
	/**
	 * Blocks the calling thread and returns the body only for status 200, otherwise null. Only a 6
	 * s connect timeout is set. The finally block closes any error stream and disconnects in every
	 * case.
	 */
	public static byte[] getImage(String path) throws IOException {
		URL url = new URL(path);
    	HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    	conn.setRequestMethod("GET");
    	conn.setConnectTimeout(6 *1000);

        try {
         if(conn.getResponseCode() == 200) {
        	InputStream is =  conn.getInputStream();
        	
            byte[] data = readStream(is);
            return data;
         }

        return null;
        } finally {
        	InputStream es = conn.getErrorStream();
        	if (es != null) {
        		try { es.close(); } catch (IOException e) {}
        	}
        	conn.disconnect();
        }
	}

	/**
	 * Copies the input in 1024-byte chunks until read returns -1. It then closes the input stream,
	 * so the caller must not use it afterwards.
	 */
	public static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	    byte[] buffer = new byte[1024];
	    int len = 0;
	    while( (len = inStream.read(buffer)) != -1){
	        outputStream.write(buffer, 0, len);
	    }
	    
	    outputStream.close();
	    inStream.close();
	    return  outputStream.toByteArray();
	}
	
	/**
	 * Builds base + route +
	 * "?t=…&w=…&h=…&fileDomain=…&s=…&webDomain=…&regionId=…&userId=…&userName=…&classId=…&fileUploadSize=…".
	 * Values are appended without URL encoding. Missing keys become "", except fileUploadSize,
	 * which becomes "20". routeAndParams must not already contain "?".
	 */
	public static String getInteractionUrl(String routeAndParams,int class_id,int w,int h) {
		
		return new StringBuilder(String.valueOf(SystemUtil.getCloudBaseWebUrl())).append(routeAndParams).append("?t=")
			.append(ClientSocketUtil.getString("token", "")).append("&w=").append(w).append("&h=").append(h)
			.append("&fileDomain=").append(ClientSocketUtil.getString("fileDomain", "")).append("&s=").append(ClientSocketUtil.getString("status", "")).append("&webDomain=").append(ClientSocketUtil.getString("webDomain",""))
			.append("&regionId=").append(ClientSocketUtil.getString("region_id","")).append("&userId=").append(ClientSocketUtil.getString("user_id", "")).append("&userName=").
			append(ClientSocketUtil.getString("name","")).append("&classId=").append(class_id).append("&fileUploadSize=")
			.append(ClientSocketUtil.getString("fileUploadSize","20")).toString();
	}
	
	public static void sendGetMessage(List<String>key,List<Object>value,String fucName,Handler sHandler) {
		JSONObject json = new JSONObject();
		// Null lists or lists of different sizes send an empty JSON object instead of failing. If
		// a put throws, the loop stops and only the pairs gathered so far are sent.
		if(key==null||value==null||key.size()!=value.size()){}
		else {
			int i = 0,s=key.size();
			while(i<s) {
				try { 
					json.put(key.get(i), value.get(i)); 
					i++;
				}catch(Exception e){break;
				}
			}
		}
		sendGetMessage(json,fucName,sHandler);
	}
	
	public static void sendGetMessage(JSONObject input,String fucName,Handler sHandler) {
		sendGetMessage(null,input, fucName, null,sHandler);
	}
	
	public static void sendGetMessage(JSONObject input,String fucName,Object add_data,Handler sHandler) {
		sendGetMessage(null,input, fucName, add_data,sHandler);
	}
	
	public static void sendGetMessage(String url,JSONObject input,String fucName,Handler sHandler) {
		sendGetMessage(url,input, fucName, null,sHandler);
	}
	
	/**
	 * Every call starts a new, unpooled thread and returns at once without waiting for the
	 * request.
	 */
	public static void sendGetMessage(String url,JSONObject input,String fucName,Object add_data,Handler sHandler) {
		Thread t = new Thread(new ControlRequestTask(url,fucName, input, add_data, sHandler));
		t.start();
	}
	
	public static void openFile(String path,String name,int space,Activity activity) {
		// A null path or name does nothing.
		if(path==null||name==null) return;
		String MIMEType = BaseUtility.getMIMEType(name);
		if(MIMEType.equals("video/*")||MIMEType.equals("audio/*")) {
			int i;
			String save = null;
			// The local name is the path's hashCode plus the extension of name. For example, a
			// hash of 12345 and "a.mp4" give "12345.mp4". A negative hash keeps its minus sign.
			if((i=name.lastIndexOf("."))!=-1) {
				save = new StringBuilder(String.valueOf(path.hashCode())).append(name.substring(i)).toString();
			}else {
				save = new StringBuilder(String.valueOf(path.hashCode())).toString();
			}
			// The stream URL is the cloud file base plus "download.do?f=" with the trimmed path
			// and "&name=" with the local name, without URL encoding.
			onlinePlay(MIMEType, new StringBuilder(String.valueOf(ClientSocketUtil.getCloudBaseFileUrl())).
					append("download.do?f=").append(path.trim()).append("&name=").append(save).toString(), path, save, space, activity);
		}else {
			BaseUtility.downloadAndOpenCloudMaterial(path,name,space,activity);
		}
		
	}
	
	public static void onlinePlay(final String MIMEType,final String path,final String downloadPath,final String downloadName,final int space,final Activity activity) {
		// The positive button plays from the stream URL. The negative button downloads the file
		// under the local name computed by openFile.
		new AlertDialog.Builder(activity).setTitle(R.string.define).setMessage(R.string.choose_play_type).setPositiveButton(R.string.online_play, new OpenFileClickListener(MIMEType,path, activity))
		.setNegativeButton(R.string.download_play, new DownloadClickListener(downloadPath, downloadName, space, activity)).show();
		
	}
}
