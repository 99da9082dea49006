/*
 * Receives a framed stream of screen data over a TCP socket and passes it on. connectSocke must
 * run before run(), since it sets the handler, streams and frame queue that the loop uses. Each
 * packet starts with an int that is either a CanvasMediator control code or a byte length.
 * Full-screen frames are drawn into the renderer's offscreen bitmap and other frames are queued
 * for decodeData; both kinds go to CanvasMediator's trans server when one exists. reConnect,
 * dispose and the loop meet on the Reader's monitor.
 */
package com.data.trans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Message;

import com.ralrolor.drawing.CanvasMediator;
import com.ralrolor.drawing.VncCanvas;
import com.ralrolor.drawing.VncCanvas.MyHandler;
import com.ralrolor.rfb.protocol.ReceiverTask;
import com.ralrolor.transport.Reader;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Properties;

import unnamed.DataSendRunnable;

public class DataReceiverClient implements Runnable {

	public  boolean isReceiverFullScreen=false;
	private DataSendRunnable sender;
	private DataInputStream dataInput;
	private Socket socket;
	private ReceiverOrSendMessage messages;
	private Reader reader;
	/**
	 * Static, so the last resolution received is shared by every instance; run() reads no frame
	 * data while either value is zero.
	 */
	private static int width;
	private static int height;
	
	private final int buffer_size = 25600;
	private VncCanvas vncCanvas;
	private ReceiverTask rTask;
	
	private MyHandler handler;
	
	private DataOutputStream dataOutput;
	public static DataOutputStream dataOutputOf(DataReceiverClient dc) {
		return dc.dataOutput;
	}

	private String ip;
	private int port;
	
	private boolean receiving=true;
	
	public static int getWidth() {
		return width;
	}

	public static void setWidth(int width) {
		DataReceiverClient.width = width;
	}

	public static int getHeight() {
		return height;
	}

