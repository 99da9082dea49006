/*
 * Shows a remote framebuffer session inside an ImageView and sends the user's touch and key input
 * back as pointer and key events. initializeVncCanvas stores the session objects and starts a
 * ConnectThread unless the connection is set to receive screenshots. createRenderer builds one
 * RendererImpl, which draws into this view. onDraw either stretches a pushed screenshot over the
 * view or lets the renderer's image draw; on the first renderer frame it sets the
 * view-to-framebuffer scale factors, which are kept as statics in ReceiverTask. Input is divided
 * by those factors and is dropped until that first frame has been drawn. MyHandler shows
 * connection status and reconnects on failure, and onDestroy or closeConnection tear the session
 * down.
 */
package com.ralrolor.drawing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alnotro.tools.Viewerss;
import com.data.trans.DataReceiverClient;
import com.esotericsoftware.kryonet.IClient;
import com.ralrolor.core.SettingsChangedEvent;
import com.ralrolor.rfb.IRepaintController;
import com.ralrolor.rfb.IRfbSessionListener;
import com.ralrolor.rfb.encoding.PixelFormat;
import com.ralrolor.rfb.protocol.Protocol;
import com.ralrolor.rfb.protocol.ProtocolSettings;
import com.ralrolor.rfb.protocol.ReceiverTask;
import com.ralrolor.transport.Reader;
import com.ralrolor.viewer.swing.ConnectionParams;
import com.ralrolor.viewer.swing.MouseEventListener;
import com.ralrolor.viewer.swing.RendererImpl;
import com.ralrolor.viewer.swing.SoftCursorImpl;
import com.ralrolor.viewer.swing.UiSettings;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Properties;

import unnamed.VncRepaintRunnable;
import unnamed.ConnectThread;
import unnamed.ButtonRepeatTask;

public class VncCanvas  extends ImageView implements IRepaintController,IRfbSessionListener{
	/**
	 * Holds the looper of the thread that builds the view, so myHandler delivers its messages on
	 * that same thread.
	 */
	Looper looper = Looper.myLooper();
	/**
	 * Status messages for this handler are told apart by msg.arg1, not msg.what; see
	 * handleMessage.
	 */
	public MyHandler myHandler = new MyHandler(this,looper);
	/**
	 * Static, so one flag covers every canvas; when it is true, onDraw outlines the clip bounds in
	 * red.
	 */
	public static boolean isDrawAreaBoard;
	IClient client;
	private Viewerss viewer;
	public Activity activity;
	public ConnectionBean connectionBean;
	private boolean sessionOpen = true;
    private boolean repaintsEnabled=true;
    private Socket socket; 
    private Protocol protocol;
    private final ProtocolSettings protocolSettings = ProtocolSettings.getDefaultSettings();
    private ConnectionParams connectionParams;
    private String serverName;
    public int mouseX;
    public int mouseY;
    private SoftCursorImpl softCursor;
    private boolean cursorPending;
    private final UiSettings uiSettings = new UiSettings();
    private MouseEventListener mouseListener;
    private RendererImpl renderer;
    int sdkVersion = 0;
    int lastKeySym;
    boolean ignoreNextKey;
    boolean escapeHeld = false;
    /**
     * Built on the constructing thread's looper; it runs keyRepeatTask for held volume keys.
     */
    public Handler handler  = new Handler();
    private ButtonRepeatTask keyRepeatTask;
    int offsetX=0;
    int offsetY=0;
    private Paint paint;
    /**
     * Static and shared by all instances; both getter/setter pairs below read and write this one
     * field, and onDestroy and closeConnection dispose it and set it to null.
     */
    private static DataReceiverClient dataReceiver=null;
    /**
     * Stays true until onDraw first runs with a renderer. While it is true, sendPointerEvent and
     * the key path send nothing, and onDestroy sets it back so input is blocked again.
     */
    private boolean firstFrame=true;
    private Runnable repaintRunnable = new VncRepaintRunnable(this);
    /**
     * When set through setScreanImage, this bitmap takes over onDraw and the renderer output is
     * not drawn.
     */
    private Bitmap screenImage;
	private String sToTNameForJianShi;

