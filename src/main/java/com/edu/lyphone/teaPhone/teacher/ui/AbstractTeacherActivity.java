/*
 * Base activity for teacher screens that sends requests to the server and turns the server's
 * broadcasts into UI actions. The sendReq variants can show a progress dialog and record the
 * request id in modeReqId before sending through the shared client. Replies arrive as broadcasts
 * registered in addReceiverFilter, pass through onConvData to onReceiveData, and are dispatched by
 * action to hook methods that subclasses override. When a reply with the pending action arrives,
 * the dialog is closed. The class also shows alerts for kicked, disconnected or closed sessions,
 * keeps a single popup window and a cache of student head images, and guards against repeated
 * clicks; a static field points to the most recently created instance.
 */
package com.edu.lyphone.teaPhone.teacher.ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.student.domain.FileResource;
import com.edu.lyphone.teaPhone.teacher.dialog.SelectCoursewareAndClassDialog;
import com.edu.lyphone.teaPhone.teacher.ebeans.CDialogLayout;
import com.edu.lyphone.teaPhone.teacher.ebeans.CPopMenuLayout;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.sysafen.edu.socket.info.EduUserInfo;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.alletor.ClientJson;
import com.alletor.CommandCallBack;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import ui.BaseActivity;

import unnamed.LogoutConfirmListener;
import unnamed.ExitAppListener;
import unnamed.ExitAppConfirmListener;
import unnamed.LogoutAndExitListener;
import unnamed.ExitAppDismissListener;
import unnamed.ReconnectLoginTask;
import unnamed.ImageLoadCallback;
import unnamed.TeacherAlertOkListener;

import utility.BaseUtility;
import utility.NetWorkUtil;
import utility.UpgradeUtil;

import yjx.main.SystemConfig;
import com.edu.lyphone.R;

public abstract class AbstractTeacherActivity extends BaseActivity {
	/**
	 * Static, so it is shared by every teacher activity; it is set to true when the network-busy
	 * disconnect alert is shown.
	 */
	public static boolean hasReConnectfalse = false;
	/**
	 * Set after one of the session alerts is shown; the kick, disconnect and teacherexit handlers
	 * return early while it is true, so only one of those alerts appears at a time.
	 */
	public boolean hasAlertDialogShow;
	public boolean isPreviewState=false;
	/**
	 * Used by the TeaCoursewareSet branch of onReceiveData, so it must be assigned before that
	 * broadcast arrives.
	 */
	public SelectCoursewareAndClassDialog dialog;

	public AsyncImageLoader asyncImageLoader;

	/**
	 * At most one popup is kept: getPopupWindow replaces it and dialogHide disposes and clears it.
	 */
	private PopupWindow popupWindow;

	//学生头像图片列表
	public HashMap<String, Bitmap> studentHeadList = new
			HashMap<String, Bitmap>();

    @Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Returns null both when the id is absent and when null was stored for it.
	 */
	public Bitmap getStudentHeadList(String id) {
		if(studentHeadList.containsKey(id)){
			return studentHeadList.get(id);
		}else {
			return null;
		}
	}

	/**
	 * The first bitmap stored for an id wins; later calls with the same id are ignored.
	 */
	public void setStudentHeadList(String id, Bitmap bt) {
		if(!studentHeadList.containsKey(id)){
			studentHeadList.put(id, bt);
		}
	}

	/**
	 * Assigned in onCreate, so it holds the teacher activity that was created last.
	 */
	public static AbstractTeacherActivity instance;

	public void refreshVncStatus(int IsRegistered,int IsConnected) {

	}

