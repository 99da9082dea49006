/*
 * Sends commands over one WebSocketConnection as text frames of the form "cmd-id payload" and
 * matches replies to registered executors. send registers a CommandExecutor under cmd-id before
 * sending. AlleTorHandle decodes each raw text frame and passes it to dispatchResponse, which
 * splits it, looks up the executor and runs it, decoding JSON first when the executor gives a
 * type. Frames that no executor claims go to the SocketHandlerListener's onReceiveCommandData with
 * the id stripped. Every access to the executor map synchronizes on the map.
 */
package com.alletor;

import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.tools.ErrorUtility;
import com.alletor.websocket.WebSocketConnection;
import com.alletor.websocket.WebSocketConnectionHandler;
import com.alletor.websocket.WebSocketException;
import com.alletor.websocket.WebSocketOptions;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.CommandExecutor;
import unnamed.SocketHandlerListener;

public class YJJsonWebSocket{
	
	/**
	 * Keys are either "cmd-id" for one-shot executors, which are removed when found, or a bare cmd
	 * for executors that stay registered.
	 */
	private Map<String, CommandExecutor> executors = new HashMap<String, CommandExecutor>();
	
	
	
	/**
	 * The one connection for this socket's whole lifetime; open, reconnect and close all act on
	 * it.
	 */
	private WebSocketConnection connection = new WebSocketConnection();
	/**
	 * Built with this socket passed twice; only outerSocket is used, to dispatch replies.
	 */
	private AlleTorHandle webSocketHandle = new AlleTorHandle(this, this);
	protected AlleTorHandle getWebSocketHandle() {
		return webSocketHandle;
	}
	
	/**
	 * Read at each open, so setUri changes only the next connection.
	 */
	private String uri;
	
	protected YJJsonWebSocket(String uri){
		this.uri = uri;
	}
	
	protected void setUri(String uri){
		this.uri = uri;
	}

	protected void reconnect(){
		if (connection!=null){
			connection.reconnect();
		}
	}
	
	public void heartbeatClose(int code, String reason) {
		if (connection!=null){
			connection.failConnection(code, reason);
		}
	}
	
	protected void close(){		
		if (connection!=null){
			connection.disconnect();
		}
	}
	
	public boolean isConnected(){
		return connection.isConnected();
	}
	
	protected void open(){
		open(-1);
	}
	/**
	 * Does nothing when already connected. A spare above 0 sets the socket connect timeout;
	 * otherwise the option default applies. Messages and frames are capped at 4194304 bytes (4
	 * MiB). Connect errors are only logged, so callers see a failure only as onOpen never
	 * arriving.
	 */
	protected void open(int spare){
		if (!connection.isConnected()){
			try {
				WebSocketOptions wss = new WebSocketOptions();
				// Text frames are handled in onRawTextMessage; onTextMessage below is empty.
				wss.setReceiveTextMessagesRaw(true);
				if (spare > 0)
					wss.setSocketConnectTimeout(spare);
				wss.setMaxMessagePayloadSize(1024 * 1024 * 4);
				wss.setMaxFramePayloadSize(1024 * 1024 * 4);
				connection.connect(uri,webSocketHandle,wss);
			} catch (WebSocketException e) {
				ErrorUtility.writeErrorLog(e);
			}
		}
	}
	
	
	
	
	protected void send(String cmd,Object param,CommandExecutor executor){
		try {
			// Scalars go out as their toString text and anything else as JSON. For example, cmd
			// Login, id 1234 and param "abc" give "Login-1234 abc".
			String mg_param = "";
			//如果是非对象就不转Json
			if((param instanceof String) || (param instanceof Integer) 
					|| (param instanceof Long) || (param instanceof Double) 
					|| (param instanceof Short) || (param instanceof Boolean)){
				mg_param = param.toString();
			}else{
				mg_param = ClientSocketUtil.toJson(param);
			}
			// The id is a number from 0 to 8999.
			int cousorUserId=(int)(Math.random()*9000);
			// Registered before sending so a quick reply can find its executor. Errors are logged
			// and not passed to the caller.
			RegisterExecutor(cmd, cousorUserId+"", executor);
			String message = MessageFormat.format("{0}-{1} {2}", cmd,cousorUserId+"",mg_param);
			connection.sendTextMessage(message);	
		} catch (Exception e) {
			ErrorUtility.writeErrorLog(e);
		}
	}
	
