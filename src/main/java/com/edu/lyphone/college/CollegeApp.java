/*
 * Process-wide state for the teacher client: onCreate publishes the app as a static instance,
 * holds a partial wake lock and creates the ClientJson socket client with its listener attached.
 * Lists of server files are rebuilt by the setFileList variants from parallel lists of
 * backslash-separated paths, then navigated through parent paths by getRootList, getRootPath and
 * getFoldList. Open activities are registered through addActivity so that exit can finish them and
 * close the connection. With type 0, exit also calls dispose, which releases the wake lock and
 * nulls the shared state, then kills the process.
 */
package com.edu.lyphone.college;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.LruCache;

import com.edu.lyphone.teaPhone.teacher.constant.LoginState;
import com.edu.lyphone.teaPhone.teacher.domain.EduFile;
import com.edu.lyphone.teaPhone.teacher.domain.EduUserList;
import com.edu.lyphone.teaPhone.teacher.domain.QuestionResult;
import com.edu.lyphone.teaPhone.teacher.ui.filemanage.FileModel;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.esotericsoftware.kryonet.IClient;
import com.esotericsoftware.minlog.Log;
import com.sysafen.edu.socket.utils.NetworkRegister;
import com.alletor.ClientJson;
import com.alletor.IClientJsonListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kwzone.android.tool.KBuildInfo;

import unnamed.CollegeAppActionReceiver;
import unnamed.CollegeAppIdleThread;
import unnamed.CollegeAppSocketListener;

public class CollegeApp extends Application {
	public static String tag = "TeacherApp";//日志输出标签
	private Context context; //当前应用的上下文   
	public static LoginActivity loginActivity; // 登录activiy类
	private List<Activity> activities = new ArrayList<Activity>(); // 存放打开的activity
	public  static int DIP=0;

	/**
	 * Starts at LoginState.login for the whole process; dispose sets it to null.
	 */
	public static LoginState loginState = LoginState.login;
	private boolean fileManFlag;
	public boolean isNeedCloseVnc;
	private ClientJson clientJson; // socket连接
	private CollegeAppActionReceiver connectionHandler; //指令接收器

	public static int nowType = 0;
	private FileModel fileModel = new FileModel(null);
	private ArrayList<EduFile> fileList = null;
	private ArrayList<EduUserList> userList = null;
	private List<QuestionResult> questionResults; // 存放学生考试的题目结果
	private List<Map<String, Float>> stuScores; // 存放学生考试的成绩
	private String sessionKey = "";
	private int pendingCount = 0;
	/**
	 * Volatile, so a write through either setter on one thread is seen by reads on other threads.
	 */
	private volatile boolean ignoreDisconnected = false;
	public final AtomicInteger requestCounter = new AtomicInteger(0);

	/**
	 * The default LruCache size counts each entry as 1, so at most 5 messages are kept and the
	 * least recently used is evicted first.
	 */
	private LruCache<Long, HashMap<String, Object>> messageCache = new LruCache<Long, HashMap<String, Object>>(5);
	private static int notificationId = 1;
	private NotificationManager notificationManager;
	public long statusMessage = -1;
	public int teacherState = -1;
	private Object stateData;
	private int clientUiState;
	/**
	 * Rewritten by each getRootPath call with an entry whose path is the parent path of the
	 * topmost listed folder.
	 */
	public static EduFile rootFile;
	/**
	 * 保持CPU运行
	 */
	private PowerManager.WakeLock wakeLock;
	/**
	 * 上次连接的服务器地址
	 */
	private String serverAddress;
	/**
	 * 黑板状态
	 */
	public boolean isMainActivityInitSuccess = false;
	public String BoardStateCMD = "";
	public Object BoardStateObject = null ;
	public boolean GXHDEabble = true;
	public boolean PhysicalDoubleScreenVersionEable = false;
	public boolean ZHJTVersionEnable = false;
	public boolean ZHJTVersionIsTwoScreen = false;
	public boolean IsTeamWorkMainVersion = false;

