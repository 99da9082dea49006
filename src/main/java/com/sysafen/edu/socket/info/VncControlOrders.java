/*
 * Serializable wrapper around a list of VncControlOrder, held by reference and null until set;
 * unlike VncControlOrder it is absent from NetworkRegister's Kryo class list.
 */
package com.sysafen.edu.socket.info;

import java.io.Serializable;
import java.util.List;

public class VncControlOrders implements Serializable {

	private static final long serialVersionUID = 971833034766678699L;

	List<VncControlOrder> vncControlOrders;

	public List<VncControlOrder> getVncControlOrders() {
		return vncControlOrders;
	}

	public void setVncControlOrders(List<VncControlOrder> vncControlOrders) {
		this.vncControlOrders = vncControlOrders;
	}
	
	
	
}
