/*
 * Single-method callback that receives a command's result as CREventArgs.
 */
package com.alletor;

public interface CommandCallBack {
	void onReceiveCmdResult(CREventArgs evt );
}
