/*
 * Serves one accepted client connection by reading a single serialized object. A request string is
 * decoded into a parameter map and passed to handleService, and a ClassStarMsgInfo is passed to
 * handleMsgInfo, each together with the open streams. Whatever happens, the streams and the socket
 * are closed before executeAction returns, so the subclass handlers must finish their whole reply
 * inside their call.
 */
package com.sysafen.edu.socket.impl;

import com.sysafen.edu.navigation.net.info.ClassStarMsgInfo;
import com.sysafen.edu.socket.interf.IServerActionHandle;
import com.sysafen.edu.socket.utils.ServerSocketUtils;
import com.sysafen.net.offline.json.AndroidJSONTools;
import com.sysafen.net.offline.json.ErrorCons;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * <p>
 * 服务器响应处理类<br>
 * </p>
 * 
 */
public abstract class AbstractServerActionHandle implements
        IServerActionHandle {

    @Override
    public void executeAction(Socket socket) {
        ObjectInputStream is = null;
        ObjectOutputStream os = null;
        try {
            // Only the two message types handled below may be read from a client.
            is = new ObjectInputStream(
                    new BufferedInputStream(socket.getInputStream())) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Strings arrive as stream string records and never reach resolveClass, so
                    // only class descriptors are checked here; any descriptor other than
                    // ClassStarMsgInfo fails the read with InvalidClassException.
                    if (!desc.getName().equals(ClassStarMsgInfo.class.getName()))
                        throw new InvalidClassException(desc.getName(), "not accepted");
                    return super.resolveClass(desc);
                }
            };
            // Built after the input stream, whose constructor has already read the client's
            // header, so a client must send its stream header before waiting for this one.
            os = new ObjectOutputStream(socket.getOutputStream());
            Object object = null;
            object = is.readObject();

            if (object instanceof String) {
                String strParams = ServerSocketUtils
                        .converStr((String) object);
                // The request string is passed through converStr and then URL-decoded as UTF-8
                // before being parsed into a map.
                strParams = URLDecoder.decode(strParams, "utf-8");
                HashMap<String, Object> params = (HashMap<String, Object>) AndroidJSONTools
                        .convertParamsToMap(strParams);

                if (params != null) {
                    handleService(is, os, params);
                } else {
                    // A null map means the request could not be parsed; the client gets the
                    // JSON_FORMAT_ERROR reply built by AndroidJSONTools instead of a handler call.
                    os.writeObject(AndroidJSONTools.convertToJson(
                            ErrorCons.JSON_FORMAT_ERROR, null));
                }
            } else if (object instanceof ClassStarMsgInfo) {
                handleMsgInfo(is, os, (ClassStarMsgInfo) object);
            }
        } catch (Exception e) {
            // Read, decode and handler failures are only printed; the client just sees the
            // connection close.
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                }
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                }
            }
        }
    }

}