	public static AbstractTeacherActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		// Every teacher screen uses the same client object, taken from the application singleton.
		client = (ClientJson) CollegeApp.getInstance()
				.getClient();
	    isNeedStartProcessDialog = false;
		// Display metrics are measured once; getRealWidth and getRealHeight read them, so they
		// depend on onCreate having run.
		if (displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay()
					.getMetrics(displayMetrics);
		}
	}

	/**
	 * Subclasses override this to give text for a request id; a non-empty result makes the
	 * matching sendReq show a progress dialog. The base class maps only "testCommend".
	 */
	public String getLoadingMsg(String action) {
		if ("testCommend".equals(action)) {
			return "testCommend";
		}
		return null;
	}


    public String modeReqId;
	public CProgressDialog progressDialog;

	
	/**
	 * If getLoadingMsg gives non-empty text, the id is stored in modeReqId and a progress dialog
	 * is shown; onReceiveData closes it when a broadcast with the same action arrives. The map is
	 * sent with no callback, and the method always returns null.
	 */
	public String sendReq(String reqId, Map<String,Object> data) {
		String loadingMsg = getLoadingMsg(reqId);
		if(loadingMsg!=null && loadingMsg.length() > 0){
 		    modeReqId = reqId;
 		    progressDialog = CProgressDialog.createDialog(this, loadingMsg);
 		    progressDialog.show();
 	    }
		
		sendClientJsonTCP(reqId,(Object )data, null);
		return null;
	}
	
	/**
	 * Same flow for any payload; for example, sendReq("TeaReqAppType", "") sends an empty string
	 * as the data.
	 */
	public String sendReq(String reqId, Object data) {
		String loadingMsg = getLoadingMsg(reqId);
		if(loadingMsg!=null && loadingMsg.length() > 0){
 		    modeReqId = reqId;
 		    progressDialog = CProgressDialog.createDialog(this, loadingMsg);
 		    progressDialog.show();
 	    }
		
		sendClientJsonTCP(reqId,data, null);
		return null;
	}
	
	/**
	 * Puts the list under key and the flag under boolKey in a Properties object and lets the
	 * subclass add fields through prepareReqData. The result is serialized with getRequestString
	 * and sent through sendTCP. Properties rejects null keys and values, so key, boolKey and data
	 * must be non-null.
	 */
	@SuppressWarnings("unchecked")
	public String sendReq(String reqId,String key,String boolKey,List<String> data,boolean b){
		Properties p = new Properties();
		p.put(boolKey, b);
		p.put(key, data);
		String loadingMsg = getLoadingMsg(reqId);
		if(loadingMsg!=null && loadingMsg.length() > 0){
 		    modeReqId = reqId;
 		    progressDialog = CProgressDialog.createDialog(this, loadingMsg);
 		    progressDialog.show();
 	    }
		prepareReqData(reqId, p);
		sendTCP( ClientSocketUtil.getRequestString(reqId, p));
		return null;
	}
	
	/**
	 * Same as the Properties variant above, with a single boolean under key.
	 */
	public String sendReq(String reqId, String key, boolean b) {
		Properties p = new Properties();
		p.put(key, b);
		String loadingMsg = getLoadingMsg(reqId);
		if(loadingMsg!=null && loadingMsg.length() > 0){
 		    modeReqId = reqId;
 		    progressDialog = CProgressDialog.createDialog(this, loadingMsg);
 		    progressDialog.show();
 	    }
		    prepareReqData(reqId, p);
		    sendTCP( ClientSocketUtil.getRequestString(reqId, p));
		    return null;
		}

	/**
	 * The caller supplies the loading text; text that is blank after trimming shows no dialog.
	 */
	protected String sendReq(String reqId, Map<String,Object> data,String loadingMsg){
		if(loadingMsg!=null && loadingMsg.trim().length() > 0){
 		    modeReqId = reqId;
 		    progressDialog = CProgressDialog.createDialog(this, loadingMsg);
 		    progressDialog.show();
 	    }
		sendClientJsonTCP(reqId,(Object )data, null);
		return null;
	}

	/**
	 * Sends with a callback that receives the reply typed as classOfT; the dialog is shown only
	 * when loadingMsg is not blank.
	 */
	protected <T> void sendReq(String reqId, Object data,
			CommandCallBack callback, Class<T> classOfT, String loadingMsg) {

		if(loadingMsg!=null && loadingMsg.trim().length() > 0){
 		    modeReqId = reqId;
 		    progressDialog = CProgressDialog.createDialog(this, loadingMsg);
 		    progressDialog.show();
 	    }
		sendClientJsonTCP(reqId, data, callback, classOfT);
		return;
	}


	/**
	 * Like the callback variant, but the progress dialog is created with the given timeout.
	 */
	protected <T> void sendReqForTimerOut(String reqId, Object data,
			CommandCallBack callback, Class<T> classOfT, String loadingMsg,long timeout) {

		if(loadingMsg!=null && loadingMsg.trim().length() > 0){
 		    modeReqId = reqId;
 		    progressDialog = CProgressDialog.createDialog(this, loadingMsg,timeout);
 		    progressDialog.show();
 	    }
		sendClientJsonTCP(reqId, data, callback, classOfT);
		return;
	}
	
	/**
	 * Delegates to the client's waiting send; no progress dialog is shown.
	 */
	public <T> void sendClientJsonTCPForWait(String reqId, Object data,
			CommandCallBack callback, Class<T> classOfT) {
		client.sendClientJsonTCPForWait(reqId, data, callback,
				classOfT);
	}

	@Override
	public void addReceiverFilter(IntentFilter intentFilter) {
		// The base actions are added first, then the teacher-specific ones; each matching
		// broadcast reaches onConvData. Actions with no branch in onReceiveData only matter to
		// subclasses that override it.
		super.addReceiverFilter(intentFilter);
    	
    	intentFilter.addAction("SERVER_SEND_CLIENT_LOGIN_LOGOUT");
    	intentFilter.addAction("SERVER_SEND_TEAM_CHANGE");
    	intentFilter.addAction("SERVER_SEND_SET_TEAMER");
    	intentFilter.addAction("SERVER_SEND_USER_STATE_CHANGED");
    	intentFilter.addAction("SERVER_SEND_TEAM_STATE_CHANGED");
    	intentFilter.addAction("SERVER_SEND_CLASSINFO");
    	intentFilter.addAction("SERVER_SEND_SLIDER_TO_TEACHER_CLIENT");
    	intentFilter.addAction("SERVER_SEND_ADMIRE_SOMEONE");
    	intentFilter.addAction("TeaReqClassList");
    	intentFilter.addAction("learnself");
    	intentFilter.addAction("readhistory");
    	intentFilter.addAction("readingsubmit");
    	intentFilter.addAction("ONLINE");
    	intentFilter.addAction("TEACHER_DISCONNECTED");
    	intentFilter.addAction("TEACHER_ALERT_DISLOGOUT");
    	intentFilter.addAction("LogoutTeacher");
    	intentFilter.addAction("TEACHER_KICK");
    	intentFilter.addAction("teacherexit");
    	intentFilter.addAction("TEACHER_RECONNECTED_SUCCESS");
    	intentFilter.addAction("LogoutStuCollege");
    	intentFilter.addAction("WhiteLoginOverHasExit");
    	intentFilter.addAction("TeaYJDialogHasOpen");
		intentFilter.addAction("TeaCoursewareSet");
    }

	@SuppressWarnings("unchecked")
	@Override
	public final void onConvData(Intent intent) {
        long timestamp = intent.getLongExtra("timestamp", 0);
        if(timestamp!=0)
        	onReceiveData(intent.getAction(), CollegeApp.getInstance().getMessage(timestamp));
        else {
        	HashMap<String, Object> info = (HashMap<String, Object>) intent.getSerializableExtra("info_map");
            onReceiveData(intent.getAction(),info);
        }
	}
	
	@SuppressWarnings("unchecked")
	public void onReceiveData(String action,Object data){
		// The payload must be a HashMap or null; any other type fails this cast.
		HashMap<String, Object> info =  (HashMap<String, Object>)data;
		// For the three data replies the hook runs first, and then any open progress dialog is
		// closed whether or not it belongs to this request.
		if("TeaReqClassList".equals(action)){
			beginClass(info);
			if (progressDialog != null) {
				modeReqId = null;
				progressDialog.dismiss();
				progressDialog = null;
			}
		}else if("learnself".equals(action)){
			learnSelf(info);
			if (progressDialog != null) {
				modeReqId = null;
				progressDialog.dismiss();
				progressDialog = null;
			}
		}else if("readhistory".equals(action)){
			readHistory(info);
			if(progressDialog != null){
				modeReqId = null;
				progressDialog.dismiss();
				progressDialog = null;
			}
		} else if ("readingsubmit".equals(action)) {
			recordSendPic();
		} else if ("LogoutTeacher".equals(action)) {
			info.get("eCode");
		}
		else if ("LogoutStuCollege".equals(action)) {
			info.get("eCode");
			// Stops the client heartbeat so no further keep-alives are sent for this session.
			if (client != null) {
				client.heartbeatStartStop(false);
			}
		} else if ("TEACHER_KICK".equals(action)) {
			//如果是异常弹框，就直接返回
			if(hasAlertDialogShow) return;
			
        	// The dialog cannot be cancelled; only its confirm button, handled by
        	// LogoutConfirmListener, closes it.
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	    builder.setMessage(R.string.tch_othernamelogin).setCancelable(false).setPositiveButton(R.string.yes,
    				new LogoutConfirmListener(this));
    	    builder.create().show();
    	    hasAlertDialogShow=true;
		}else if ("TEACHER_DISCONNECTED".equals(action)) {
			//如果是异常弹框，就直接返回
			if(hasAlertDialogShow) return;
			
			hasReConnectfalse = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("网络忙，请稍后重试!").setCancelable(false).setPositiveButton(R.string.yes,
						new ExitAppListener(this));
			builder.create().show();
			hasAlertDialogShow=true;
		} else if ("TEACHER_ALERT_DISLOGOUT".equals(action)) {
			// This alert does not check hasAlertDialogShow, so it appears even when another
			// session alert is already up.
			final AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setMessage("已有新设备连接白板，本次连接中断！").setCancelable(false).setPositiveButton(R.string.yes,
					new ExitAppConfirmListener(this));
			builder2.create().show();
			hasAlertDialogShow=true;
		}else if ("teacherexit".equals(action)) {
			//如果是异常弹框，就直接返回
			if(hasAlertDialogShow) return;
			
			String dataMsg="服务端已关闭，请稍后重新登录！";
			// A reason of "1" or "2" picks a specific message; any other value, or no reason,
			// keeps the default text.
			if(info!=null&&info.containsKey("reason")){
				 String reason=(String)info.get("reason");
				 if("1".equals(reason)){
					 dataMsg="服务端课程被删除，请稍后重新登录!";
				 }else if("2".equals(reason)){
					 dataMsg="服务端课程被更改，请稍后重新登录!";
				 }
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage(dataMsg).setCancelable(false).setPositiveButton(R.string.yes,
					new LogoutAndExitListener(this));
		    builder.create().show();
		    hasAlertDialogShow=true;
        } else if ("TEACHER_RECONNECTED_SUCCESS".equals(action)) {
        	Log.e("重连成功！","正在向服务器请求状态");
		    // After a reconnect, the app type is requested again and the server session is rebound
		    // using the role from the login activity and the socket user name;
		    // LoginActivity.getInstance_2() must return a non-null value here.
		    sendReq("TeaReqAppType", "");
			 Log.e("尝试重连！刷新服务端session绑定 ","正在向服务器请求状态");
			HashMap<String,Object> param=new HashMap<String,Object>();
			param.put("role", LoginActivity.getInstance_2().loginRole);
			param.put("uId", ClientSocketUtil.getUserName());
			sendReq("RefreshUserSession",param);

		}else if("WhiteLoginOverHasExit".equals(action)){
			 AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			 builder2.setMessage("本次课程不允许非本班学生参与，本次连接中断！").setCancelable(false).setPositiveButton(R.string.yes,
						new ExitAppDismissListener(this));
			 builder2.create().show();
			 hasAlertDialogShow=true;
		}else if("TeaYJDialogHasOpen".equals(action)){
			showBoardStatus();
		}else if("TeaCoursewareSet".equals(action)){
			dialog.getResultFromBoard(info);
		}
		// Generic reply matching: any action equal to the pending modeReqId closes the dialog.
		// Action must be non-null here.
		if (action.equals(modeReqId)) {
			modeReqId = null;
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}

	}

	/**
	 * No-op hooks below; subclasses override the ones they need.
	 */
	public  void showBoardStatus(){};

	@Override
	public void online() {

		// Coming online is reported to subclasses as refreshView("TEACHER_CLIENT_LOGIN").
		refreshView("TEACHER_CLIENT_LOGIN");
		
	}

	public void refreshUser(String key,EduUserInfo data){
		
	}
	
	public void refreshTeam(String action, String uId){
		
	}
	
	public void refreshView(String action) {
		
	}
	
	@Override
	protected void preReconnect() {
    }

    public void beginClass(HashMap<String, Object> data){
    	
    }

    public void learnSelf(HashMap<String, Object> data){

    }

    public void readHistory(HashMap<String, Object> data){

    }

    public void clearStudentReading(){

    }

    public void recordSendPic(){

    }

    public void cancel() {
		// The reference is cleared only when the dialog was showing; a dialog that exists but is
		// hidden stays assigned.
		if (progressDialog != null) {
			if(progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}
    
    public void reConnected() {
    	
    }
    
	/**
	 * Called by the Properties-based sendReq variants just before serialization, so subclasses can
	 * add fields.
	 */
	public abstract void prepareReqData(String reqId,Properties p);
	public abstract byte[] prepareReqFileData();
    
	protected void sendMsgToServer(String msg, boolean status) {
		// The message is used both as the map key and as the request id; for example, ("X", true)
		// sends {"X": true} as request "X".
		Map<String,Object> data = new HashMap<String,Object>();
		data.put(msg, status);
		sendReq(msg, data);
	}

	public void reLogin() {
		this.exit();
	}

	@Override
	public void exit() {
		// The logout request is sent first, and the one-second sleep on the calling thread gives
		// it time to go out before teardown. Then the package is restarted, the login activity is
		// destroyed, the heartbeat is stopped and the app exits with code 1.
		sendReq("LogoutTeacher",new HashMap<String, Object>());
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		}
		onDestroy();
		((ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE))
				.restartPackage(getPackageName());
		CollegeApp.loginActivity.destroy();
		if (client != null) {
			client.heartbeatStartStop(false);
			client = null;
		}
		CollegeApp.getInstance().exit(1);
	}
	
	protected void logoOut() {}

	@Override
	protected void preconnect() {
		
	}
	@Override
	public void connected() {
	   // On connect, an update check runs with apk_name=teacher and the installed version name;
	   // ReconnectLoginTask receives the result.
	   String query = "apk_name=teacher" +
	   		"&version_name="+ UpgradeUtil.getVersionName(this);
	   UpgradeUtil.checkUpdate(this, NetWorkUtil.versionUrl(), 
			query, new ReconnectLoginTask(this));
	   
	}
	
	protected void asyncInsertImage(String fileName) {
	    // The loader is created lazily on first use and reused afterwards.
	    if(asyncImageLoader==null)
		    asyncImageLoader=new AsyncImageLoader(false);
	    String ip = ClientSocketUtil.ServerIP();
	    // If the server address contains a colon, only the text after the first colon is kept; for
	    // example, "a:b" becomes "b".
	    if(ip.contains(":"))
	    	ip=ip.substring(ClientSocketUtil.ServerIP().indexOf(":")+1);

	    String imgUrl = "http://"+ip+ClientSocketUtil.changePath(fileName);
	    // Spaces in the path are encoded as %20 so the URL stays valid.
	    imgUrl = imgUrl.replaceAll(" ", "%20");
	   	asyncImageLoader.loadDrawable(imgUrl,
		   	   new ImageLoadCallback(this));
	 }

	/**
	 * 只用来打印消息
	 * @param info
     */
	@Override
	public void dToast(String info) {
        // The toast appears only when minlog debug logging is on.
        if(com.esotericsoftware.minlog.Log.DEBUG) {
            Toast.makeText(this, info, Toast.LENGTH_LONG).show();
        }
	}
	
	/**
	 * 显示重连进度浮层
	 */
	protected void startProgressDialog() {
	}
	
	/**
	 * 隐藏重连进度浮层
	 */
	protected void stopProgressDialog() {
		if(progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	private DisplayMetrics displayMetrics;

	
	/**
	 * 框体隐藏
	 */
	public void dialogHide(){
		// The content is disposed before the window is dismissed, so custom layouts can release
		// what they hold.
		if(popupWindow!=null)
			disposePopupContent();
		if(popupWindow!=null){
			popupWindow.dismiss();
			popupWindow=null;
		}
	}
	
	private void disposePopupContent(){
		if(popupWindow!=null){
			View contentView = popupWindow.getContentView();
			// Only the two custom layout types have dispose; any other content view is left as is.
			if(contentView instanceof CDialogLayout){
				((CDialogLayout)contentView).dispose();
			}
			else if (contentView instanceof CPopMenuLayout){
				((CPopMenuLayout)contentView).dispose();
			}
		}
	}

	protected int getRealWidth () {
		return displayMetrics.widthPixels;
	}

	protected int getRealHeight() {

		return displayMetrics.heightPixels;
	}

	public PopupWindow getPopupWindow(boolean disposeContent) {
		// Any existing popup is dismissed first; disposeContent decides whether its content is
		// disposed. The new window has a transparent background, takes focus and lets the keyboard
		// follow focus. The caller sets its content and shows it.
		if (popupWindow != null) {
			if (disposeContent)
				disposePopupContent();
			popupWindow.dismiss();
			popupWindow = null;
		}
		popupWindow = new PopupWindow(this);
        popupWindow.getBackground().setAlpha(0);

        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
		return popupWindow;
	}
	
	@SuppressWarnings("unchecked")
	protected void sendTeacherState(int uiState, Object stateData) {
		 Map<String,Object> data=new HashMap<String,Object>();
	     // Only uiState is sent, under the "statedata" key.
	     data.put("statedata",uiState);
	     sendReq("TeaSendState", data);
	}
	
	protected void requestTeacherState() {

		// The app's cached UI state is reset before asking the server for the current state and
		// hardware state. The app type is requested only for the YDJT teacher product version.
		CollegeApp.getInstance().setClientUiState(0);
		CollegeApp.getInstance().setStateData(null);
		
		sendReq("TeaGetState", "TeaGetState");
		sendReq("TeaReqHdState", "TeaReqHdState");
		if(SystemConfig.PRODUCT_VERSION == SystemConfig.CLASSSTAR_VERSION_TYPE_YDJT_TEACHER) {
			sendReq("TeaReqAppType", "");
		}
	}
	
	/**
	 * Blocking HTTP download on the calling thread. It returns null on any exception or when
	 * decoding fails. The finally block closes the stream and disconnects on every path.
	 */
	public Bitmap getBitmap(String url) { 
		Bitmap bm = null; 
		InputStream is = null;
		HttpURLConnection http = null;
		try { 
		URL aURL = new URL(url); 
		URLConnection conn = aURL.openConnection(); 
		http = (HttpURLConnection) conn; 
		int length = http.getContentLength(); 
		conn.connect(); 
		// 获得图像的输入流 
		is = conn.getInputStream(); 
		BufferedInputStream bis = new BufferedInputStream(is, length); 
		bm = BitmapFactory.decodeStream(bis); 
		bis.close(); 
		is.close(); 
		} 
		catch (Exception e) { 
		} 
		finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
			if (http != null) {
				http.disconnect();
			}
		}
		return bm; 
	}
	
	protected void openFile(FileResource data){
		// All the openFile overloads end in BaseUtility.openFile; this one takes the MIME type and
		// path from the resource.
		openFile(data.getMimeType(), data.getPath());
	}
	
	protected void openFile(String path){
		// The MIME type is worked out from the path.
		openFile(BaseUtility.getMIMEType(path), path);
	}
	
	public void openFile(String MIME_TYPE, String path) {
			BaseUtility.openFile(MIME_TYPE, path, this);//打开文件
	}

	public static int buttonId = 0;
	public static long clickTime = 0;
	/**
	 * The id and time are static, so the guard is shared across teacher activities. Only TextView,
	 * ImageView and LinearLayout can pass; any other view returns false. For example, id 5 clicked
	 * at 1000 ms and again at 2500 ms is rejected (1500 < 2000). A rejected click does not update
	 * clickTime, so a click at 3100 ms passes.
	 */
	public Boolean isThisBtnCanClick(View view) {
		long nowClickTime = System.currentTimeMillis();
		if (view instanceof TextView || view instanceof ImageView || view instanceof LinearLayout) {
			if (view.getId() == buttonId && clickTime > 0 && nowClickTime - clickTime < 2000) {
				Toast.makeText(this, "多次点击无效", Toast.LENGTH_LONG).show();
				return false;
			}
			buttonId = view.getId();
			clickTime = nowClickTime;
			return true;
		}
		return false;
	}

	/**
	 * A non-cancellable alert whose confirm button is handled by TeacherAlertOkListener.
	 */
	public void showAlter(int msgId){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msgId).setCancelable(false).setPositiveButton(R.string.yes, new TeacherAlertOkListener(this));
		builder.create().show();
	}

	@SuppressWarnings("unchecked")
	public void sendCoursewareIdAndClsIdForSet(int coursewareId, int classId){
		// The reply comes back as a TeaCoursewareSet broadcast, which onReceiveData passes to
		// dialog.getResultFromBoard.
		HashMap<String,Object> param = new HashMap<>();
		param.put("coursewareId", coursewareId);
		param.put("classId", classId);
		sendReq("TeaCoursewareSet", param);

	}
}
