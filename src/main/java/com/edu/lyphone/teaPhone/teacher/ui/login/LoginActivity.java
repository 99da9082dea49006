/*
 * Runs the connect-and-login screen. onCreate builds the layout, sizes the scan area, starts a
 * version check, closes other class and student screens and reads the noWeb and reLink extras.
 * onResume, the refresh button and searchHosts start a host search, and discoverHosts gathers
 * servers that answer a UDP broadcast. login routes by device role to teacherLogin or
 * studentLogin, which record the address and then either upload a head photo or call loginAction
 * to connect. Server replies come back through onReceiveData, the receivedInfo methods and
 * refreshView, which opens the teacher or student main screen; the static instance exposes the
 * live screen to outside code.
 */
package com.edu.lyphone.teaPhone.teacher.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.model.ClientInfo;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.teacher.constant.UICons;
import com.edu.lyphone.teaPhone.teacher.domain.EduUserList;
import com.edu.lyphone.teaPhone.teacher.domain.ServerAddress;
import com.edu.lyphone.teaPhone.teacher.ebeans.CEditText;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.sysafen.edu.socket.info.EduUserInfo;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Timer;

import unnamed.LoginConfirmListener;
import unnamed.LoginCancelListener;
import unnamed.LoginDismissListener;
import unnamed.LoginHostSearchTask;
import unnamed.LoginMessageHandler;
import unnamed.LoginNeutralListener;
import unnamed.LoginRetryListener;
import unnamed.UploadHeadPhotoTask;
import unnamed.VersionCheckRunnable;

import yjx.main.registration.ProximityAlarmRecevier;
import yjx.main.registration.ProximityAlarmTimerTask;
import yjx.main.registration.RegistrationTtrialDialog;
import yjx.main.registration.WhiteLoginOver;
import com.edu.lyphone.R;

/**
 * 登录界面
 */
public class LoginActivity extends AbstractTeacherActivity implements View.OnClickListener, UICons {

	/**
	 * Holds the action string last passed to login; the branches there only act on "click" and
	 * "qrcode".
	 */
	public String LoginAction;

	/**
	 * Set by teacherLogin and studentLogin to the text before the first colon of the server
	 * address, and passed as the "action" extra to whichever main screen opens.
	 */
	public static String nowClassName = "";
	/**
	 * Assigned in onCreate; getInstance, getLoginInstance, getInstance_2 and getLoginActivity all
	 * return this same field.
	 */
	private static LoginActivity instance;
	public static String linkPwd = "";
	
	/**
	 * 设置 IP 地址文本框
	 */
	private CEditText serverAddressEdit;
	
	
	private ImageButton backButton, infoButton, closeButton;


	private LinearLayout refreshButton;
	public LinearLayout qrcodeBox;

	/**
	 * 用二维码连接 IP 地址时使用
	 */
	public String qrcodeTime;
	/**
	 * 屏幕尺寸
	 */
	private int screenWidth, screenHeight;

	/**
	 * Bound to the same view id as qrcodeBox, so the sized QR area and the scan button are one
	 * view.
	 */
	private LinearLayout scanButton;

	private LinearLayout menuButton;

	// 搜索结果布局
	private LinearLayout hostListLayout;
	private Activity activity;

	// 菜单窗口
	private PopupWindow menuPopup;
	// 查看帮助菜单项
	private LinearLayout helpItem;
	// 关于菜单项
	private LinearLayout aboutItem;

	// 是否正在搜索中
	private boolean searchEnabled = true;

	// 是否正在连接中
	private boolean connectEnabled = true;

	/**
	 * 助手选择的角色
	 */
	public String assistantRoleAction = "";
	/**
	 * 助手登录状态
	 */
	public String loginRole;

	/**
	 * 登录时,服务器地址的ip段列表
	 */
	public String[] ipAdressList;

	/**
	 * 登录前学生端上传头像的路径
	 */
	public String stuHeadPath = null;

	// 匹配通过扫描二维码获取的IP
	public String chosenIP = "";