	public VncCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Build.VERSION.SDK is a string, so it is parsed here; repaintBitmap uses the value to
		// choose between partial and full invalidation.
		sdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
	    this.keyRepeatTask = new ButtonRepeatTask(this);
	    this.paint = new Paint();
	    this.paint.setStyle(Paint.Style.FILL);
	    setScaleType(ScaleType.FIT_XY);
	}

	

	/**
	 * The static accessors from here on take the canvas as an argument and expose private fields
	 * to other classes, such as the connect thread, without instance methods.
	 */
	public static boolean isSessionOpen(VncCanvas vncCanvas) {
		return vncCanvas.sessionOpen;
	}



	public static void setSocket(VncCanvas vncCanvas, Socket socket) {
		vncCanvas.socket = socket;
	}

	public static Socket getSocket(VncCanvas vncCanvas) {
		return vncCanvas.socket;
	}

	public static void setProtocol(VncCanvas vncCanvas, Protocol protocol) {
		vncCanvas.protocol = protocol;
	}

	public static Protocol getProtocol(VncCanvas vncCanvas) {
		return vncCanvas.protocol;
	}

	public static ProtocolSettings getProtocolSettings(VncCanvas vncCanvas) {
		return vncCanvas.protocolSettings;
	}

	public static void setConnectionParams(VncCanvas vncCanvas, ConnectionParams connectionParams) {
		vncCanvas.connectionParams = connectionParams;
	}

	public static ConnectionParams getConnectionParams(VncCanvas vncCanvas) {
		return vncCanvas.connectionParams;
	}

	public static String getServerName(VncCanvas vncCanvas) {
		return vncCanvas.serverName;
	}


	public static void setMouseListener(VncCanvas vncCanvas, MouseEventListener mouseListener) {
		vncCanvas.mouseListener = mouseListener;
	}

	public static MouseEventListener getMouseListener(VncCanvas vncCanvas) {
		return vncCanvas.mouseListener;
	}

	public static RendererImpl getRenderer2(VncCanvas vncCanvas) {
		return vncCanvas.renderer;
	}

	public static void setCursorPending(VncCanvas vncCanvas,boolean cursorPending) {
		vncCanvas.cursorPending = cursorPending;
	}
	public static DataReceiverClient getDataReceiver(){
		return dataReceiver;
	}

	public static void setDataReceiver(DataReceiverClient client){
		VncCanvas.dataReceiver=client;
	}
	
	public static DataReceiverClient getClientReceiver(){
		return dataReceiver;
	}

	public static void setClientReceiver(DataReceiverClient client){
		VncCanvas.dataReceiver=client;
	}

	public static Viewerss getViewer(VncCanvas vncCanvas) {
		return vncCanvas.viewer;
	}


	/**
	 * Every call sets sessionOpen back to true and creates a new Viewerss. MyHandler calls this
	 * again with a new address to reconnect, so one canvas can go through several connect
	 * attempts.
	 */
	public void initializeVncCanvas(ConnectionBean connectionBean, Activity activity, IClient client) {
		this.connectionBean = connectionBean;
		this.activity = activity;
		this.client = client;
		viewer = new Viewerss(activity, client);
		// Registers this canvas with CanvasMediator; onDestroy undoes this with
		// CanvasMediator.reset.
		CanvasMediator.setVncCanvas(this);
		sessionOpen = true;
		// In screenshot mode no socket is opened; frames arrive through setScreanImage instead.
		if(!this.connectionBean.isReceiveScreenShot()){
			new ConnectThread(this).start();
		}
	}
	/**
	 * Opens a socket to the server, retrying up to five times a second apart.
	 * When all attempts fail a close broadcast is sent.
	 * 
	 * @param connectionParams
	 * @param context
	 * @return
	 */
    public static Socket connectToServer(ConnectionParams connectionParams,Context context) {   
    	// The loop repeats while the host name is empty or the last attempt failed, with at most
    	// five counted failures. After five failures, five seconds have passed in sleeps and the
    	// method returns null.
    	boolean connectionError = false;
    	Socket socket = null;
        int i = 0;
        do {
            String serverIP = connectionParams.hostName;
            int port = connectionParams.getPortNumber();
            try {
            	socket = new Socket(serverIP, port);
            	connectionError = false;
            } catch (UnknownHostException e) {
            	connectionError = true;
            	e.printStackTrace();
            } catch (IOException e) {
            	connectionError = true;
            	e.printStackTrace();
            }
            if(connectionError){
            	// Only failed attempts are counted and followed by a one-second sleep; a
            	// successful connect leaves i unchanged.
            	i++;
            	try {
            		Thread.sleep(1000);
            	} catch (Exception e2) {
            		
            	}
            }
        } while((connectionParams.isHostNameEmpty() || connectionError)  && i < 5);
        // i reaches 5 only through five failures, so the broadcast goes out only when every
        // attempt failed. Its extra is the current time in milliseconds as a string.
        if(i>=5){
        	Intent intent = new Intent();
            intent.setAction("closerelay;");
            intent.putExtra("android.androidVNC.EXTRA",System.currentTimeMillis()+"");
            context.sendBroadcast(intent);
        }
        return socket;
    }
    
    /**
     * 改变触摸获取的坐标点与全屏时坐标点之间的偏差。
     * @param motionEvent
     * @return
     */
	public MotionEvent changeTouchCoordinatesToFullFrame(MotionEvent motionEvent) {
        // First moves the event from screen-relative to view-relative y by subtracting the view's
        // top.
        motionEvent.offsetLocation(0, -1.0f * this.getTop());
        // Maps view coordinates to framebuffer coordinates and adds the pan offset. Example: x=540
        // with scaleFactorW=0.5625 and offsetX=0 gives 960.
        motionEvent.setLocation((this.offsetX+(int) (motionEvent.getX()  /  ReceiverTask.scaleFactorW)), (this.offsetY+(int) (motionEvent.getY()  /  ReceiverTask.scaleFactorH)));
        return motionEvent;
    }

	public void onDestroy(){
		// Setting firstFrame back to true blocks pointer and key sending during and after
		// teardown.
		firstFrame=true;
		if(screenImage!=null){
			screenImage.recycle();
			screenImage = null;
		}
		if(dataReceiver!=null){
			dataReceiver.dispose();
			dataReceiver = null;
		}
	    // The protocol is cleaned up here before closeConnection, so closeConnection finds it
	    // already null. That call then mainly clears sessionOpen, puts the transfer server to
	    // sleep and closes the socket.
	    if(protocol!=null){
	    	protocol.cleanUpSession();
	    	protocol=null;
	    }
	    closeConnection();
		if(renderer!=null){
			renderer.dispose();
		}
		renderer=null;
		this.viewer = null;
		this.mouseListener=null;
		dataReceiver = null;
	    this.client = null;
	    this.looper = null;
	    this.handler = null;
	    this.myHandler = null;
	    this.looper = null;
	    this.activity = null;
	    this.connectionBean = null;
	    mouseX=0;
	    mouseY=0;
	    CanvasMediator.reset();
	    Log.v("VncCanvas", "Cleaning up resources1111111111");
	}
    
    public void disableRepaints() {
        repaintsEnabled = false;
    }

    public void enableRepaints() {
        repaintsEnabled = true;
    }
    
    /**
     * Uses escapeHeld as downUp, so holding the camera key turns touch presses into button mask 4.
     */
    public boolean processPointerEvent(final MotionEvent event,
			final boolean useRightButton) {
		return processPointerEvent(event, useRightButton,
				escapeHeld);
	}

	public boolean processPointerEvent(final MotionEvent event,
			final boolean useRightButton, final boolean downUp) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int action = event.getAction();
		return sendPointerEvent(x, y, action, event.getMetaState(),
				useRightButton, downUp);
	}
	/**
	 * Shared by touch and volume-key events, so bits set by one stay set in events sent by the
	 * other until they are cleared.
	 */
	private int buttonMask = 0;
	/**
     * Send a pointer event.
     * 
     * @return false if the event was not sent
     */
    private boolean sendPointerEvent(int x, int y,int action, int modifers, boolean useRightButton, boolean downUp) {
    	// Pointer events are only forwarded while the student control state is active
    	if(!CanvasMediator.isStudentControlState()){
    		return false;
    	}
    	if(this.protocol == null||firstFrame==true){
    		return false;
    	}
        // With useRightButton, a move is also sent as a press, so a drag keeps the button down.
        // Only ACTION_UP clears the mask; other actions keep the last mask.
        if (action == MotionEvent.ACTION_DOWN || (useRightButton && action == MotionEvent.ACTION_MOVE)) {
            if (downUp) {
                buttonMask = 4;
            } else {
                buttonMask = 1;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            buttonMask = 0;
        }
        this.mouseX=x;
        this.mouseY=y;
        // Negative coordinates are clamped to 0. Others are divided by the scale factor, e.g.
        // y=300 with scaleFactorH=0.5 becomes 600.
        if(this.mouseX<0){
        	this.mouseX=0;
        }else{
        	this.mouseX=(int)(x/  ReceiverTask.getScaleFactorW());
        }
		if(this.mouseY<0){
			this.mouseY=0;
		}else{
			this.mouseY=(int)(y/  ReceiverTask.getScaleFactorH());
		}
        
		// Send failures are only logged; the method still returns true, because it reports whether
		// an event was attempted.
		try {
			this.mouseListener.writePointerEvent(this.mouseX, this.mouseY,
					modifers, buttonMask);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return true;
    }
    public boolean processLocalKeyEvent(int keyCode, KeyEvent evt) {
		// Menu button is consumed without being sent
		if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;

		// While the camera key is held, pointer presses use button mask 4
		if (keyCode == KeyEvent.KEYCODE_CAMERA) {
			escapeHeld = evt.getAction() != KeyEvent.ACTION_UP;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			int button;
			// The two volume keys map to separate mask bits, 8 and 16, and are sent as pointer
			// events at the last mouse position.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				button = 8;
			} else {
				button = 16;
			}
			if (evt.getAction() == KeyEvent.ACTION_DOWN) {
				// A repeated ACTION_DOWN for a button that is already held does not schedule the
				// repeat task again; the first press schedules it 200 ms later.
				if (keyRepeatTask.button != button) {
					buttonMask |= button;
					keyRepeatTask.button = button;
					handler.postDelayed(keyRepeatTask, 200L);
				}
			} else {
				handler.removeCallbacks(keyRepeatTask);
				keyRepeatTask.button = 0;
				// button ^ 0xFFFFFFFF is the bitwise complement, so only that button's bit is
				// cleared. For example, mask 9 with button 8 released becomes 1.
				buttonMask &= (button ^ 0xFFFFFFFF);
			}
			try {
				if (mouseListener != null) {
					mouseListener.writePointerEvent(mouseX, mouseY,
							evt.getMetaState(), buttonMask);
				}
			} catch (IOException e) {
			}

			return true;
		}

		// The volume keys above are handled even before the first frame; all other keys need a
		// mouse listener and a drawn first frame.
		if (mouseListener == null || firstFrame==true) {
			return false;
		}

		boolean down = evt.getAction() == KeyEvent.ACTION_DOWN;
		int metaState = evt.getMetaState();

		int key;
		// Android key codes 4 (back), 19–22 (D-pad directions), 23 (D-pad center), 66 (enter) and
		// 67 (delete) map to fixed symbol values, with 23 and 66 sharing one. Any other key is
		// sent as its Unicode character.
		switch (keyCode) {
		case 4:
			key = 65307;
			break;
		case 19:
			key = 65362;
			break;
		case 20:
			key = 65364;
			break;
		case 21:
			key = 65361;
			break;
		case 22:
			key = 65363;
			break;
		case 23:
			key = 65293;
			break;
		case 66:
			key = 65293;

			break;
		case 67:
			key = 65288;
			break;
		default:
			key = evt.getUnicodeChar();
			// Character keys are sent without modifiers
			metaState = 0;
			break;
		}
		// 根据上一个按过的按键，忽略按键按键抬起的事件。
		try {
			// When the flag is set, it is cleared by the next event. A release whose symbol
			// differs from the last pressed symbol is then consumed without being sent.
			if (ignoreNextKey) {
				ignoreNextKey = false;
				if ((!down) && (key != lastKeySym)) {
					return true;
				}
			}
			// Only presses update lastKeySym, so a later release is compared with the most recent
			// press.
			if (down)
				lastKeySym = key;
			mouseListener.writeKeyEvent(key, metaState, down);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
    public void closeActive(){
		closeConnection();
	}
    public void closeConnection() {
    	// Cleared first, so isSessionOpen reports a closed session while the rest of the teardown
    	// runs.
    	sessionOpen=false;
    	
		if(CanvasMediator.getTransServer()!=null){
			CanvasMediator.getTransServer().sleep();
		}
		if(dataReceiver!=null){
			dataReceiver.dispose();
			dataReceiver = null;
		}
		if(protocol!=null){
			protocol.cleanUpSession();
			protocol=null;
		}
		 
		// The socket field is set to null only when close succeeds; if close throws, the field
		// keeps the old socket.
		if(socket!=null){
			try {
				socket.close();
				socket=null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
    }
    
    public int getVisibleWidth() {
    	return (int) (double) getWidth();
    }

    public int getVisibleHeight() {
    	return (int) (double) getHeight();
    }
    public int getImageWidth() {
        return getWidth();
    }

    public int getImageHeight() {
        return getHeight();
    }
    
    /**
     * Half the difference between framebuffer and view size. For example, a 1920-wide framebuffer
     * in a 1080-wide view gives 420. This needs a non-null protocol.
     */
    public int getCenteredXOffset() {
    	return (protocol.getFbWidth() - getWidth()) / 2;
    }

    public int getCenteredYOffset() {
    	return (protocol.getFbHeight() - getHeight())  / 2;
    }

    
    @Override
	public void rfbSessionStopped(String errorMessage) {
    	
	}
    
    @Override
	public void onDraw(Canvas canvas) {
    	// A pushed screenshot is scaled from its full size onto the whole view, and it replaces
    	// the renderer and cursor drawing.
    	if(screenImage!=null){
    		Rect src = new Rect(0, 0, screenImage.getWidth(), screenImage.getHeight());
			Rect rect = new Rect(0, 0, getWidth(), getHeight());
			
			canvas.drawBitmap(screenImage, src, rect, null);
    	}else{
    		
				if (renderer != null) {
					// On the first draw with a renderer, the renderer is bound to this view and
					// the scale factors are set from the framebuffer size. Example: a 1600-high
					// view over a 1200-high framebuffer gives scaleFactorH ≈ 1.333.
					if (firstFrame == true) {
						renderer.setViewImage(this);
						firstFrame = false;

						ReceiverTask.setScaleFactorH((getHeight() * 1.0)
								/ protocol.getFbHeight());
						ReceiverTask.setScaleFactorW((getWidth() * 1.0)
								/ protocol.getFbWidth());

						                            
					}
					super.onDraw(canvas);
				}
			if (drawCursor) {
				// The cursor is taken from the renderer on first use if createRenderer did not
				// already set it.
				if (softCursor == null) {
					if (renderer != null) {
						softCursor = renderer.getCursor();
					}
				}
				if (softCursor != null) {
					// Uses the same lock as updateCursorPosition, so a position update cannot
					// happen while the cursor is being drawn. Its framebuffer position is
					// multiplied by the scale factors to give view coordinates.
					synchronized (softCursor) {
						Bitmap bitmap = softCursor.getImage();
						if (bitmap != null) {
							canvas.drawBitmap(
									bitmap,
									(float) (softCursor.rX * ReceiverTask.scaleFactorW),
									(float) (softCursor.rY * ReceiverTask.scaleFactorH),
									null);
						}
					}

				}
			}

			// Reset after every draw, so the cursor is drawn only on a draw that follows a request
			// to set the flag.
			drawCursor = false;
			
			if(isDrawAreaBoard){//根据是否展开画布来画一个矩形框。
				Rect rect=canvas.getClipBounds();
				if( rect!=null){
			        
					Paint p=new Paint();
					p.setColor(Color.RED);
					p.setStrokeWidth(2);
					// The rectangle is filled when the clip's top-left corner lies in the fixed
					// square from 300 to 600; otherwise only its outline is drawn.
					if((new Rect(300, 300, 600, 600)).contains(rect.left,	rect.top)){
						p.setStyle(Paint.Style.FILL_AND_STROKE);
					}else{
						p.setStyle(Paint.Style.STROKE);
					}
					canvas.drawRect(rect, p);
				}
		    }
    	}
	}

	public boolean isFirst() {
		return firstFrame;
	}

	public void setFirst(boolean firstFrame) {
		this.firstFrame = firstFrame;
	}

	
	@Override
	public boolean isDoubleBuffered() {
		return false;
	}

	@Override
	public Renderer createRenderer(Reader reader, int width, int height,
			PixelFormat pixelFormat) {
		// Only the first call builds a renderer; later calls return it unchanged whatever size or
		// pixel format they pass.
		if(renderer==null){
			renderer=new RendererImpl(reader, width, height, pixelFormat, this);

			synchronized (this.renderer) {
				softCursor = renderer.getCursor();
			}
		}
		return renderer;
		
	}
	@Override
	public void updateCursorPosition(short x, short y) {
			synchronized (softCursor) {
				softCursor.updatePosition(x, y);
				repaintCursor();
			}
	}

	private boolean drawCursor;

	@Override
	public void setPixelFormat(PixelFormat pixelFormat) {
		if (renderer != null)
			renderer.initPixelFormat(pixelFormat);
		

	}

	@Override
	public void settingsChanged(SettingsChangedEvent event) {
		
		
	}

	@Override
	public void repaintBitmap(int x, int y, int w, int h) {
		// Before SDK 16, with the first frame drawn, only the changed area is invalidated in view
		// coordinates, rounded outward with ceil. Example: x=100, w=50 and sw=0.5 give left 50 and
		// right 75. Otherwise the whole view is invalidated.
		if (!firstFrame && sdkVersion < 16) {
			double sw = ReceiverTask.scaleFactorW;
			double sh = ReceiverTask.scaleFactorH;
			postInvalidate((int) (x * sw), (int) (y * sh),
					(int) Math.ceil((x + w) * sw), (int) Math.ceil((y + h) * sh));
		} else {
			postInvalidate();
		}
		
	}

	@Override
	public void repaintCursor() {
	}

	public RendererImpl getRenderer(){
		return this.renderer;
	}
	
	/**
	 * Computes the scale factors from the view size and ReceiverTask's clip size instead of the
	 * framebuffer size, and overwrites the values onDraw set on the first frame. The statics are
	 * global, so this affects every user of ReceiverTask's factors.
	 */
	public void scaleFactor(){
		double x =(getWidth() * 1.0)/ReceiverTask.clipW;
		double y = (getHeight() * 1.0) / ReceiverTask.clipH;

		ReceiverTask.setScaleFactorW(x);
		ReceiverTask.setScaleFactorH(y);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The factors are recomputed before each touch, so mapping uses the current view size and
		// clip size.
		scaleFactor();
		
		boolean consumed = processPointerEvent(event, true);
		// Touches that were not sent, for example outside the student control state or before the
		// first frame, go to the normal ImageView handling.
		if(!consumed){
			return super.onTouchEvent(event);
		}
		return true;
	}
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		scaleFactor();
	}
	
	public boolean onTouch(View view, MotionEvent event, int viewWidth, int viewHeight) {
		return true;
	}



	public Bitmap getScreanImage() {
		return screenImage;
	}



	public void setScreanImage(Bitmap screenshot) {
		this.screenImage = screenshot;
		// Setting null clears the bitmap without a redraw; the next draw then falls back to the
		// renderer path.
		if(screenImage!=null){
			postInvalidate();
		}
	}
	public String getsToTNameForJianShi() {
		return sToTNameForJianShi;
	}



	public void setsToTNameForJianShi(String sToTNameForJianShi) {
		this.sToTNameForJianShi = sToTNameForJianShi;
	}

	/**
	 * Builds a control-action request: jianshi_status is 1 or 0 from the flag, destlist is the
	 * caller's list, and namelist holds only the name stored in this canvas. The result is the
	 * request string from ClientSocketUtil; it is not sent here.
	 */
	public String startOrStopJianShi(boolean is,ArrayList<String> sToTNameForJianShi){
		Properties properties=new Properties();
		int i=0;
		if(is){
			i=1;
		}
		properties.put("jianshi_status", i);
		properties.put("jianshi", true);
		ArrayList<String> nameList=new ArrayList<String>();
		nameList.add(this.sToTNameForJianShi);
		properties.put("destlist", sToTNameForJianShi);
		properties.put("namelist", nameList);
		return ClientSocketUtil.getRequestString("TEACHER_CLIENT_SEND_CONTROLACTION", properties);
			
   }


	@Override
	public ConnectionBean getConnectBean(){
		
		return this.connectionBean;
	}
	
	public void stopThread(){
		// Closes the socket before stopping the protocol thread. Any exception is swallowed, so a
		// failed close also skips stopping the thread.
		try {
			if(this.socket!=null){
				this.socket.close();
				this.socket = null;
			}
			if(this.protocol!=null){
				this.protocol.stopThread();
			}
		} catch (Exception e) {
		}
	}
	public Protocol getWorkingProtocol(){
		return this.protocol;
	}
	public Activity getActivity(){
		return this.activity;
	}
	
	public static class MyHandler extends Handler {
	    final VncCanvas canvas;

	    public MyHandler(VncCanvas canvas) {
	    	super();
	        this.canvas = canvas;
	    }

	    public MyHandler(VncCanvas canvas, Looper looper) {
	    	super(looper);
	    	this.canvas =  canvas;
		}

	    @Override
	    public void handleMessage(Message msg) {
	    	// Status is read from arg1: 1 while connecting, 2 when the connection failed, 3 on
	    	// success, 4 when connecting timed out waiting for the view. Any other value is
	    	// ignored.
	    	switch (msg.arg1) {
			case 1:
				if(canvas.activity!=null){
					Toast.makeText(canvas.activity, "正在连接服务器...... IP="+canvas.connectionBean.getAddress()+";Port="+canvas.connectionBean.getPort(), Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				if(canvas.activity!=null){
					Toast.makeText(canvas.activity, "无法连接服务器：IP="+canvas.connectionBean.getAddress()+";Port="+canvas.connectionBean.getPort(), 1000).show();
					
					// After the failure toast, if a server IP is known and the session objects are
					// still set, the old connection is closed and initialization runs again with
					// that IP. This starts a new ConnectThread unless the connection is in
					// screenshot mode.
					if(ClientSocketUtil.ServerIP()!=null&&canvas.connectionBean!=null&&canvas.activity!=null&&canvas.client!=null){
						canvas.closeConnection();
						canvas.connectionBean.setAddress(ClientSocketUtil.ServerIP());
						canvas.initializeVncCanvas(canvas.connectionBean, canvas.activity, canvas.client);
					}
						
				}
				break;
			case 3:
				if(canvas.activity!=null){
					Toast.makeText(canvas.activity, "连接服务器成功：IP="+canvas.connectionBean.getAddress()+";Port="+canvas.connectionBean.getPort(), Toast.LENGTH_LONG).show();
				}
				break;
			case 4:
				if(canvas.activity!=null){
					Toast.makeText(canvas.activity, "平板创建绘制视图实在太慢，无法连接服务器：IP="+canvas.connectionBean.getAddress()+";Port="+canvas.connectionBean.getPort(), 1000).show();
					
					// Unlike case 2, this reconnects without calling closeConnection first.
					if(ClientSocketUtil.ServerIP()!=null&&canvas.connectionBean!=null&&canvas.activity!=null&&canvas.client!=null){
		        		canvas.connectionBean.setAddress(ClientSocketUtil.ServerIP());
		    			canvas.initializeVncCanvas(canvas.connectionBean, canvas.activity, canvas.client);
					}
						
				}
				break;
			default:
				break;
			}	
	    }
	}
	
}