	/**
	 * Registers itself with CanvasMediator, and on the teacher side starts the sender thread at
	 * once rather than on the first send call.
	 */
	public DataReceiverClient(VncCanvas vnc){
		
		vncCanvas=vnc;
		CanvasMediator.setDataReceiverClient(this);
		if(CanvasMediator.isTeacher()){
			if(sender==null){
				sender=new DataSendRunnable(this);
				new Thread(sender).start();
			}
		}
		
	}
	
	
	public Socket getSocket() {
		return socket;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	public static void setHeight(int height) {
		DataReceiverClient.height = height;
	}

	public ReceiverTask getrTask() {
		return rTask;
	}

	public void setrTask(ReceiverTask rTask) {
		this.rTask = rTask;
	}

	/**
	 * Makes up to 50 attempts with a 100 ms pause after each failure, and returns null once all of
	 * them fail. On success it sets 2 MiB socket buffers, builds both streams and a fresh frame
	 * queue, and posts arg1=3 to the handler.
	 */
	public Socket connectSocke(String transServerIP,int transport,MyHandler handler){
		int times=50;
		this.handler=handler;
		CanvasMediator.setTransServerIp(transServerIP);
		this.ip=transServerIP;
		this.port=transport;
		while(times-->0){
			try {
				socket = new Socket(transServerIP, transport);
				socket.setReceiveBufferSize(2*1024*1024);
				socket.setSendBufferSize(2*1024*1024);
				InputStream in = socket.getInputStream();
				dataInput = new DataInputStream(in);
				dataOutput=new DataOutputStream(socket.getOutputStream());
				messages=new ReceiverOrSendMessage();
				Message mesg=this.handler.obtainMessage();
				mesg.arg1=3;
				mesg.sendToTarget();
				return socket;
			} catch (Exception e) {
				e.printStackTrace();
				try {
					Thread.sleep(100);
				} catch (Exception e1) {
				}
				continue;
			}
		}
		return null;
	}
	
	/**
	 * Replaces only the socket and input stream, trying up to 15 times; the output stream and
	 * queue stay as connectSocke made them. The notify wakes run() from its wait after a
	 * SEND_CONNECT_OTHER packet, so setReader must have been called first.
	 */
	public void reConnect(String transServerIP,int transport){
		int times=15;
		this.ip=transServerIP;
		this.port=transport;
		while(times-->0){
			try {
				socket = new Socket(transServerIP, transport);
				socket.setKeepAlive(true);
				socket.setSoTimeout(0);
				InputStream in = socket.getInputStream();
				dataInput = new DataInputStream(in);
				synchronized(reader){
					reader.notify();
				}
				break;
			} catch (Exception e) {
				e.printStackTrace();
				try {
					Thread.sleep(100);
				} catch (Exception e1) {
				}
				continue;
			}
		}
		
	}
	/**
	 * Each pass reads one int header and acts on it. The loop ends on a close code, on a lost
	 * socket, or when errors persist for over 2 s; every one of these exits except a broadcast
	 * close posts arg1=2 to the handler.
	 */
	@Override
	public void run() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		long diff=0;
		long errTime=0;
		boolean isReconnect=false;
		boolean getR=false;
		while(receiving){
			try{
				if(socket==null)continue;
				if(socket.isClosed()||socket.isInputShutdown()){//如果连接断开
					// When ClientSocketUtil reports a server IP different from the one used here,
					// the loop keeps sleeping and polling; otherwise the session ends.
					if(ClientSocketUtil.ServerIP()!=null&&(ip==null||!ip.equals(ClientSocketUtil.ServerIP()))){
						if(!isReconnect){
							isReconnect=true;
						}else{
							long currentTime=System.currentTimeMillis();
						}
						Thread.sleep(100);
						continue;
					}else{
						receiving=false;
						Message m=handler.obtainMessage();
						m.arg1=2;
						m.sendToTarget();
						break;
					}
					
				}
				if(dataInput==null)continue;
				int data_length=dataInput.readInt();
				errTime=0;
				if(data_length==CanvasMediator.SEND_CONNECT_OTHER){
					if(!CanvasMediator.isCloseBroadCast()){
						Properties p=new Properties();
						p.put("userName",ClientSocketUtil.getUserName());
						CanvasMediator.sendTCP(ClientSocketUtil.getRequestString("BOARDCAST_RECONNECT",p));
						
						// Drops the connection and blocks until reConnect supplies a new stream or
						// dispose ends the session; on waking the loop sleeps, then reads the next
						// header.
						synchronized(reader){
							socket.close();
							dataInput.close();
							socket=null;
							dataInput=null;
							reader.wait();
						}
						
					}
					Thread.sleep(100);
					continue;
				}
				if(data_length==CanvasMediator.SEND_CLOSE_CONNECT){
					//如果是老师或学生断开连接，
					continue;
				}
				if(data_length==CanvasMediator.SEND_RESOLUTION){
					getR=true;
					diff=System.currentTimeMillis();
					// Width and height are each reread while zero, for up to 2 s apiece; if either
					// stays zero the pair is discarded and the next header is read.
					while((width=dataInput.readInt())==0)
						if(System.currentTimeMillis()-diff>=2000)break;
					height=dataInput.readInt();
					diff=System.currentTimeMillis();
					while(height==0)
						if(System.currentTimeMillis()-diff<2000)
							height=dataInput.readInt();
						else
							break;
					
					if(width==0||height==0){
						Thread.sleep(100);
						continue;
					}
					CanvasMediator.setWaitR(false);
					continue;
				}
				
				if(width==0||height==0){
					Thread.sleep(100);
					continue;
				}
				int length=0;//总共要读取到的字节数
				int total=0;//已经读入内存的字节数
				int curRead=0;//本次要读取的字节数
				boolean isCF=false;
				// A full-screen packet carries its length in a second int; any other header value
				// is itself the payload length.
				if(data_length==CanvasMediator.SEND_FULL_SCREEN){
					length = dataInput.readInt();//获取图像数据长度
					isCF=true;
				}else{
					length=data_length;
				}
				if(length==CanvasMediator.SEND_CLOSE_CONNECT){
					receiving=false;
					Message m=handler.obtainMessage();
					m.arg1=2;
					m.sendToTarget();
					break;
				}
				if(length<0){
					throw new IOException("Invalid data length: "+length);
				}
				// Reads in chunks of at most 25600 bytes, recomputing each request from what
				// remains; for length 60000 with full reads that is 25600, 25600, then 8800. End
				// of stream stops the loop early, leaving a short frame.
				byte[] buf = new byte[buffer_size];
				curRead=length<buffer_size?length:buffer_size;
				while(total<length && (data_length=dataInput.read(buf, 0, curRead))!= -1){
					bos.write(buf, 0, data_length);
					total+=data_length;
					if(total==length)
						break;
					curRead=(length-total)<buffer_size?(length-total):buffer_size;
				}
				byte[] image=bos.toByteArray();
				if(getR){
					if(isCF){
						VncCanvas vnc=CanvasMediator.getVncCanvas();
						if(vnc!=null){
							Bitmap bitmap=BitmapFactory.decodeByteArray(image, 0, image.length);
							if(bitmap!=null){
								
								try{
									// Polls every 10 ms for up to 5 s until the renderer has an
									// offscreen bitmap; if none appears, the session stops.
									if(vnc.getRenderer()==null||vnc.getRenderer().getOffscreenImage()==null){
										diff=System.currentTimeMillis();
										while((vnc.getRenderer()==null||vnc.getRenderer().getOffscreenImage()==null)){
											if(System.currentTimeMillis()-diff<5000){
												Thread.sleep(10);
											}else{
												break;
											}
										}
									}
								}catch(Exception e){}
								if(vnc.getRenderer()==null||vnc.getRenderer().getOffscreenImage()==null){
									receiving=false;
									Message m=handler.obtainMessage();
									m.arg1=2;
									m.sendToTarget();
									break;
								}else{ 
									Bitmap img=vnc.getRenderer().getOffscreenImage();
								
									// The decoded image is drawn at the origin into the offscreen
									// bitmap, and postInvalidate asks for a redraw from this
									// non-UI thread; the raw bytes are forwarded below even if
									// decoding failed.
									Canvas c=new Canvas(img);
									c.drawBitmap(bitmap, 0, 0, null);
									vnc.postInvalidate();
								}
							}
							final byte[] images=image;
							TransData td=new TransData(images,0,images.length);
							if(CanvasMediator.getTransServer()!=null){
								this.isReceiverFullScreen=true;
								CanvasMediator.getTransServer().sendFullScreen(td);	
							}
						}
					}else {
						final byte[] images=image;
						TransData td=new TransData(images,0,length);
						if(CanvasMediator.getTransServer()!=null)
							CanvasMediator.getTransServer().send(td);
						// Queued so that decodeData can hand the frames to the Reader one at a
						// time.
						messages.put(td);
					}
					bos.reset();
				}
			}catch (Exception e) {
				// errTime marks the first failure since the last good header read, so errors are
				// tolerated for 2 s; failures that begin at t=0 and are still occurring at 2100 ms
				// end the loop. If broadcast has been closed, the socket is shut without notice
				// and the flag is reset instead.
				if(errTime==0){
					errTime=System.currentTimeMillis();
				}
				try{
					if(CanvasMediator.isCloseBroadCast()){
						socket.close();
						dataInput.close();
						receiving=false;
						CanvasMediator.setCloseBroadCast(false);
						continue;
					}
					if(System.currentTimeMillis()-errTime>2000){
						receiving=false;
						Message m=handler.obtainMessage();
						m.arg1=2;
						m.sendToTarget();
					}
				}catch(Exception ex){
					
				}
				continue;
			}
		}
		
	}
	
