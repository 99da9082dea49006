/*
 * Callback contract that receives an upload result as a string, in a second overload paired with
 * one extra string.
 */
package com.sysafen.edu.socket.interf;

public interface IUploadCallBack
{
    void getUploadResult(String result);
    void getUploadResult(String result, String extra);
}
