/*
 * Runs the QR-code login scan: the camera preview starts once its surface exists, and each decoded
 * code arrives in handleDecode. A decode gives a beep and a short vibration, then the text is
 * split on '&' and checked field by field. A version field is compared with a built-in client
 * version, and the result picks a login, a board notice or a phone notice on LoginActivity. A
 * login also needs a server IPv4 address chosen from the code's address list. The activity
 * finishes after every decode, so each launch handles at most one scanned code.
 */
package com.edu.lyphone.teaPhone.teacher.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;
import java.util.regex.Pattern;

import unnamed.LoopPlaybackListener;
import unnamed.CaptureCloseListener;
import com.edu.lyphone.R;

/**
 * This activity opens the camera and scans the login QR code. It draws a
 * viewfinder to help the user place the barcode correctly.
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback {

	/**
	 * Created on the first initCamera after each resume and set back to null in onPause, so a
	 * later resume builds a new one.
	 */
	private CaptureActivityHandler handler;// 手机扫描二维码引擎
	private ViewfinderView viewfinder;// 手机扫描二维码，显示扫描界面取景器
	/**
	 * Tracks whether the preview surface exists; surfaceCreated and surfaceDestroyed keep it up to
	 * date across pauses.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer; //长时间无操作时自动关闭
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on every resume from the ringer mode, so switching to silent or vibrate turns the
	 * beep off the next time the activity resumes.
	 */
	private boolean playBeepEnabled;
	private static final float BEEP_VOLUME = 0.10f;
	private boolean vibrateEnabled;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**二维码扫描页面**/
		setContentView(R.layout.camera);	
		//初始化照相机，管理扫描二维码管理器
		CameraManager.init(getApplication());
		viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
		Button mButtonBack= (Button) findViewById(R.id.button_ScanBack);//返回整个二维码扫描功能
		//绑定事件
		mButtonBack.setOnClickListener(new CaptureCloseListener(this));
		
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//扫描之前做初始化工作
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause, the camera can open at once; otherwise surfaceCreated
		// opens it when the surface is first built.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} 
		else {
			//等待surface创建后再初始化相机
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		//使用默认的解码格式和字符集
		decodeFormats = null;
		characterSet = null;

		playBeepEnabled = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);//获得音频信息
		// Any ringer mode other than normal, such as silent or vibrate, turns the beep off;
		// vibration stays on regardless.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeepEnabled = false;
		}
		initBeepSound();//播放声音信息
		vibrateEnabled = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping the decode handler before closing the camera driver keeps decoding from running
		// on a closed camera; nulling it lets initCamera create a fresh one next time.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		// The timer and the player live for the whole activity, so they are released here rather
		// than in onPause.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Handler scan result
	 * 
	 * @param result
	 * @param barcode
	 */
	
	public void handleDecode(Result result, Bitmap barcode) {
		//重置无操作计时
		inactivityTimer.onActivity();
		//响应手机扫描音频信息
		playBeepSoundAndVibrate();
		//从二维码中扫描的字符串
		String interString = result.getText().toString().trim().replace(" ", "");
		//字符串不为空时，进入分析步骤
		if(interString.equals("")) {
			// The text was trimmed and stripped of spaces, so a code holding only blanks also ends
			// up here.
			Toast.makeText(MipcaActivityCapture.this, "空二维码", Toast.LENGTH_SHORT).show();
		} 
		else {
		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		Log.e("result", interString);
		// A code with no '&' is rejected, and a code whose first field lacks the marker text is
		// quietly ignored, with no message.
		if(interString.indexOf("&") != -1) {//判断是否是教育性学习系统的二维码
			if(interString.split("&")[0].contains("CollegeClassLogin")) {
				handleQrcodeText(interString);//准备登录的询问
			}
		} 
		else {
			Toast.makeText(MipcaActivityCapture.this, "二维码格式错误", Toast.LENGTH_SHORT).show();
		}
		}
		// Runs on every path, including after handleQrcodeText, which may already have called
		// finish itself.
		MipcaActivityCapture.this.finish();
	}

	//登录网络，触发设备按钮
	
	private void handleQrcodeText(String str) {
		//以&符号为分隔，扫描出登陆的信息
		String[] strArray = str.split("&");
		// At least seven '&'-separated fields are needed, because indexes 1 to 6 are read below
		// and in QrcodeLogin.
		if (strArray.length < 7) {
			Toast.makeText(MipcaActivityCapture.this, "二维码格式错误", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		//二维码的时间信息
		String versionCompareString=strArray[6];
		
		// Stored on LoginActivity before the version check, so it is recorded even when the
		// version is later rejected.
		LoginActivity.getInstance_2().qrcodeTime=versionCompareString;
		String DeviceVersion=strArray[5];
		// The length check guarantees that substring(5, 9) below stays in range for the scanned
		// version.
		if(DeviceVersion==""||DeviceVersion==null||DeviceVersion.equals("")||DeviceVersion.length() < 9) {//无版本信息，不予登录
			Toast.makeText(MipcaActivityCapture.this, "二维码格式错误", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		try {
			//当前APP的版本信息
			PackageManager packageManager = this.getPackageManager();
		    packageManager.getPackageInfo(this.getPackageName(), 0);
		    //定义的特定版本
		    String clientVersion="2.00.0003";
		    String[] clientVersionArray;//教育学习系统版本信息
			// A ';' in clientVersion would let several accepted versions be tried in turn; the
			// literal above has none, so there is one entry.
			if(clientVersion.indexOf(";") != -1) {
				clientVersionArray = clientVersion.split(";");
			} else {
				clientVersionArray = new String[]{clientVersion};
			}
			int status = -1;//-1 未比较，0 版本一致，1 二维码版本较低，2 二维码版本较高
			// Versions are compared as strings, first by chars 0 to 3 and then by chars 5 to 8.
			// For example, a scanned "2.00.0002" against "2.00.0003" has equal main parts, and
			// "0002" is less than "0003", so status becomes 1. An exact or sub-part match stops
			// the loop.
			for(int i = 0; i < clientVersionArray.length; i++) {
				//完全相符
				if(DeviceVersion.equals(clientVersionArray[i])) {
					status = 0;
					break;
				} 
				else {
					//取每一部分版本号
					String deviceMainVersion = DeviceVersion.substring(0, 4);
					String deviceSubVersion = DeviceVersion.substring(5, 9);
					String clientMainVersion = clientVersionArray[i].substring(0, 4);
					String clientSubVersion = clientVersionArray[i].substring(5, 9);
					//双方版本比较
					if(deviceMainVersion.compareTo(clientMainVersion) < 0) {
						status = 1;
					}//定义的新的教育学习系统版本高于扫描的版本 
					else if(deviceMainVersion.compareTo(clientMainVersion) > 0) {
						status = 2;
					} else if(deviceMainVersion.compareTo(clientMainVersion) == 0) {
						if(deviceSubVersion.compareTo(clientSubVersion) < 0) {
							status = 1;
						} else if(deviceSubVersion.compareTo(clientSubVersion) > 0) {
							status = 2;
						} else if(deviceSubVersion.compareTo(clientSubVersion) == 0) {
							status = 0;
							break;
						}
					}
				}
			}
			if(status==0){//大版本一致，网络登陆
				QrcodeLogin(strArray);
				return;
			}
			/**版本号不同时的处理*/
			else if(status==1){//二维码版本较低
				// The scanner closes before LoginActivity shows its notice, so the notice appears
				// on the login screen.
				finish();
				LoginActivity.getInstance_2().receivedInfoBoard(DeviceVersion);
			}
			else if(status==2){//二维码版本较高
				finish();
				LoginActivity.getInstance_2().receivedInfoPhone(DeviceVersion);
					
			}	
			// A status still at -1 cannot happen with a non-empty list, because every comparison
			// sets a value.
			return;
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    
	}
	//网络登陆
	public void QrcodeLogin(String[] strArray) {
		  
		// The addresses known on the LoginActivity side, which are matched against the code's list
		// when it holds several entries.
		String[] ipAdressList=LoginActivity.getInstance_2().ipAdressList;
		//取出有效的ip地址（电脑可能有多个ip地址）
		String chooseIPAdress = strArray[1];//选取的ip地址
		String[] strArr;
		if (chooseIPAdress.indexOf(";") != -1) {//用;把IP地址分隔
			strArr = chooseIPAdress.split(";");
		} else {
			strArr = new String[]{chooseIPAdress};
		}
		String serverAddress = "";
		if (strArr.length == 1) {//只有一个IP地址时
			serverAddress = strArr[0];
			String firstChar = serverAddress.substring(0, 1);
			if (firstChar.isEmpty() == false
					&& Pattern.compile("[0-9]*").matcher(firstChar).matches() == false) {
				serverAddress = serverAddress.substring(1);
			}
		} else {
			// Only entries without ':' are compared with ipAdressList. The break ends just the
			// inner loop, so a match in a later entry replaces an earlier one, and with no match
			// serverAddress stays "".
			for (int strIndex = 0; strIndex < strArr.length; strIndex++) {
				if (strArr[strIndex].indexOf(":") == -1) {
					for (int ipIndex = 0; ipIndex < ipAdressList.length; ipIndex++) {
						String serverAddressText = strArr[strIndex].trim().replace(" ", "");
						if (serverAddressText.substring(0, 1).isEmpty() == false
								&& Pattern.compile("[0-9]*").matcher(serverAddressText.substring(0, 1)).matches() == false) {
							serverAddressText = serverAddressText.substring(1);
						}
						String localhostText = ipAdressList[ipIndex] == null ? null:ipAdressList[ipIndex].trim().replace(" ", "");
						if (serverAddressText.equals(localhostText)) {
							serverAddress = serverAddressText;
							break;
						}
					}
				}
			}
		}
		// checkIP returns true for a bad address and shows its own toast, so the login goes ahead
		// only for a well-formed IPv4 address.
		if(!checkIP(serverAddress.trim().replace(" ", ""))){
			//判断二维码是否为教育性学习系统的二维码
			if(strArray[2].equals("13600")) {
				// The class name comes from field 3, or from field 4 when field 3 is empty.
				if(strArray[3].equals("")) {
					LoginActivity.getInstance_2().nowClassName=strArray[4];
				}
				else {
					LoginActivity.getInstance_2().nowClassName=strArray[3];
				}
				finish();
				LoginActivity.getInstance_2().login(serverAddress,"qrcode");
			
			}
			else {
				Toast.makeText(MipcaActivityCapture.this, "二维码内容错误", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	public boolean checkIP(String ipAddr) {
        boolean isError = false;//存在错误
        
        try {
            if(ipAddr == null || (ipAddr = ipAddr.toString().trim()) == null || ipAddr.length() <= 0)
            	isError = true;
            else {
                ipAddr = ipAddr.replace(" ", "");
                // The dot is escaped because split takes a regex, in which a bare "." matches any
                // char.
                String[] strs = ipAddr.split("\\.");
                
                if(strs == null || strs.length != 4)
                	isError = true;
                else {
                	int addr = 0;
                	for(int i = 0; i < strs.length; i++) {
                		// A non-numeric part throws NumberFormatException, which the catch below
                		// turns into an error.
                		addr = Integer.parseInt(strs[i]);
                		if(addr < 0 || addr > 255) {
                			isError = true;
                			break;
                		}
                	}
                }
            }
        } catch(Exception e) {
        	isError = true;
        }
        if(isError)
            Toast.makeText(MipcaActivityCapture.this, "网络连接错误，请检查连接!", Toast.LENGTH_LONG).show();
        return isError;
    }

	/**
	 * 扫面初始化camera
	 * 
	 * @return void
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		// When the driver fails to open, only a toast is shown and no handler is made, so nothing
		// is decoded on this resume.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			Toast.makeText(MipcaActivityCapture.this, "相机打开失败", Toast.LENGTH_SHORT).show();
			return;
		} catch (RuntimeException e) {
			Toast.makeText(MipcaActivityCapture.this, "相机打开失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Reuses the existing handler when initCamera runs again before onPause has cleared it.
		if (handler == null) {
			//手机二维码引擎
			handler = new CaptureActivityHandler(this, decodeFormats,characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The callback can fire again after a surface is recreated; the flag keeps the camera from
		// being opened twice for the same surface.
		if (!hasSurface) {
			hasSurface = true;
			//初始化camera，调用其他函数
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Makes the next onResume wait for a new surfaceCreated instead of opening the camera on a
		// surface that is gone.
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinder;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinder.drawViewfinder();

	}
	
	/**
	如果需要播放声音就初始化音频信息
	*/
    private void initBeepSound() {
        // The player is built only once per activity, so later resumes reuse it; a resume with the
        // beep off creates nothing.
        if (playBeepEnabled && mediaPlayer == null) {
            // Lets the hardware volume keys control the music stream, which the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();//扫描成功播放音频提示声音信息
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            //找到相应的音频资源位置
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // Even when loading fails the descriptor must be closed, and the player is dropped
                // so that playBeepSoundAndVibrate skips the sound.
                try {
                    file.close();
                } catch (IOException closeException) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
    
    /**
	*设备震动
	*/
    private static final long VIBRATE_DURATION = 200L;
    //开启振动设备，振动时间
    private void playBeepSoundAndVibrate() {
        // A null player, from a failed load or from the beep being off at creation, means a silent
        // decode.
        if (playBeepEnabled && mediaPlayer != null) {
        	//开始播放
            mediaPlayer.start();
        }
        if (vibrateEnabled) {//是否启动震动
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            //设备震动开启
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
    
    /*提示音播放结束时的回调*/
    private final MediaPlayer.OnCompletionListener beepListener = new LoopPlaybackListener(this);
}