    /**
     * 不使用Web端
     */
	public boolean noweb = false;

    /**
     * 是否从重新连接进入
     */
    public boolean isReLink = false;

	/**
	 * Delegates to getLoginInstance, so it returns the activity last assigned in onCreate.
	 */
	public static LoginActivity getInstance() {
		return getLoginInstance();
	}

	/**
	 * These static accessors let code outside the class reach the private buttons and result list
	 * of a given activity.
	 */
	public static LinearLayout getRefreshButton(LoginActivity activity) {
		return activity.refreshButton;
	}

	public static LinearLayout getScanButton(LoginActivity activity) {
		return activity.scanButton;
	}
	
	public static LinearLayout getHostListLayout(LoginActivity activity) {
		return activity.hostListLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: the screen size must be stored before connServer, because connServer
		// uses it to size qrcodeBox.
		super.onCreate(savedInstanceState);

		instance = this;
		this.activity = this;

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int screenWidth0 = display.getWidth();
		@SuppressWarnings("deprecation")
		int screenHeight0 = display.getHeight();
		screenWidth = screenWidth0;
		screenHeight = screenHeight0;

		// connServer assigns hostListLayout, so the removeAllViews call below would fail if this
		// ran later.
		connServer();

		// 清空原有的搜索结果控件
		hostListLayout.removeAllViews();

		// 检查当前的版本
		this.versionCheck();

		// The null check guards only finishAllClsActivity; the three calls that follow use
		// getInstance without a check.
		if (CollegeApp.getInstance() != null)
			CollegeApp.getInstance().finishAllClsActivity();
		
		CollegeApp.getInstance().loginActivity = this;
		CollegeApp.getInstance().addActivity(this);
		CollegeApp.getInstance().setContext(this);

        // Any open student main screen is finished and its static reference cleared, so the login
        // screen is the one left in front.
        if(MainActivityStudent.instance!=null){
            MainActivityStudent.instance.finish();
        }
        MainActivityStudent.instance = null;
        // When noWeb is absent it defaults to false; the value is forwarded to the main screen in
        // refreshView and onReceiveData.
        noweb = this.getIntent().getBooleanExtra("noWeb",false);
        // A missing reLink extra means a normal login, so isReLink is false in both that case and
        // the explicit false case.
        if (this.getIntent().hasExtra("reLink")) {
              isReLink = this.getIntent().getBooleanExtra("reLink", false);
        } else {
              isReLink = false;
        }
	}

	// 搜索结果
	private ArrayList<EduUserList> userList;

    @Override
    protected void onResume() {
        super.onResume();

        // While reconnecting, a progress dialog is shown and the refresh and scan buttons are
        // disabled, so the user cannot start a second connection; the result callbacks close the
        // dialog through stopProgressDialog.
        if(isReLink) {
            progressDialog = CProgressDialog.createDialog(activity, R.string.alert_relink_server);
            progressDialog.show();
            this.refreshButton.setClickable(false);
            this.scanButton.setClickable(false);
        }

        // The search starts on every resume, including the return from the scanner, help or about
        // screens.
        LoginActivity.searchHosts(this);
    }

    public static LoginActivity getLoginActivity() {
		return instance;
	}


