/*
 * Per-user view state: a user name, one of the STATE_ codes, a selection flag and a submit flag.
 * Unlike the other info classes it does not implement Serializable, though NetworkRegister
 * registers it with Kryo.
 */
package com.sysafen.edu.socket.info;

public class UserViewInfo {
	/**
	 * 用户正常状态
	 */
	public final static int STATE_NORMAL = 0;
	/**
	 * 点名后的状态
	 */
	public final static int STATE_SENT = 1;
	/**
	 * 开启答疑后的状态
	 */
	public final static int STATE_RADIO = 2;
	/**
	 * 答疑结束后的状态
	 */
	public final static int STATE_RADIOED = 5;
	/**
	 * 开启课堂同步练习后的状态
	 */
	public final static int STATE_BLACK = 3;
	/**
	 * 开启作品展示后的状态
	 */
	public final static int STATE_SHOW = 4;
	/**
	 * 开启组长查岗模式后的状态
	 */
	public final static int STATE_SCOUT = 6;
	/**
	 * 开启考试的状态
	 */
	public final static int STATE_TEST = 7;
	/**
	 * 开启组学习的状态
	 */
	public final static int STATE_GROUPLEARN = 8;
	
	private String userName;
	/**
	 * Holds one STATE_ code, but setState accepts any int. The codes are not in declaration order:
	 * STATE_RADIOED is 5 while STATE_BLACK is 3.
	 */
	private int state;
	private boolean isSelected;
	private boolean submit;
	
	public boolean isSubmit() {
		return submit;
	}

	public void setSubmit(boolean submit) {
		this.submit = submit;
	}

	/**
	 * Every field keeps its default: state 0 (STATE_NORMAL), both flags false and userName null.
	 */
	public UserViewInfo(){
		
	}

	/**
	 * Leaves userName null and submit false.
	 */
	public UserViewInfo(int state, boolean isSelected) {
		super();
		this.state = state;
		this.isSelected = isSelected;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @return the isSelected
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @param isSelected
	 *            the isSelected to set
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
}
