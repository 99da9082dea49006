/*
 * Serializable record of one remote-control order as four ints (x and y coordinates, a modifiers
 * value and a pointer mask), set through the four-argument constructor or separate setters;
 * NetworkRegister registers it with Kryo.
 */
package com.sysafen.edu.socket.info;

import java.io.Serializable;

public class VncControlOrder implements Serializable {
	private static final long serialVersionUID = -8745836192431661431L;
	private int x;
	private int y;
	private int modifiers;
	private int pointerMask;

	/**
	 * Leaves all four fields at zero.
	 */
	public VncControlOrder() {

	}

	public VncControlOrder(int x,int y,int modifiers,int pointerMask){
		this.x=x;
		this.y=y;
		this.modifiers=modifiers;
		this.pointerMask=pointerMask;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getModifiers() {
		return modifiers;
	}

	public void setModifiers(int modifiers) {
		this.modifiers = modifiers;
	}

	public int getPointerMask() {
		return pointerMask;
	}

	public void setPointerMask(int pointerMask) {
		this.pointerMask = pointerMask;
	}

}
