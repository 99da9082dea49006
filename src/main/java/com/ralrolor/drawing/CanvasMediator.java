package com.ralrolor.drawing;

import android.content.Intent;

import com.data.trans.DataReceiverClient;
import com.data.trans.DataTransServer;
import com.esotericsoftware.kryonet.IClient;
import com.sysafen.edu.socket.info.VncControlOrder;

import java.util.ArrayList;
import java.util.List;

import unnamed.TcpSendThread;

/**
 * Holds connection and display state as static fields, so every caller shares one copy for the
 * whole process.
 */
public class CanvasMediator {

	private static boolean boardCast = true;

	public static int CONNECT_OVER_TIME = 4000;
	
	public static int SEND_FULL_SCREEN = 99999999;
	
	public static int SEND_CLOSE_CONNECT = 88888888;
	
	public static int SEND_RESOLUTION = 77777777;
	
	public static int SEND_CONNECT_OTHER = 66666666;
	
	private static String transServerIp;

	private static VncCanvas vncCanvas;

	private static Intent intent = null;

	private static boolean studentClient = true;

	private static DataTransServer transServer = null;

	private static boolean transServerMode;

	private static boolean studentControlState;

	private static boolean screenShot;

	private static int childCount;

	private static boolean waitConning;

	private static IClient client;

	private static DataReceiverClient dataReceiverClient;

	private static List<VncControlOrder> vncControlOrders = null;

	private static int colorMode = 16;

	private static boolean closeBroadCast = false;

	public static boolean isCloseBroadCast() {
		return closeBroadCast;
	}

	public static void setCloseBroadCast(boolean closeBroadCast) {
		CanvasMediator.closeBroadCast = closeBroadCast;
	}

	private static boolean teacher = false;

	public static int getColorMode() {
		return colorMode;
	}

	public static void setColorMode(int colorMode) {
		CanvasMediator.colorMode = colorMode;
	}

	public static boolean isTeacher() {
		return teacher;
	}

	public static void setTeacher(boolean teacher) {
		CanvasMediator.teacher = teacher;
	}

	private static boolean waitR = true;

	private static boolean canSend = true;

	public static boolean isCanSend() {
		return canSend;
	}

	public static void setCanSend(boolean canSend) {
		CanvasMediator.canSend = canSend;
	}

	/**
	 * Returns the same field as getClient.
	 */
	public static IClient getActiveClient() {
		return client;
	}

	/**
	 * Creates and starts the server thread only while no server is held; a later call does nothing
	 * until setTransServer(null) clears it.
	 */
	public static void startServer() {
		if (transServer == null) {
			transServer = new DataTransServer();
			new Thread(transServer).start();
		}
	}

	public static boolean isWaitR() {
		return waitR;
	}

	public static void setWaitR(boolean waitR) {
		CanvasMediator.waitR = waitR;
	}

	public static boolean isStudentClient() {
		return studentClient;
	}

	public static void setStudentClient(boolean studentClient) {
		CanvasMediator.studentClient = studentClient;
	}

	public static Intent getIntent() {
		return intent;
	}

	public static void setIntent(Intent intent) {
		CanvasMediator.intent = intent;
	}

	public static boolean isTransServer() {
		return transServerMode;
	}

	/**
	 * Sets only the mode flag; the overload taking a DataTransServer replaces the server object
	 * itself.
	 */
	public static void setTransServer(boolean transServer) {
		CanvasMediator.transServerMode = transServer;
	}

	public static boolean isStudentControlState() {
		return studentControlState;
	}

	public static void setStudentControlState(boolean studentControlState) {
		CanvasMediator.studentControlState = studentControlState;
	}

	public static VncCanvas getVncCanvas() {
		return vncCanvas;
	}

	public static void setVncCanvas(VncCanvas vncCanvas) {
		CanvasMediator.vncCanvas = vncCanvas;
	}

	/**
	 * Clears per-connection state, but leaves transServer, vncControlOrders, colorMode, teacher,
	 * canSend and the broadcast flags as they were.
	 */
	public static void reset() {
		transServerMode = false;
		waitConning = false;
		studentClient = true;
		waitR = true;
		if (vncCanvas != null) {
			vncCanvas.setScreanImage(null);
		}
		vncCanvas = null;
		client = null;
		dataReceiverClient = null;
		transServerIp = null;
	}

	public static boolean isScreenShot() {
		return screenShot;
	}

	public static void setScreenShot(boolean screenShot) {
		CanvasMediator.screenShot = screenShot;
	}

	/**
	 * @return the boardCast
	 */
	public static boolean isBoardCast() {
		return boardCast;
	}

	/**
	 * @param boardCast
	 *            the boardCast to set
	 */
	public static void setBoardCast(boolean boardCast) {
		CanvasMediator.boardCast = boardCast;
	}

	public static int getChildCount() {
		return childCount;
	}

	public static void setChildCount(int childCount) {
		CanvasMediator.childCount = childCount;
	}

	public static boolean isWaitConning() {
		return waitConning;
	}

	public static void setWaitConning(boolean waitConning) {
		CanvasMediator.waitConning = waitConning;
	}

	public static IClient getClient() {
		return client;
	}

	public static void setClient(IClient client) {
		CanvasMediator.client = client;
	}

	/**
	 * Each call starts its own thread and returns at once, so sends from separate calls are not
	 * ordered by this method.
	 */
	public static final void sendTCP(Object data) {
		new TcpSendThread(data).start();
	}

	public static DataReceiverClient getDataReceiverClient() {
		return dataReceiverClient;
	}

	public static void setDataReceiverClient(
			DataReceiverClient dataReceiverClient) {
		CanvasMediator.dataReceiverClient = dataReceiverClient;
	}

	public static String getTransServerIp() {
		return transServerIp;
	}

	public static void setTransServerIp(String transServerIp) {
		CanvasMediator.transServerIp = transServerIp;
	}

	public static DataTransServer getTransServer() {
		return transServer;
	}

	public static void setTransServer(DataTransServer transServer) {
		CanvasMediator.transServer = transServer;
	}

	/**
	 * Returns the shared list itself, which stays null until the first setVncControlOrder call.
	 */
	public static List<VncControlOrder> getVncControlOrders() {
		return vncControlOrders;
	}

	/**
	 * With send true, the order argument is ignored and up to postion orders are removed from the
	 * head. With send false, the order is appended.
	 */
	public static synchronized void setVncControlOrder(VncControlOrder order,
			boolean send, int postion) {
		if (vncControlOrders == null)
			vncControlOrders = new ArrayList<VncControlOrder>();
		if (send) {
			// drop the first 'postion' queued orders
			for (int i = 0; i < postion && !vncControlOrders.isEmpty(); i++) {
				vncControlOrders.remove(0);
			}
		} else {
			vncControlOrders.add(order);
		}
	}
}