	/**
	 * Only sets the content view and binds the views; it opens no connection itself.
	 */
	public void connServer(){
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 设置当前用户界面的视图文件
		setContentView(R.layout.activity_connect);

		// 点击二维码
		qrcodeBox = (LinearLayout)findViewById(R.id.connect_big_scan);
		ViewGroup.LayoutParams paramsa = qrcodeBox.getLayoutParams();
		paramsa.width = screenWidth;
		// Integer arithmetic divides before multiplying, for example with screenHeight 1920: (1920
		// - 100) / 5 = 364, and 364 * 2 = 728 pixels.
		paramsa.height = (screenHeight - 100) / 5 * 2;
		qrcodeBox.setLayoutParams(paramsa);

		// 扫描按钮
		scanButton = (LinearLayout)findViewById(R.id.connect_big_scan);
		// Taps are handled in onClick, which compares the view against each stored field.
		scanButton.setOnClickListener(this);

		// 刷新按钮
		refreshButton = (LinearLayout)findViewById(R.id.connect_refresh);
		refreshButton.setOnClickListener(this);

		// 菜单按钮
		menuButton = (LinearLayout)findViewById(R.id.connect_menu);
		menuButton.setOnClickListener(this);

		// 查询结果布局
		hostListLayout = (LinearLayout)findViewById(R.id.connect_result);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        Log.e("","onDestroy");
        // The receiver is unregistered only if it is set, and is then nulled; refreshView does the
        // same, so the two paths never unregister it twice, which Android rejects with an
        // exception.
        if(alarmReceiver != null){
            this.unregisterReceiver(alarmReceiver);
        }
        alarmReceiver = null;

        if(trialDialog != null){
            trialDialog.dismiss();
        }
        trialDialog = null ;
        // Stops the timer and its task so no scheduled work runs against a destroyed activity.
        if(timer != null){
            timer.cancel();
        }
        timer = null ;
        if(alarmTask != null){
            alarmTask.cancel();
        }
        alarmTask = null ;
        alarmReceiver = null;
        closeButton = null;
        backButton = null;
        infoButton = null;
        serverAddressEdit = null;
	}

	/************************************************************************************************/

    public String serverAddress= null;

	public static LoginActivity getLoginInstance() {
		return instance;
	}

	public static LoginActivity getInstance_2() {
		return instance;
	}

	public static void searchHosts(Context context) {
		// Each call creates a new task instance, so a refresh starts a fresh search.
		LoginHostSearchTask searchTask = new LoginHostSearchTask(context);
		searchTask.execute();
	}