	/**
	 * Takes the next queued frame, replaces the Reader's contents with its bytes and returns it;
	 * returns null when nothing is queued, before connectSocke, or on error.
	 */
	public TransData decodeData(){
		try{
			if(messages!=null&&messages.getPacketSize()>0){
				TransData td = messages.get();
				byte[] d=td.getArrays();
				reader.clear();
				reader.put(d, 0, d.length);
				return td;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	public boolean isReceiving() {
		return receiving;
	}

	public void setReceiving(boolean receiving) {
		this.receiving = receiving;
	}
	
	/**
	 * notifyAll releases a run() blocked in the reconnect wait, and because receiving is already
	 * false that loop then exits; reader is cleared only after that wake-up.
	 */
	public void dispose(){
		
		try{
			receiving=false;
			if(socket!=null){
				socket.close();
				socket=null;
			}
			if(dataInput!=null){
				dataInput.close();
				dataInput=null;
			}
			
			if(messages!=null){
				messages.dispose();
				messages=null;
			}
			if(reader!=null){
				synchronized(reader){
					reader.notifyAll();
				}
			}
			reader=null;
		}catch (Exception e) {
		}
	}

	public Reader getReader() {
		return reader;
	}

	public void setReader(Reader reader) {
		this.reader = reader;
	}
	/**
	 * Starts the sender thread on first use if the constructor did not; null frames are ignored.
	 */
	public void send(TransData td){
		if(sender==null){
			sender=new DataSendRunnable(this);
			new Thread(sender).start();
		}
		if(td!=null){
			sender.queue.put(td);
		}
	}
}
