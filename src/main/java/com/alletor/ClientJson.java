/*
 * Connects a JSON text WebSocket on demand, sends commands over it, passes incoming command data
 * to registered listeners and keeps a client heartbeat. Each send first calls openAndWait with
 * timeoutConnect, which opens the socket and then blocks on openEvent until onOpen sets it. While
 * serverTimeoutPending is true, each successful open or reconnect sends TeaReqHeartbeatTimeOut,
 * and the first numeric reply sets timeoutServer and clears the flag. onReceiveCommandData and
 * onFireCommandData consume timeout and heartbeat replies and hand every other command to the
 * listeners. Static helpers turn JSON text into nested List and Map values.
 */
package com.alletor;

import com.esotericsoftware.kryo.IKryo;
import com.esotericsoftware.kryonet.IClient;
import com.esotericsoftware.kryonet.IStatusMessage;
import com.esotericsoftware.kryonet.Listener;
import com.sysafen.tools.ErrorUtility;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AsyncQueryExecutor;
import unnamed.HeartbeatTimerTask;
import unnamed.SendClientSyncTask;
import unnamed.SendClientTask;
import unnamed.SocketHandlerListener;
import unnamed.WaitQueryExecutor;

public class ClientJson extends YJJsonWebSocket implements SocketHandlerListener, IClient{

	/**
	 * Listeners are called in insertion order on open, close and forwarded commands. Adding the
	 * same one twice makes it run twice, and remove drops only one copy.
	 */
	private List<IClientJsonListener> listeners = new ArrayList<IClientJsonListener>();
	
	/**
	 * Starting value of clientType for each new client.
	 */
	private static int defaultClientType = 0;
	
	/**
	 * The clientType value for which a false HeartbeatClient result in onFireCommandData stops the
	 * heartbeat and fails the connection.
	 */
	public static int TEA = 1;	
	/**
	 * 0 - 普通客户端 1 - 教师端
	 */
	private int clientType = defaultClientType;
	/**
	 * 接收服务端超时时间(单位毫秒) 默认=10000 连接超时时间
	 */
	public int timeoutRec = 10000; 
	/**
	 * Used by connectDefault, and so by every sendJsonQuery call. It is both the socket connect
	 * timeout and the wait for openEvent, in milliseconds.
	 */
	public int timeoutConnect = 5000;
	public final int shortTimer = 60*1000;
	/**心跳超时 */
	public int timeoutServer = 60*1000;
	/**
	 * Epoch milliseconds of the last received command or heartbeat (re)start. Other classes read
	 * and write it through the static accessors below.
	 */
	private long lastActiveTime=0;
	/**
	 * True while the heartbeat is meant to run. It also gates the HeartbeatClient failure handling
	 * in onFireCommandData.
	 */
	private boolean heartbeatRunning = false;
	
	/**
	 * Set by onOpen. openAndWait and reconnectn wait on it after starting a connection attempt, so
	 * they report success only once the socket has opened.
	 */
	private AutoResetEvent openEvent = new AutoResetEvent(false);
	private AutoResetEvent spareEvent = new AutoResetEvent(false);
	
	
	
	
	/**
	 * True until a TeaReqHeartbeatTimeOut reply has been parsed. While it is true, each successful
	 * open or reconnect sends that query again, so a lost or non-numeric reply is asked for again.
	 */
	private boolean serverTimeoutPending = true;	
	
	public void addListener(IClientJsonListener listener){
		if(listeners!=null){
			listeners.add(listener);
		}
	}
	
	public void removeListener(IClientJsonListener listener){
		if(listeners!=null){
			listeners.remove(listener);
		}
	}
	
	/**
	 * 设置客户端类型
	 * @param clientType
	 */
	public void setClientType(int clientType){
		this.clientType = clientType;
	}
	
	public static void setLastActiveTime(ClientJson client,long value){
		client.lastActiveTime = value;
	}
	
	public static long getLastActiveTime(ClientJson client){
		return client.lastActiveTime;
	}
	
	public static boolean isHeartbeatRunning(ClientJson client){
		return client.heartbeatRunning;
	}
	