	public static List getActivityList(CollegeApp app) {
		return app.activities;
	}

	public static Context contextOf(CollegeApp app) {
		return app.context;
	}

	public static ClientJson clientJsonOf(CollegeApp app) {
		return app.clientJson;
	}

	public static void setIgnoreDisconnectedOf(CollegeApp app, boolean ignoreDisconnected) {
		app.ignoreDisconnected = ignoreDisconnected;
	}

	public static boolean isIgnoreDisconnectedOf(CollegeApp app) {
		return app.ignoreDisconnected;
	}

	public static void setSessionKeyOf(CollegeApp app, String sessionKey) {
		app.sessionKey = sessionKey;
	}

	public void setIgnoreDisconnected(boolean ignoreDisconnected){
		this.ignoreDisconnected = ignoreDisconnected;
	}
	public long getStatusMessage() {
		return statusMessage;
	}
	public void setStatusMessage(long statusMessage) {
		this.statusMessage = statusMessage;
	}
	public int getTeacherState() {
		return teacherState;
	}
	public void setTeacherState(int teacherState) {
		this.teacherState = teacherState;
	}
	public Object getStateData() {
		return stateData;
	}
	public void setStateData(Object stateData) {
		this.stateData = stateData;
	}
	public int getClientUiState() {
		return clientUiState;
	}
	/**
	 * A UI state of 0 also clears stateData, so later readers of getStateData see null until it is
	 * set again.
	 */
	public void setClientUiState(int clientUiState) {
		this.clientUiState = clientUiState;
		if(clientUiState == 0){
			this.setStateData(null);
		}
	}
	/**
	 * 全局单例
	 */
	private static CollegeApp instance;
	/**
	 * Returns null before onCreate has run and again after dispose.
	 */
	public static CollegeApp getInstance(){
		return instance;
	}

	public HashMap<String, Object> getMessage(long statusMessage2){
		return messageCache.get(statusMessage2);
	}

	@Override
	public void onCreate() {
		// Clears any notifications still posted, including earlier debug notifications from
		// showDebugNotification.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		/*保持CPU运行*/
		if (wakeLock == null) {
			PowerManager kpm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// The lock is created and acquired once, and it stays held until dispose releases it.
			wakeLock = kpm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getCanonicalName());
			wakeLock.acquire();
		}
		clientJson = new ClientJson();
		clientJson.setClientType(ClientJson.TEA);
		// clientJsonListener is initialised during construction, so it is already set when it is
		// registered here.
		clientJson.addListener(this.clientJsonListener);

		super.onCreate();

