/*
 * Shared network constants (buffer sizes and ports) plus Kryo registration of the message classes
 * on a KryoNet EndPoint.
 */
package com.sysafen.edu.socket.utils;

import com.esotericsoftware.kryo.IKryo;
import com.esotericsoftware.kryonet.EndPoint;
import com.sysafen.edu.navigation.net.info.ClassStarMsgInfo;
import com.sysafen.edu.navigation.net.info.ClassStarResultMsg;
import com.sysafen.edu.socket.info.StudentScreen;
import com.sysafen.edu.socket.info.UserViewInfo;
import com.sysafen.edu.socket.info.VncControlOrder;

/**
 * 相关网络接口初始化
 *
 */
public class NetworkRegister {
    /**
     * 512 * 1024 = 524288 bytes; UPLOAD_BUFFER is 1024 * 1024 = 1048576.
     */
    public static final int SERVER_WRITE_BUFFSIZE = 512 * 1024;
    public static final int UPLOAD_BUFFER = 1024 * 1024;//1M
    public static final int SERVER_OBJ_BUFFSIZE = 512 * 1024;

    public static final int server_udp_port = 13000;
    /**
     * port and filePort are not final, so they can be changed at runtime, unlike server_udp_port.
     */
    public static int port = 13600;
    public static int filePort = 13700;


    public static Class[] SOCKET_SUPPORTCLASSES = new Class[]{
            String.class,
            ClassStarMsgInfo.class,
            ClassStarResultMsg.class,
            StudentScreen.class,
            VncControlOrder.class,
            UserViewInfo.class,
    };

    /**
     * Registers the listed classes in array order, then byte[].
     */
    public static void register(EndPoint endPoint) {
        IKryo kryo = endPoint.getKryo();
        for (Class ss : SOCKET_SUPPORTCLASSES) {
            kryo.register(ss, true);
        }
        kryo.register(byte[].class, true);
    }

}