	/**
	 * Clamps to at least 60000 ms: a server value of 30000 becomes 60000, while 90000 is kept.
	 */
	public void setTimeoutServer(int value) {
		timeoutServer = value;
		if (timeoutServer < 60 * 1000)
			timeoutServer = 60 * 1000;
	}
	
	/**控制心跳开启与关闭*/
	public void heartbeatStartStop(boolean isStart) {
		// Starting is idempotent: a timer is created only when none exists. It runs
		// HeartbeatTimerTask after 1 s and then every 20 s, with lastActiveTime reset at start.
		if (isStart) {
			if (heartbeatTimer == null) {
				heartbeatTimer = new Timer();
				heartbeatRunning = true;
				lastActiveTime = System.currentTimeMillis();
				heartbeatTask = new HeartbeatTimerTask(this);
				heartbeatTimer.schedule(heartbeatTask, 1000L, 20000L);
			}
		} else {
			// Stopping cancels both the timer and the task and nulls them, because a cancelled
			// java.util.Timer cannot schedule again. The next start then builds a new one.
			heartbeatRunning = false;
			if (heartbeatTimer != null && heartbeatTask != null) {
				heartbeatTask.cancel();
				heartbeatTimer.cancel();
				heartbeatTask = null;
				heartbeatTimer = null;
			}
		}
	}
	
    /**
     * Both fields are null whenever the heartbeat is stopped; only heartbeatStartStop assigns
     * them.
     */
    TimerTask heartbeatTask;
    Timer heartbeatTimer;
    
    /**
     * Not a normal close: it forwards the code and reason to heartbeatClose, which fails the
     * connection rather than disconnecting it.
     */
    public void close(int code, String reason) {
    	heartbeatClose(code, reason);
	}
    
    /**
     * Orderly disconnect through the base class. It leaves the heartbeat timer as it is.
     */
    public void closeClient(){
    	super.close();
    }
    
    public void setUrl(String ip,String port){
    	super.setUri(MessageFormat.format("ws://{0}:{1}",ip,port));
    }
    
    public void setTimeoutRec(int timeout){
    	this.timeoutRec = timeout;
    }
	
	/**
	 * Starts with an empty URI, so setUrl must be called before any connect. Registering this
	 * object as the handle's listener is what routes onOpen, onClose and onReceiveCommandData
	 * here.
	 */
	public ClientJson(){
		super("");
		this.getWebSocketHandle().setSockethandlerlistener(this);
	}
	
	public ClientJson(String Url,String jsonString){
		super(MessageFormat.format("ws://{0}:{1}",Url,jsonString));
		this.getWebSocketHandle().setSockethandlerlistener(this);
	}
	private ClientJson(String uri){
		super(uri);
		this.getWebSocketHandle().setSockethandlerlistener(this);
	}
	
	@Override
	public void close(){
		super.close();
	}
	
	/**
	 * Goes through openAndWait, so it does nothing when the socket is already connected.
	 */
	@Override
	public void reconnect(int timeout){
		connect(timeout);
	}
	/**被动重连*/
	public boolean reconnectn(int timeout){
		// Returns true at once if the socket is still connected. Otherwise it asks the connection
		// to reconnect and waits up to timeout ms for onOpen.
		if (!isConnected()){
			super.reconnect();
			try {
				if (openEvent.waitOne(timeout)){
					// Set here as well because heartbeatStartStop(true) leaves the flag and
					// timestamp untouched when a timer is still running.
					heartbeatRunning = true;
					lastActiveTime = System.currentTimeMillis();
					heartbeatStartStop(true);
					if (serverTimeoutPending)
						sendJsonQuery("TeaReqHeartbeatTimeOut", "TeaReqHeartbeatTimeOut", new CREventArgs(), null);
				} else {					
					// A timeout or interrupt stops the heartbeat so it does not keep running over
					// a socket that never reopened.
					heartbeatRunning = false;
					heartbeatStartStop(false);
					return false;
				}
			} catch (InterruptedException e) {
				heartbeatRunning = false;
				heartbeatStartStop(false);
				return false;
			}
		}		
		return true;
	}
	