		if (KBuildInfo.isDebuggable(getApplicationContext())) {
			Log.DEBUG();
		}
		instance = this;
	}

	/**
	 * Returns true when there is no stored address, when the new one is null, or when a different
	 * address replaces the stored one. It returns false only when the address is unchanged.
	 */
	public boolean isNewServer(String newServerAddress){
		// A null argument also clears the stored address: with "a" stored, isNewServer(null)
		// returns true, and a later isNewServer("a") returns true again.
		if(serverAddress == null || newServerAddress == null){
			serverAddress = newServerAddress;
			return true;
		}

		if (newServerAddress.equals(serverAddress)) {
			return false;
		}

		serverAddress = newServerAddress;
		return true;
	}

	public void sendTCP(Object object) {
		// Each call starts a new CollegeAppIdleThread that is given this app.
		Thread clientTread = new CollegeAppIdleThread(this);
		clientTread.start();

	}

	@Override
	public void onLowMemory() {
		android.util.Log.i(tag, "onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		android.util.Log.i(tag, "onTerminate");
		super.onTerminate();

	}

	/**
	 * 获取网络请求客户端
	 *
	 */
	public IClient getClient() {
		// The same ClientJson that onCreate creates; it is null after dispose.
		return clientJson;
	}
	/**
	 * After posting id n, the counter becomes n+1 and id n-4 is cancelled. Posting id 6 cancels id
	 * 2 and leaves 3 to 6, so at most four of these notifications stay visible.
	 */
	public static void showDebugNotification(CollegeApp app, String message) {
		if (KBuildInfo.isDebuggable(app.getApplicationContext())) {
			Notification n = new Notification(R.drawable.ic_launcher, message, System.currentTimeMillis());
			n.setLatestEventInfo(app, message, message, null);
			app.notificationManager.notify(notificationId++, n);
			app.notificationManager.cancel(notificationId - 5);
		}
	}

	public ArrayList<EduFile> getFileList() {
		return fileList;
	}


	/**
	 * The lists are read in parallel by index up to name.size(), so every other list must be at
	 * least that long. Entries with a null size are skipped, a non-numeric size throws
	 * NumberFormatException, and a pathStatus of 1 maps to true.
	 */
	public void setFileList(List<String> name, List<Integer> pathStatus, List<String> parentPath, List<String> updatableTime, List<String> filePath,
			List<String> fileSize) {
		fileList = new ArrayList<EduFile>();
		for (int i = 0; i < name.size(); i++) {
			if(fileSize.get(i)!=null){
				EduFile file = new EduFile(name.get(i), pathStatus.get(i) == 1 ? true : false, parentPath.get(i), updatableTime.get(i),filePath.get(i),Long.parseLong(fileSize.get(i)),getParentDirectory(filePath.get(i).trim()));
				fileList.add(file);
			}

		}
	}


	/**
	 * qq holds full paths, and the name comes from the segment after the last backslash. These
	 * entries carry no size, so isOutSize counts them as 0 bytes.
	 */
	public void setFileList(List<String> qq, List<Integer> qwe, List<String> qwe2, List<String> cz) {
		fileList = new ArrayList<EduFile>();
		for (int i = 0; i < qq.size(); i++) {
			//过滤了名称中含~或$的文件（如~$lock文件）
			if(!qq.get(i).contains("~")&&!qq.get(i).contains("$")){
				EduFile file = new EduFile(getFileNameFromPath(qq.get(i)), qwe.get(i) == 1 ? true : false, qwe2.get(i), cz.get(i),qq.get(i),null,getParentDirectory(qq.get(i).trim()));
				fileList.add(file);
			}
		}
	}

	/**
	 * Unlike the six-list variant, the name is taken from the path, and the stored path is
	 * trimmed.
	 */
	public void setFileListByPath(List<String> filePath, List<Integer> pathStatus, List<String> parentPath, List<String> updatableTime, List<String> fileSize) {
		fileList = new ArrayList<EduFile>();
		for (int i = 0; i < filePath.size(); i++) {
			String fileName = getFileNameFromPath(filePath.get(i).trim());
			if(fileSize.get(i)!=null){
				EduFile file = new EduFile(fileName, pathStatus.get(i) == 1 ? true : false, parentPath.get(i), updatableTime.get(i),filePath.get(i).trim(),Long.parseLong(fileSize.get(i)),getParentDirectory(filePath.get(i).trim()));
				fileList.add(file);
			}

		}
	}

	public ArrayList<EduFile> getFoldList(String parentPath) {
		ArrayList<EduFile> foldList;
		// When nowType is 3, the whole fileList object is returned without filtering. Otherwise,
		// entries are kept only when their parentPath equals the argument exactly.
		if (nowType != 3) {
			foldList = new ArrayList<EduFile>();
			for (int i = 0; i < fileList.size(); i++) {
				if (fileList.get(i).getParentPath().equals(parentPath)) {
					foldList.add(fileList.get(i));
				}
			}
		} else {
			foldList = fileList;
		}

		return foldList;
	}

	public ArrayList<EduFile> getRootList() {
		ArrayList<EduFile> rootList = new ArrayList<EduFile>();
		if (fileList != null && fileList.size() > 0) {
			// Climbs from the first entry to its topmost listed ancestor, then collects every
			// entry that shares that ancestor's parent path. This also sets rootFile as a side
			// effect.
			EduFile rootPath = getRootPath(fileList.get(0));
			for (int i = 0; i < fileList.size(); i++) {
				if (fileList.get(i).getParentPath().equals(rootPath.getParentPath())) {
					rootList.add(fileList.get(i));
				}
			}
		}

		return rootList;
	}

	public EduFile getRootPath(EduFile f) {
		EduFile outPath = null;
		EduFile inPath = null;
		// Looks for a listed entry whose path is f's parent and recurses on it. The loop does not
		// break, so if several entries match, the last one wins.
		for (int i = 0; i < fileList.size(); i++) {
			if (fileList.get(i).getFilePath().equals(f.getParentPath())) {
				outPath = getRootPath(fileList.get(i));
			}
		}
		// With A\B (parent A) and A\B\c (parent A\B) listed, getRootPath(A\B\c) recurses to A\B,
		// whose parent A is not listed. The call returns A\B and sets rootFile's path to A.
		if (outPath == null) {
			rootFile = new EduFile(null, false, null, null, f.getParentPath(), null,null);
			inPath = f;
		} else {
			rootFile = new EduFile(null, false, null, null, outPath.getParentPath(), null,null);
			inPath = outPath;
		}

		return inPath;

	}

	//判断Office文件是否超过3M
	public boolean isOutSize(String fileName) {
		boolean flag = false;
		for (int i = 0; i < fileList.size(); i++) {
			// A match is by path prefix, and the Office extension check is case-sensitive.
			if(fileList.get(i).getFilePath().startsWith(fileName)){
				String fileType=fileList.get(i).getFilePath();
				if(fileType!=null&&!fileType.trim().equals("")&&(fileType.endsWith(".doc")||fileType.endsWith(".docx")||fileType.endsWith(".xls")||fileType.endsWith(".xlsx")||fileType.endsWith(".ppt")||fileType.endsWith(".pptx"))){
					// The size is compared in bytes, so anything above 3 MB is flagged. An entry
					// with no size is not flagged.
					long size = fileList.get(i).getFileSize()==null?0:fileList.get(i).getFileSize();
					// The limit is 3*1024*1024 = 3145728 bytes; a file of exactly that size is not
					// flagged.
					if(size>3*1024*1024){
						flag = true;
						break;
					}
				}
			}		}

		return flag;
	}
	private static String getParentDirectory(String currentFilePath){
		if(currentFilePath!=null&&!currentFilePath.trim().equals("")){
			// The regex "\\\\" matches a single literal backslash. All segments but the last are
			// rejoined, so "D:\a\b.txt" gives "D:\a", and a path with no backslash gives "".
			// String.split drops trailing empty segments, so "D:\a\" gives "D:".
			String[] filePath = currentFilePath.split("\\\\");
			String path = "";
			for(int i=0;i<filePath.length-1;i++){
				if(i==filePath.length-2){
					path +=filePath[i];
				}
				else{
					path +=filePath[i]+"\\";
				}

			}
			return path;}else{
				return "";
			}
	}
	private static String getFileNameFromPath(String filePath){
		// The leading ".+" is greedy, so the group captures the text after the last backslash:
		// "D:\a\b.txt" gives "b.txt". Input with no backslash is returned unchanged.
		Pattern p = Pattern.compile(".+\\\\(.+)$");
		Matcher m = p.matcher(filePath);
		if (m.find()) {
			for (int i = 1; i <= m.groupCount(); i++) {
				System.out.println(m.group(i));
			}
			return m.group(m.groupCount());
		}
		return filePath;
	}





	public boolean isFileManFlag() {
		return fileManFlag;
	}

	public void setFileManFlag(boolean fileManFlag) {
		this.fileManFlag = fileManFlag;
	}

	public FileModel getFileModel() {
		return fileModel;
	}

	public void setFileModel(FileModel fileModel) {
		this.fileModel = fileModel;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setFileList(ArrayList<EduFile> fileList) {
		this.fileList = fileList;
	}

	public ArrayList<EduUserList> getUserList() {
		return userList;
	}

	public void setUserList(ArrayList<EduUserList> userList) {
		this.userList = userList;
	}

	public List<QuestionResult> getQuestionresults() {
		return questionResults;
	}

	public List<Map<String, Float>> getStuScores() {
		return stuScores;
	}

	public void setQuestionresults(List<QuestionResult> questionresults) {
		this.questionResults = questionresults;
	}

	public void setStuScores(List<Map<String, Float>> stuscores) {
		this.stuScores = stuscores;
	}

	/**
	 * The lists are cleared before the fields are dropped, so any other holder of the same list
	 * objects also sees them emptied.
	 */
	public void clearExamResult() {
		if (questionResults != null) {
			questionResults.clear();
			questionResults = null;
		}
		if (stuScores != null) {
			stuScores.clear();
			stuScores = null;
		}
	}

	public Activity getMainActivity() {
		Activity a = null;
		// Returns the first MainActivity in registration order, or null.
		if (activities != null && activities.size() > 0) {
			for (int i = 0; i < activities.size(); i++) {
				if (activities.get(i) instanceof MainActivity) {
					a = activities.get(i);
					break;
				}
			}
		} else {
			a = null;
		}
		return a;
	}

	public void finishAllClsActivity() {
		if (activities != null && activities.size() > 0) {
			for (int i = 0; i < activities.size(); i++) {
				activities.get(i).finish();
			}
			// The list is replaced only when it was non-empty; an empty list is kept as it is.
			activities = new ArrayList<Activity>();
		}
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public List<Activity> getActivity() {
		return activities;
	}

	public void exit(int type) {
		// The login instance stays open, so that logoOut can return to it. For non-zero types the
		// activities list itself is left unchanged.
		for (Activity a : activities) {
			if (a == LoginActivity.getLoginInstance()) {
				continue;
			} else {
				a.finish();
			}
		}

		// The connection is closed only when it is connected, but the heartbeat is stopped
		// whenever a client exists.
		if (clientJson != null && clientJson.isConnected()) {
			clientJson.close();
		}

		if (clientJson != null) {
			clientJson.heartbeatStartStop(false);
		}


		// Only type 0 disposes of the state and ends the process; logoOut passes 1 so the process
		// survives.
		if (type == 0) {
			dispose();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	//签退
	public void logoOut() {
		exit(1);
		Intent loginIntent = new Intent(this, LoginActivity.class);
		// NEW_TASK is required because the activity is started from the Application context rather
		// than from an Activity.
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(loginIntent);
	}

	public void dispose() {
		// The lock is released only if it is held, which avoids an exception when a lock that is
		// not held is released.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = null;
		loginState = null;
		loginActivity = null;
		if (activities != null) {
			activities.clear();
		}
		activities = null;
		fileModel = null;
		// The listener is detached only on a live connection. When the client is already
		// disconnected, the reference to it is simply dropped.
		if (clientJson != null && clientJson.isConnected()) {
			clientJson.removeListener(this.clientJsonListener);
			this.clientJsonListener = null;
			clientJson.close();
		}
		context = null;
		clientJson = null;
		if (fileList != null) {
			fileList.clear();
		}
		fileList = null;
		if (userList != null) {
			userList.clear();
		}
		userList = null;
		connectionHandler = null;
		if (questionResults != null) {
			questionResults.clear();
		}
		questionResults = null;
		if (stuScores != null) {
			stuScores.clear();
		}
		stuScores = null;
		this.sessionKey = null;
		rootFile = null;
		// Clearing the instance makes getInstance return null from here on.
		instance = null;
	}

	public boolean newClient() {

		// Requires the LoginActivity instance to exist and clientJson to be non-null, so this
		// fails after dispose. The port is passed as a string.
		clientJson.setUrl(LoginActivity.getLoginInstance().chosenIP, NetworkRegister.port + "");

		return clientJson.connect(10000);
	}

	/**
	 * Shares this app with the socket listener; dispose nulls the field only when the client was
	 * connected.
	 */
	IClientJsonListener clientJsonListener = new CollegeAppSocketListener(this);
}