    /**
     * 短时间确定多个可用IP
     */
	public static List<ServerAddress> discoverHosts(int udpPort, int timeout, String broadcastIP) {
		// Sends one broadcast probe and collects every reply until a receive waits longer than
		// timeout milliseconds; the timeout applies to each receive, so the loop keeps running
		// while replies keep coming within that limit.
		DatagramSocket socket = null;
		List<ServerAddress> serverAddressList = new ArrayList<ServerAddress>();
		try {
			socket = new DatagramSocket();
			socket.setSoTimeout(timeout);
			byte[] data = "yjxxsearchip".getBytes();
			// Replies longer than 1024 bytes are cut to the buffer size.
			byte[] buf = new byte[1024];
			DatagramPacket packet = new DatagramPacket(data, data.length,InetAddress.getByName(broadcastIP), udpPort);
			socket.send(packet);
			// One packet object is reused for every receive; its address and length are replaced
			// by each incoming datagram.
			DatagramPacket datapacket = new DatagramPacket(buf, buf.length,InetAddress.getByName(broadcastIP), udpPort);
			
			while(true) {
				try {
					socket.receive(datapacket);
					Log.e("--------------", datapacket.getData().toString());
					// Only the received length is decoded, using the platform default charset, so
					// bytes left in buf from an earlier, longer reply are ignored.
					String server = new String(buf, 0, datapacket.getLength());
					ServerAddress serverAddress = new ServerAddress();
					String[] serverName = server.split("&"); 
					// A valid reply has exactly five '&'-separated fields: index 1 is the fallback
					// name, 2 the preferred name, 3 the port and 4 the file port. For
					// "x&Room1&&8080&8081" the name is empty, so "Room1" is used. When both names
					// are empty the result is "默认".
					if(serverName != null && serverName.length == 5){
						String name = serverName[2];
						if(name.length() == 0 || name.equals("默认")){
							name = serverName[1].length() == 0? "默认" : serverName[1];
						}
						serverAddress.setHostName(name);
						serverAddress.setPort(serverName[3]);
						serverAddress.setFilePort(serverName[4]);
					}else{
						// A reply with any other field count is still listed, with an empty host
						// name and no ports.
						serverAddress.setHostName("");
					}
					Log.e("===========================123", datapacket.getAddress().getHostAddress());
					// The IP comes from the sender of the datagram, not from the reply text.
					serverAddress.setIpAddress(datapacket.getAddress().getHostAddress());
					serverAddressList.add(serverAddress);
				} catch (SocketTimeoutException e) {
					return serverAddressList;
				} catch (IOException e) {
					e.printStackTrace();
					// Any other receive error ends the loop; the finally block closes the socket
					// and the partial list is returned.
					break;
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(socket != null) {
				socket.close();
			}
		}
		
		return serverAddressList;
	}

	// 登录动作
	public void login(String serverAddress,String action) {

		// 记录登录的渠道
		LoginAction = action;

		// 一体机登录
		if (SystemUtil.isTeacher()){

			// On a teacher device, both "click" and "qrcode" reach teacherLogin. Other action
			// strings, and devices that are neither teacher nor student, do nothing beyond
			// recording LoginAction.
			if (action.equals("click")){

				if (SystemUtil.isTeacher()){
					// 老师登录
					this.teacherLogin(serverAddress,action,"");
				}else{
					// 学生登录
					this.studentLogin(serverAddress,action,"");
				}

			} else if (action.equals("qrcode")){

				// 老师登录
				this.teacherLogin(serverAddress,action,"");
			}
		}

		// 平板登录
		else if (SystemUtil.isStudent()){

			if (action.equals("click")){
				// 学生登录
				this.studentLogin(serverAddress,action,"");

			} else if (action.equals("qrcode")){

				// 学生登录
				this.studentLogin(serverAddress,action,"");
			}

		}
	}

	/**
	 * 学生登录
	 */
	public void studentLogin(String serverAddress,String action,String linkPwd) {

		progressDialog = CProgressDialog.createDialog(this, R.string.alert_connnecting_server,  20000L);
		progressDialog.show();

		this.serverAddress = serverAddress;

		if(serverAddress.indexOf(":")!=-1){
			//获得地址栏的班级名称
			String str = serverAddress.split(":")[0];
			LoginActivity.getLoginInstance().nowClassName = str;
		}
		if(this.serverAddress.toString().trim().contains(":")){
			this.chosenIP = this.serverAddress.toString().trim().substring(this.serverAddress.toString().trim().indexOf(":")+1);
		}else{
			this.chosenIP = this.serverAddress.toString().trim();
		}
		// When a head photo path is set, only the upload task starts here and loginAction is not
		// called in this method.
		if(ClientInfo.getHeadSculpturePath()!=null){
			new UploadHeadPhotoTask(this).execute(ClientInfo.getHeadSculpturePath());
		}else{
			loginAction();
		}

	}

	/**
	 * Static entry point to the private loginAction for callers that hold a LoginActivity.
	 */
	public static void startLoginAction(final LoginActivity activity){
		activity.loginAction();
	}

	private void loginAction(){
		// The ignore-disconnect flag is set before close(), so it is already in place when the old
		// connection drops. With no live connection, it is reset to false.
		if(null != client && client.isConnected()){
			CollegeApp.getInstance().setIgnoreDisconnected(true);
			client.close();
		}else{
			CollegeApp.getInstance().setIgnoreDisconnected(false);
		}
		// Repeats the colon stripping used for chosenIP, so connect gets only the part after the
		// first colon.
		String ipAddress = serverAddress.toString().trim();
		if(ipAddress.contains(":")){
			ipAddress = ipAddress.substring(ipAddress.indexOf(":")+1);
		}

		connect(ipAddress);
	}


	/**
	 * 老师登录
	 */
	public void teacherLogin(String serverAddress,String action,String linkPwd) {

		// Same steps as studentLogin; the teacher or student route is decided later, in
		// refreshView.
		progressDialog = CProgressDialog.createDialog(this, R.string.alert_connnecting_server,  20000L);
		progressDialog.show();

		this.serverAddress = serverAddress;

		if(serverAddress.indexOf(":")!=-1){
			//获得地址栏的班级名称
			String str = serverAddress.split(":")[0];
			LoginActivity.getLoginInstance().nowClassName = str;
		}

		if(this.serverAddress.toString().trim().contains(":")){
			this.chosenIP = this.serverAddress.toString().trim().substring(this.serverAddress.toString().trim().indexOf(":")+1);
		}else{
			this.chosenIP = this.serverAddress.toString().trim();
		}
		if(ClientInfo.getHeadSculpturePath()!=null){
			new UploadHeadPhotoTask(this).execute(ClientInfo.getHeadSculpturePath());
		}else{
			loginAction();
		}

	}

	/**
	 * 设置IP地址
	 */
	public void setServerIPEditText(String ipAddredd,ServerAddress selectServerAddress){
		// Stores the chosen ServerAddress as the view's tag, so it can be read back together with
		// the shown text.
		serverAddressEdit.setText(ipAddredd);
		serverAddressEdit.setTag(selectServerAddress);
	}

	@Override
	public void onClick(View view) {

		// 二维码
		if (view == scanButton) {

			Intent intent = new Intent();
            intent.setClass(this, MipcaActivityCapture.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 1 is the case that onActivityResult handles.
            startActivityForResult(intent, 1);

		}

		// 刷新
		else if (view == refreshButton) {
			hostListLayout.removeAllViews();
			searchHosts(this);
		}

		// 菜单
		else if (view == menuButton) {
			// The menu popup is built once and reused. helpItem and aboutItem stay null until it
			// is first opened, so those onClick branches cannot match before then.
			if (menuPopup == null){
				LayoutInflater lay = getLayoutInflater();
				View v = lay.inflate(R.layout.help_and_about, null);

				helpItem=(LinearLayout)v.findViewById(R.id.help_item);
				aboutItem=(LinearLayout)v.findViewById(R.id.about_item);

				helpItem.setOnClickListener(this);
				aboutItem.setOnClickListener(this);

				menuPopup = new PopupWindow(v,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				menuPopup.setOutsideTouchable(true);
				// A background drawable, here transparent, lets the focusable popup close on
				// outside touches.
				menuPopup.setBackgroundDrawable(new ColorDrawable(0));
			}
			// A negative x offset of one button width shifts the popup left of the menu button.
			int x = 0-menuButton.getWidth();
			int y = 0;
			menuPopup.showAsDropDown(menuButton, x, y);
		}

		// 帮助
		else if (view == helpItem) {
			Intent intent = new Intent(this, HelpActivity.class);
			startActivity(intent);
			menuPopup.dismiss();
		}
		// 关于
		else if (view == aboutItem) {
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			menuPopup.dismiss();
		}

	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 二维码识别
                if (resultCode == RESULT_OK) {// 成功读取了二维码

                    Bundle bundle = data.getExtras();
                    // The scan result is only shown as a toast; no login starts from it here. data
                    // is read without a null check when the result is RESULT_OK.
                    Toast.makeText(instance, bundle.getString("result"), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

	@Override
	public void destroy() {
		this.finish();
	}

	/**
	 * handler
	 */
	public Handler messageHandler = new LoginMessageHandler(this);


	/**
	 * 重写注册广播
	 */
	@Override
	public void addReceiverFilter(IntentFilter filter) {
		// Extends the parent's filter, so onReceiveData also receives these broadcast actions.
		super.addReceiverFilter(filter);
		// 教师通过二维码刷新时，如果该用户已经连接了服务器
		filter.addAction("TEACHER_HAS_CONNECTED");
		// 服务被注销
		filter.addAction("SERVER_LOGOUT");
		// 以学生身份登录
		filter.addAction("LoginTeacherAsStudent");
		// 服务器的二维码过期
		filter.addAction("QrcodeIsOver");
		filter.addAction("BoardIsBad");
	}

	/**
	 * 重写消息获取响应
	 */
	@Override
	public void onReceiveData(String action, Object recvValue) {
		super.onReceiveData(action, recvValue);

		// Each branch closes the progress dialog first, then shows a dialog that cannot be
		// cancelled, with one confirm button whose listener differs by action.
		if ("TEACHER_HAS_CONNECTED".equals(action)) {// 该用户已连接
			stopProgressDialog();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.is_Connected)
					.setCancelable(false)
					.setPositiveButton(R.string.confirm, new LoginDismissListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		} else if ("TEACHER_QRCODE_OVER".equals(action)) {// 二维码过期
			stopProgressDialog();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.is_qrcode_over)
					.setCancelable(false)
					.setPositiveButton(R.string.confirm, new LoginRetryListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		} else if ("SERVER_LOGOUT".equals(action)) {// 服务被注销
			stopProgressDialog();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.server_logout)
					.setCancelable(false)
					.setPositiveButton(R.string.confirm, new LoginCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		} else if ("LoginTeacherAsStudent".equals(action)) { // 以学生身份登录
			// Opens the student main screen directly and finishes this one, without going through
			// refreshView.
			this.loginRole = "stu";
			stopProgressDialog();
			Intent intent = new Intent(this, MainActivityStudent.class);
            intent.putExtra("noWeb",noweb);
			intent.putExtra("action",LoginActivity.nowClassName);
			this.startActivity(intent);
			this.finish();
		}else if("QrcodeIsOver".equals(action)){// 二维码过期
			stopProgressDialog();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.is_qrcode_over)
					.setCancelable(false)
					.setPositiveButton(R.string.confirm, new LoginConfirmListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}else if("BoardIsBad".equals(action)){
			stopProgressDialog();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.BoardIsBad)
					.setCancelable(false)
					.setPositiveButton(R.string.confirm, new LoginNeutralListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	/**
	 * 接受并返回文件路径数据,暂无数据
	 */
	@Override
	public byte[] prepareReqFileData() {
		// null means there is no file data to send from this screen.
		return null;
	}

	/**
	 * 准备向服务器发送的数据,暂无数据
	 */
	@Override
	public void prepareReqData(String action, Properties props) {

	}
	
	/**
	 * 用于刷新用户展示
	 */
	@Override
	public void refreshUser(String keyType, EduUserInfo user) {
		// Appends an entry to the app-wide user list, creating the list when none exists yet.
		// Duplicates are not checked, so reporting the same user twice adds two entries.
		EduUserList edUserList = new EduUserList();
		edUserList.setResId(keyType);
		edUserList.setUser(user);
		CollegeApp collegeApp = (CollegeApp) this.getApplication();
		this.userList = collegeApp.getUserList();
		if (userList == null) {
			userList = new ArrayList<EduUserList>();
		}
		userList.add(edUserList);
		collegeApp.setUserList(userList);
	}

	@Override
	public void goBackLogin() {
		//停止登录加载框
		stopProgressDialog();
	}

	/**
	 * 重新获得了数据
	 */
	public void receivedInfo(){
		// Each receivedInfo variant closes the progress dialog and hands a distinct code to
		// messageHandler: 3 here, 4, 5 and 6 with a string, 8, and 7 with the status. What each
		// code shows is decided by LoginMessageHandler.
		stopProgressDialog();
		Message msg = new Message();
		msg.what=3;
		messageHandler.sendMessage(msg);
	}

	/**
	 * 重新获得了数据
	 */
	public void receivedInfoVersionIsNull(){
		stopProgressDialog();
		Message msg = new Message();
		msg.what=4;
		messageHandler.sendMessage(msg);
	}

	/**
	 * 重新获得了数据
	 */
	public void receivedInfoBoard(String clsName){
		stopProgressDialog();
		Message msg = new Message();
		msg.what=5;
		msg.obj = clsName;
		messageHandler.sendMessage(msg);
	}

    public void receivedInfoPhone(String msgStr){
        stopProgressDialog();
        Message msg = new Message();
        msg.what=6;
        msg.obj = msgStr;
        messageHandler.sendMessage(msg);
    }

	//版本号不一致提示
	public void receivedInfoVersion(){
		stopProgressDialog();
		Message msg = new Message();
		msg.what=8;
		messageHandler.sendMessage(msg);
	}


	// 通知登录失败的消息用于显示
	public void receiveStudentResult(int status) {
		// Status 0 is ignored and leaves the progress dialog open; any other value is boxed into
		// msg.obj with code 7.
		if (status!=0){
			  	stopProgressDialog();
				Message msg = new Message();
				msg.what=7;
				msg.obj = status;
				messageHandler.sendMessage(msg);
		}

	}

	/**
	 * Trial-registration objects; both onDestroy and refreshView release the receiver.
	 */
	RegistrationTtrialDialog trialDialog;
	ProximityAlarmRecevier alarmReceiver;
	Timer timer;
	ProximityAlarmTimerTask alarmTask;

	/**
	 * 已经登录成功后的回调
	 *
	 * @param action 回调动作
	 */
	@Override
	public void refreshView(String action) {

        // 解绑广播接收器
        if(alarmReceiver != null){
            // The receiver is released before leaving the screen, and nulling it keeps onDestroy
            // from unregistering it again.
            this.unregisterReceiver(alarmReceiver);
        }
        alarmReceiver = null;

		this.stopProgressDialog();

        if (isReLink) {
            // On a reconnect, the saved loginType chooses the screen. If it is neither "teacher"
            // nor "student", the dialog closes and this screen stays open.
            if (ClientSocketUtil.getString("loginType", "").equals("teacher")) {
                this.loginRole = "tea";
                Intent intent1 = new Intent(this,MainActivity.class);
                intent1.putExtra("noWeb",noweb);
                // Only the teacher route adds FLAG_ACTIVITY_NEW_TASK; the student routes start the
                // activity without it.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("action", LoginActivity.nowClassName);
                this.startActivity(intent1);
                LoginActivity.this.finish();
            } else if (ClientSocketUtil.getString("loginType", "").equals("student")) {
                this.loginRole = "stu";
                Intent intent = new Intent(this, MainActivityStudent.class);
                intent.putExtra("noWeb", noweb);
                intent.putExtra("action", LoginActivity.nowClassName);
                this.startActivity(intent);
                this.finish();
            }
        }
        else {
            // The assistant check comes first, so an assistant device follows assistantRoleAction
            // even if isTeacher or isStudent would also match. With any other role value, the
            // screen stays open.
            if (SystemUtil.isAssistant()) {


                if (assistantRoleAction.equals("tea")) {
                    this.loginRole = "tea";
                    Intent intent1 = new Intent(this, MainActivity.class);
                    intent1.putExtra("noWeb", noweb);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("action", LoginActivity.nowClassName);
                    this.startActivity(intent1);
                    this.finish();
                } else if (assistantRoleAction.equals("stu")) {
                    this.loginRole = "stu";
                    Intent intent = new Intent(this, MainActivityStudent.class);
                    intent.putExtra("noWeb", noweb);
                    intent.putExtra("action", LoginActivity.nowClassName);
                    this.startActivity(intent);
                    this.finish();
                }
            } else if (SystemUtil.isTeacher()) {
                this.loginRole = "tea";
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("noWeb", noweb);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("action", LoginActivity.nowClassName);
                this.startActivity(intent1);
                this.finish();
            } else if (SystemUtil.isStudent()) {
                this.loginRole = "stu";
                Intent intent = new Intent(this, MainActivityStudent.class);
                intent.putExtra("noWeb", noweb);
                intent.putExtra("action", LoginActivity.nowClassName);
                this.startActivity(intent);
                this.finish();
            }
        }

	}


	/**
	 * 比较当前版本
	 */
	public void versionCheck(){
        // The check runs on a new thread, off the UI thread, each time versionCheck is called.
        new Thread(new VersionCheckRunnable(this)).start();
	}


	/**
	 * 提示版本过低的提示框
	 */
	public void WhiteLoginOver(){
		// Shows the low-version dialog on the activity stored in onCreate.
		new WhiteLoginOver(activity).show();
	}

}