	/**
	 * Splits at the first space and then at the first '-': "Login-1234 {...}" gives event Login,
	 * id 1234 and result {...}. Text with no space, or starting with one, is used whole as the
	 * event, with empty id and result. Returns true whenever an executor was found, even if it
	 * threw, so the handle forwards only unclaimed frames.
	 */
	final boolean dispatchResponse(String result){
		if (result == null || result.length() == 0)
			return false;
		try{
			int idx = result.indexOf(' ');
			String eventName = "";
			int idx2 = 0;
			String actionResult = "";
			String actionIdStr = "";
			if (idx > 0){
				eventName = result.substring(0, idx);
				actionResult = result.substring(idx+1);
				idx2 = eventName.indexOf('-');
				if (idx2 > 0){
					actionIdStr = eventName.substring(idx2+1);
					eventName = eventName.substring(0,idx2);
				}
			}else{
				eventName = result;
			}		
			
			CommandExecutor executor = findExecutor(eventName, actionIdStr);
			if (executor!=null){
				try {
					Object typeReference = executor.getTypeReference();
					if (typeReference!=null){
						Object obj;
						try {
							// Text that is not valid JSON for the type is passed on as the raw
							// string.
							obj = ClientSocketUtil.fromJson(actionResult, executor.getTypeReference());
						} catch (Exception e) {
							//不是json, 直接返回原数据
							obj = actionResult;
						}
						executor.Execute(this,actionIdStr, obj);
					}else{
						executor.Execute(this,actionIdStr, actionResult);
					}
				} catch (Exception e) {
					ErrorUtility.writeErrorLog(e);
				}
				return true;
			}
			return false;
		}catch (Exception e){
			return false;
		}
		
	}
	
	public void RegisterExecutor(String key, String subMsgKey, CommandExecutor executor) {
		synchronized (executors) {
			// An empty sub-key registers under the bare command, which findExecutor never removes.
			if(subMsgKey==null || subMsgKey.length()==0){
				executors.put(key, executor);
			}else{
				executors.put(MessageFormat.format("{0}-{1}",key,subMsgKey), executor);
			}			
		}
	}

	/**
	 * A reply without an id matches only a bare-command registration.
	 */
	private CommandExecutor findExecutor(String key, String subMsgKey) {
		boolean contain = false;
		if(subMsgKey!=null && subMsgKey.length()>0){
			key = MessageFormat.format("{0}-{1}",key,subMsgKey);
			contain = true;
		}
		CommandExecutor executor;
		synchronized (executors) {
			if (!executors.containsKey(key)) {
				executor = null;
			} else {
				executor = executors.get(key);
				if(contain){
					executors.remove(key);
				}
			}
		}
		return executor;
	}

	/**
	 * Passes connection events to the listener set on it and text frames to the outer socket.
	 */
	public static class AlleTorHandle extends WebSocketConnectionHandler {

		private SocketHandlerListener listener;

		public void setSockethandlerlistener(SocketHandlerListener listener) {
			this.listener = listener;
		}

		final YJJsonWebSocket outerSocket;
		YJJsonWebSocket socket;

		public AlleTorHandle(YJJsonWebSocket outerSocket, YJJsonWebSocket socket) {
			this.outerSocket = outerSocket;
			this.socket = socket;
		}

		@Override
		public void onOpen() {
			super.onOpen();
			if (listener != null) {
				listener.onOpen();
			}
		}

		@Override
		public void onClose(int code, String reason) {
			super.onClose(code, reason);

			if (listener != null) {
				listener.onClose(code, reason);
			}
		}

		@Override
		public void onTextMessage(String payload) {
		}

		@Override
		public void onRawTextMessage(byte[] payload) {
			try {
				String msg = new String(payload,"utf-8");
				boolean flag = outerSocket.dispatchResponse(msg);
				// Unclaimed frames are split again: the name loses any "-id" suffix and the data
				// is the text after the first space. For example, "HeartbeatClient-7 true" gives
				// HeartbeatClient and true. With no space, the whole text is both name and data.
				if (!flag) {
					if (listener != null) {
						String text_msg = new String(payload,"utf-8");
						int idx = text_msg.indexOf(' ');
						if(idx!=-1){
							String back_everysory = "";
							String back_json = "";
							back_everysory = text_msg.substring(0,idx);
							back_json = text_msg.substring(idx+1);
							int idx2 = back_everysory.indexOf('-');
							String key = "";
							if(idx2>0){
								key = back_everysory.substring(0, idx2);
							}else{
								key = back_everysory;
							}
							listener.onReceiveCommandData(key,back_json);
						}else{
							listener.onReceiveCommandData(text_msg,text_msg);
						}
					}
				}
			} catch (Exception e) {
				ErrorUtility.writeErrorLog(e);
			}
		}

		@Override
		public void onBinaryMessage(byte[] payload) {
			super.onBinaryMessage(payload);
		}
	}
}
