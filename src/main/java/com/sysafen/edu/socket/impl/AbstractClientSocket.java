/*
 * Runs one object-serialization exchange with a server. communicate connects with a 15-second
 * limit, sets the same read timeout, builds an object output stream and then an object input
 * stream over the socket, and passes both to the subclass's executeAction, returning its result.
 * run invokes communicate on this thread and only logs failures. sendMessage writes through the
 * same output stream while the exchange is open, and clientClose closes the streams and socket
 * once executeAction ends or throws.
 */
package com.sysafen.edu.socket.impl;

import android.util.Log;

import com.sysafen.edu.socket.interf.IClientSocket;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * <p>
 * 客户端端socket
 * </p>
 *
 * 
 */
public abstract class AbstractClientSocket extends Thread implements
        IClientSocket  {

    private Socket socket;

    private String serverIp;

    private int serverPort;

    private ObjectOutputStream outputStream;

    private ObjectInputStream inputStream;

    public AbstractClientSocket() {
        this(ClientSocketUtil.ServerIP(), ClientSocketUtil.ServerPort());
    }

    public AbstractClientSocket(String serverIp, int serverPort
            ) {
        this.serverIp = serverIp;
        this.serverPort = serverPort;
    }
    
    public Socket getClientSocket() {
        return socket;
    }
    
    /**
     * outputStream is set only inside communicate; exceptions from writeObject are rethrown
     * unchanged as unchecked.
     */
    public void sendMessage(Object obj) {
        try {
            outputStream.writeObject(obj);
        } catch (IOException e) {
            throw sneakyThrow(e);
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
            socket = new Socket();
            socket.connect(new InetSocketAddress(serverIp, serverPort), 1000*15);
            // Reads that wait longer than 15000 ms throw SocketTimeoutException, which reaches the
            // caller through the catch blocks below.
            socket.setSoTimeout(1000*15);
            // The output stream is created first because its constructor writes the serialization
            // header that the peer's ObjectInputStream constructor blocks on; if both ends built
            // their input stream first, each would wait for the other.
            outputStream = new ObjectOutputStream(socket.getOutputStream());
            inputStream = new ObjectInputStream(socket.getInputStream());
            // Whatever executeAction returns becomes communicate's result; the streams are closed
            // right after, in finally.
            obj = executeAction(inputStream, outputStream);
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
     * Closes input, then output (flushing first), then the socket, ignoring errors and clearing
     * each field so repeat calls do nothing.
     */
    public void clientClose() {
        
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
            inputStream = null;
        }
        if (outputStream != null) {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
            }
            outputStream = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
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
