/*
 * Finds servers on the local network and lists them in a dialog for the user to pick.
 * discoverHosts broadcasts one UDP probe and collects every reply that arrives before the socket
 * times out. listServerIPDialog wraps a list of ServerAddress entries in a retained,
 * non-cancelable fragment. The static getters give ServerListItemClickListener access to the host
 * activity, the labels and the servers.
 */
package com.edu.lyphone.teaPhone.teacher.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.edu.lyphone.teaPhone.teacher.domain.ServerAddress;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import unnamed.SearchHostsTask;
import unnamed.ServerListItemClickListener;

public class SearchDialog extends DialogFragment {

	private Activity activity;

	private String title;

	private String message;

	private String[] items;

	/**
	 * Kept aligned with items, so the row the user taps can be matched to its server.
	 */
	private List<ServerAddress> serverList;

	private int dialogType;

	public static final int DIALOG_TYPE_LIST_SERVER_IP = 1;

	public static Activity getHostActivity(SearchDialog sd) {
		return sd.activity;
	}

	public static String[] getItems(SearchDialog sd) {
		return sd.items;
	}

	public static List getServers(SearchDialog sd) {

		return sd.serverList;
	}

	/**
	 * The items labels and the servers list are held as they are passed in and are not copied.
	 */
	public static void listServerIPDialog(String title, String[] items,
			List<ServerAddress> servers, Activity activity) {
		SearchDialog sd = new SearchDialog(DIALOG_TYPE_LIST_SERVER_IP,
				title, "", items, servers, activity);
		sd.setCancelable(false);
		// Kept across a rotation: the empty constructor would bring back no list to show.
		sd.setRetainInstance(true);
		try {
			FragmentTransaction  ft=activity.getFragmentManager().beginTransaction();
			ft.add(sd,null);
			// Allowing state loss lets the dialog be added even after the activity has saved its
			// state; any failure is ignored, and then no dialog is shown.
			ft.commitAllowingStateLoss();
		} catch (Exception ex) {
			
		}
	}

	/**
	 * The system calls this constructor when it recreates the fragment; dialogType is then 0, so
	 * onCreateDialog builds no dialog.
	 */
	public SearchDialog() {
	}

	public SearchDialog(int type, String title, String message,
			String[] items, List<ServerAddress> servers, Activity activity) {
		this.activity=activity;
		this.dialogType = type;
		this.items = items;
		this.message = message;
		this.title = title;
		this.serverList = servers;

	}

	public static void searchHosts(Context context) {
		SearchHostsTask task = new SearchHostsTask(context);
		task.execute();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = null;
		// After a rotation the retained dialog belongs to the new activity.
		activity = getActivity();

		// Only DIALOG_TYPE_LIST_SERVER_IP builds a dialog; any other type returns null.
		switch (dialogType) {

		case DIALOG_TYPE_LIST_SERVER_IP:
			AlertDialog.Builder b = new AlertDialog.Builder(activity);
			b.setTitle(title).setItems(items, new ServerListItemClickListener(this));
			dialog = b.create();
			break;
		}
		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroyView() {
		// On a rotation the old window's dismiss must not remove the retained fragment, which
		// shows its list again on the new activity.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);
		super.onDestroyView();
	}

	/**
	 * Sends one probe to broadCastIP:portNo and reads replies until no reply arrives within
	 * timeOut milliseconds; a timeout of 0 waits without limit. A reply such as "x&PC1&&8000&8001"
	 * has five fields and an empty field 2, so PC1 is the host name and 8000 and 8001 are the
	 * ports.
	 */
	public static List<ServerAddress> discoverHosts(int portNo, int timeOut,
			String broadCastIP) {

		int port = portNo;

		DatagramSocket socket = null;

		List<ServerAddress> serverList = new ArrayList<ServerAddress>();

		try {
			socket = new DatagramSocket();
			socket.setSoTimeout(timeOut);

			byte[] sendData = "yjxxsearchip".getBytes();
			byte[] receiveData = new byte[1024];

			// 发送数据包
			DatagramPacket sendPacket = new DatagramPacket(sendData,
					sendData.length, InetAddress.getByName(broadCastIP), port);

			socket.send(sendPacket);

			DatagramPacket receivePacket = new DatagramPacket(receiveData,
					receiveData.length, InetAddress.getByName(broadCastIP), port);

			// The loop ends only through an exception. A timeout is the normal way out, and both
			// that and an I/O error return the servers found so far.
			while (true) {
				socket.receive(receivePacket);

				// 数据接收处理

				String gotStr = new String(receiveData, 0,
						receivePacket.getLength());

				if (gotStr != null) {
					ServerAddress server = new ServerAddress();
					String[] data = gotStr.split("\\&");
					if (data != null && data.length == 5) {
						if (data[2].length() == 0) {
							server.setHostName(data[1]);
						} else {
							server.setHostName(data[2]);
						}
						server.setPort(data[3]);
						server.setFilePort(data[4]);

					} else {
						// A reply without exactly five fields is still listed, with an empty host
						// name and no ports set.
						server.setHostName("");
					}
					
					// The address comes from the sender of the reply, not from the reply's text.
					server.setIpAddress(receivePacket.getAddress()
							.getHostAddress());
					serverList.add(server);
				}

			}

		} catch (SocketTimeoutException e) {
			return serverList;

		} catch (IOException e) {
			e.printStackTrace();
			return serverList;
		} finally {
			if (socket != null)
				socket.close();
		}

	}
}