	public boolean connect(int timeout){
		return openAndWait(timeout);
	}
	
	private boolean connectDefault(){
		return openAndWait(timeoutConnect);
	}
	
	
	/**
	 * Unlike reconnectn, a successful open here does not start the heartbeat. The same timeout
	 * goes to the socket connect, which applies it only when above 0, and to the wait for onOpen.
	 */
	private boolean openAndWait(int timeout){
		if (!isConnected()){
			super.open(timeout);
			try {
				if (openEvent.waitOne(timeout)){
					
					// Nested call: sendJsonQuery reaches openAndWait again, which now sees a
					// connected socket and returns true at once.
					if (serverTimeoutPending)
						sendJsonQuery("TeaReqHeartbeatTimeOut", "TeaReqHeartbeatTimeOut", new CREventArgs(), null);
				} else {					
					heartbeatRunning = false;
					heartbeatStartStop(false);
					return false;
				}
			} catch (InterruptedException e) {
				heartbeatRunning = false;
				heartbeatStartStop(false);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 异步发送请求数据
	 * @param cmd
	 * @param params
	 * @param args
	 * @param callback
	 */
	public <T> boolean sendJsonQuery(String cmd,Object params,CREventArgs args,Class<T> callback){
		// Returns false without sending when the socket cannot be opened within timeoutConnect.
		// True only means the message was handed to send; AsyncQueryExecutor handles the reply.
		if (!connectDefault()){	
			return false;
		}
		super.send(cmd, params, new AsyncQueryExecutor(this,args,callback,cmd));
		return true;
	}
	
	/**
	 *  同步发送请求数据
	 * @param cmd
	 * @param params
	 * @param args
	 * @param callback
	 */
	public <T> boolean sendJsonQueryForWait(String cmd,Object params,CREventArgs args,Class<T> callback){
		
		if (!connectDefault()){
			return false;			
		}
		// Each call gets its own event. The call returns true only if the event is set within
		// timeoutRec ms.
		final AutoResetEvent event = new AutoResetEvent(false);
		super.send(cmd, params, new WaitQueryExecutor(this,args,callback,event));
		try {
			if (!event.waitOne(timeoutRec)){
				return false;
			}
		} catch (Exception e) {
			ErrorUtility.writeErrorLog(e);
			return false;
		}
		return true;
	}
	
	//拦截通知
	@Override
	public void onOpen() {
		// Signalled before the listeners run, so a thread waiting in openAndWait is not held up by
		// listener code. Each listener then gets onOpen followed by connected.
		openEvent.set();//发送open连接打开信号
		if(listeners!=null){
			Iterator<IClientJsonListener> listenerlist = listeners.iterator();
			while(listenerlist.hasNext()){
				IClientJsonListener listener = listenerlist.next();
				if(listener!=null){
					listener.onOpen();
					listener.connected();
				}
			}
		}
		
	}
	@Override
	public void onReceiveCommandData(String commandName,
			String commandDataResult) {
		// Every received command counts as activity, including the ones consumed below.
		lastActiveTime = System.currentTimeMillis();
		// Only the first numeric reply is applied; for example "30000" becomes 60000 through
		// setTimeoutServer. A non-numeric reply throws inside, is ignored and leaves the flag set.
		// Neither case reaches the listeners.
		if ("TeaReqHeartbeatTimeOut".equals(commandName) && commandDataResult != null) {
			try{
			if (serverTimeoutPending){
				
				setTimeoutServer(Integer.parseInt(commandDataResult));
				serverTimeoutPending = false;
			}
			} catch (Exception e) {
			}
			
		} else if("HeartbeatClient".equals(commandName)){
			// Heartbeat replies are consumed here and never forwarded.
			lastActiveTime = System.currentTimeMillis();
			return;
		} else {
			if(listeners!=null){
				Iterator<IClientJsonListener> listenerlist = listeners.iterator();
				while(listenerlist.hasNext()){
					IClientJsonListener listener = listenerlist.next();
					if(listener!=null){
						// Each listener gets its own CREventArgs, so a change made by one listener
						// does not reach the next.
						CREventArgs args = new CREventArgs();
						args.setCmd(commandName);
						args.setResult(commandDataResult);
						listener.received(args);;
					}
				}
			}
		}
		
		
	}
	public void onRawTextMessage(byte[] payload) {
	}
	
	/**
	 * Same routing as onReceiveCommandData, with the result read from evt.getResult() as a String. A
	 * HeartbeatClient result of false on a TEA client with a running heartbeat stops the heartbeat
	 * and fails the connection with code 9. A null evt reaches the listeners as null.
	 */
	public void onFireCommandData(CREventArgs evt){
		lastActiveTime = System.currentTimeMillis();
		if (evt != null && "TeaReqHeartbeatTimeOut".equals(evt.getCmd())) {
			try {
				// The result is cast to String, so a non-String result ends in the swallowed
				// exception and leaves the timeout unchanged.
				if (serverTimeoutPending && evt.getResult() != null) {
					setTimeoutServer(Integer.parseInt((String)evt.getResult()));
					serverTimeoutPending = false;
				}
			} catch (Exception e) {
			}
			
		} else if(evt != null && "HeartbeatClient".equals(evt.getCmd())){
			lastActiveTime = System.currentTimeMillis();
			try {
				// Null results are skipped. Any text other than "true" (ignoring case) parses as
				// false and triggers the close.
				if (heartbeatRunning && clientType == TEA 
						&& evt.getResult() != null && !Boolean.parseBoolean((String)evt.getResult())){// 如果超时不能连接 再次关闭为非重连
					heartbeatStartStop(false);
					// The heartbeat is stopped before failing the connection with code 9 through
					// heartbeatClose, so the timer does not keep firing.
					heartbeatClose(9, "WebSockets CLOSE CANNOT CONNECT");
					ErrorUtility.writeLog("onFireCommandData CLOSE_CANNOT_CONNECT_SERVER is heartbeat TimerOut!");
				}
			} catch (Exception e) {
			}
			return;
		} else {
			if(listeners!=null){
				Iterator<IClientJsonListener> listenerlist = listeners.iterator();
				while(listenerlist.hasNext()){
					IClientJsonListener listener = listenerlist.next();
					if(listener!=null){
						listener.received(evt);;
					}
				}
			}
		}			
	}
	
	@Override
	public void onClose(int code, String reason) {
		// Logs the close, then tells each listener. Heartbeat state is left as it is.
		ErrorUtility.writeLog("clientjson onClose code is : "+code+" ; reason is: "+reason);
		
		if(listeners!=null){
			Iterator<IClientJsonListener> listenerlist = listeners.iterator();
			while(listenerlist.hasNext()){
				IClientJsonListener listener = listenerlist.next();
				if(listener!=null){
					listener.disconnected(code, reason);;
				}
			}
		}
	}
	
	
	/**
	 * 把服务端的String类型的列表反解析成List对象
	 * @param params
	 * @return
	 */
	 public static List converParamsToList(String params) {  
		 // Recursive: nested objects become Maps, nested arrays become Lists and JSON null becomes
		 // Java null. For example, [1,{"a":null},[2]] gives [1, {a=null}, [2]]. Malformed text is
		 // logged and yields null rather than a partial list.
		 List list = null; 
		 try {
			  list = new ArrayList();  
			  JSONArray json = new JSONArray(params);
			  for (int i = 0; i < json.length(); i++) {  
			   Object value = json.get(i);  
			   if (value instanceof JSONObject) {  
				   value = convertParamsToMap(value.toString());  
			   } else if (value instanceof JSONArray) {  
				   value = converParamsToList(value.toString());  
			   } else if (value.equals(JSONObject.NULL)) {  
			    value = null;  
			   }  
			   list.add(value);  
			  } 
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;  
	 }  
	 
	 /**
	 * 把服务端的String类型的Map反解析成Map对象
	 * @param params
	 * @return
	 */
	 public static Map convertParamsToMap(String params) {  
		 // Applies the same recursion to an object; for example, {"a":[1,2]} gives {a=[1, 2]}.
		 // Malformed text yields null. The result is a HashMap, so the JSON key order is not kept.
		 Map map = null;
		try {
			map = new HashMap();
			JSONObject json = new JSONObject(params);
			for (Iterator keys = json.keys(); keys.hasNext();) {
				Object key = keys.next();
				Object value = json.get(key.toString());
				if (value instanceof JSONObject) {
					value = convertParamsToMap(value.toString());
				} else if (value instanceof JSONArray) {
					value = converParamsToList(value.toString());
				} else if (value.equals(JSONObject.NULL)) {
					value = null;
				}
				map.put(key.toString(), value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	 }  
	 
	 /**
	  * 把服务端的String类型的Map没有递归解析成Map对象
	  * @param params
	  * @return
	  */
	 public static Map convertParamsNoRecursive(String params) {  
		 // Parses one level only: every value is stored as its text. So {"a":{"b":1},"c":null}
		 // gives a = {"b":1} and c = "null". Malformed text yields null.
		 Map map = null;
		 try {
			 map = new HashMap();
			 JSONObject json = new JSONObject(params);
			 for (Iterator keys = json.keys(); keys.hasNext();) {
				 Object key = keys.next();
				 Object value = json.get(key.toString());
				 map.put(key.toString(), value.toString());
			 }
		 } catch (JSONException e) {
			e.printStackTrace();
			map = null;
		 }
		 return map;
	 }
	 
	 /**
	  * Shorthand with no callback and no result type.
	  */
	 public void sendClientJsonTCP(String cmd, Object params) {
			sendClientJsonTCP(cmd, params, null);
	 }	 
	 
	public void sendClientJsonTCP(String cmd, Object params,CommandCallBack callback){
		sendClientJsonTCP(cmd,params,callback,null);
	}
	
	/**
	 * 异步
	 * @param cmd
	 * @param params
	 * @param callback
	 * @param callback_type
	 */
	public <T> void sendClientJsonTCP(final String cmd,final Object params,final CommandCallBack callback,final Class<T> callback_type) {
		
		// Sending and result handling are delegated to SendClientTask.
		SendClientTask sendCallDatExecuteTask = new SendClientTask(this,cmd,params,callback_type,callback);
		sendCallDatExecuteTask.execute();
	}
	
	/**
	 * 同步
	 * @param cmd
	 * @param params
	 * @param callback
	 * @param callback_type
	 */
	public <T> void sendClientJsonTCPForWait(final String cmd,final Object params,final CommandCallBack callback,final Class<T> callback_type) {
		
		// Same as the asynchronous overload, but delegated to SendClientSyncTask.
		SendClientSyncTask sendCallDatExecuteTask = new SendClientSyncTask(this, cmd, params, callback_type, callback);
		sendCallDatExecuteTask.execute();
	}
	
	/**
	 * The IClient members below are not used by this WebSocket client; their bodies are empty or
	 * return null or 0.
	 */
	@Deprecated
	@Override
	public void connect(int timeoutMillis, String host, int tcpPort) {}

	@Deprecated
	@Override
	public void start() {}

	@Deprecated
	@Override
	public void run() {}

	@Deprecated
	@Override
	public void update(int timeout) {}

	@Deprecated
	@Override
	public Thread getUpdateThread() {
		return null;
	}

	@Deprecated
	@Override
	public IStatusMessage getStatusMessage() {
		return null;
	}

	@Deprecated
	@Override
	public void setStatusMessage(IStatusMessage statusMessage) {}
	
	@Deprecated
	@Override
	public void addListener(Listener listener) {}
	
	@Deprecated
	@Override
	public void removeListener(Listener listener) {}
	
	@Deprecated
	@Override
	public void stop() {}

	@Deprecated
	@Override
	public IKryo getKryo() {
		return null;
	}

	@Deprecated
	@Override
	public int sendTCP(Object object) {
		return 0;
	}
}
