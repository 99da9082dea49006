/*
 * Opens a plain TCP connection to a server, retrying the connect up to ten times, wraps the
 * socket's output in a character writer and hands that writer to the subclass's executeAction for
 * the whole exchange. The thread entry run calls communicate, which keeps the socket and writer in
 * fields so sendMessage can write strings while executeAction is running. Once executeAction
 * returns or throws, clientClose flushes and closes both and clears the fields. Failures in
 * communicate are rethrown unchanged, and run only logs them.
 */
package com.sysafen.edu.socket.impl;

import android.util.Log;

import com.sysafen.edu.socket.interf.IClientNSocket;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * <p>
 * 客户端端socket
 * </p>
 *
 * 
 */
public abstract class AbstractClientNSocket extends Thread implements
        IClientNSocket  {

    private Socket socket;

    private String serverIp;

    private int serverPort;

    private Object[] extraArgs;// 扩展参数
    
    private BufferedWriter writer;

    public AbstractClientNSocket() {
        this(ClientSocketUtil.ServerIP(), ClientSocketUtil.ServerPort());
    }

    public AbstractClientNSocket(String serverIp, int serverPort,
            Object... extraArgs) {
        this.serverIp = serverIp;
        this.serverPort = serverPort;
        this.extraArgs = extraArgs;
    }
    
    public Socket getClientSocket() {
        return socket;
    }
    
   
    /**
     * Writes the string as is, with no separator added, and flushes at once so it leaves
     * immediately. It works only between the writer's creation in communicate and clientClose, and
     * I/O errors are printed rather than thrown.
     */
    public void sendMessage(String str) {
        try {
        	Log.e("AbstractClientSocket", "正在发送数据:"+str);
            writer.write(str);
            writer.flush();
            Log.e("AbstractClientSocket", "发送数据完成:"+str);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        Log.e("AbstractClientSocket", "run thread");
        try {
            communicate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public Object communicate() {
        Object obj = null;
        try {
        	Log.e("AbstractClientSocket", "连接的IP和端口：" + serverIp + "+" + serverPort);
            socket = null;
            boolean couldNotConnect = true;//是否连接失败
            int count = 0;
            // Each pass tries a fresh blocking connect, and count stops the loop after ten
            // attempts; for example, nine failures then a success leaves count at 10 with a live
            // socket.
            do {
                try {
                    socket = new Socket(serverIp, serverPort);
                    couldNotConnect = false;
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    couldNotConnect = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    couldNotConnect = true;
                }
                count++;
            } while (couldNotConnect && count < 10);

           // OutputStreamWriter built without a charset encodes with the platform default
           // encoding.
           writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
           
            // executeAction owns the exchange: the finally block closes the connection as soon as
            // it returns, so all sending must happen inside it.
            executeAction(writer);
        } catch (ConnectException ce) {
            throw sneakyThrow(ce);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        } finally {
            clientClose();
        }
        return obj;
    }

    /**
     * Fields are set to null after closing, so a second call does nothing; flush and close errors
     * on the writer are ignored.
     */
    public void clientClose() {
        
        if (writer != null) {
            try {
                writer.flush();
                writer.close();
            } catch (Exception e) {
            }
            writer = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }

    // 原样抛出异常，无需在方法上声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
