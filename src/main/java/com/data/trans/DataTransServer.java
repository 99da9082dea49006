package com.data.trans;

import android.graphics.Bitmap;
import android.util.Log;

import com.alnotro.tools.Viewers;
import com.ralrolor.drawing.CanvasMediator;
import com.ralrolor.drawing.VncCanvas;
import com.ralrolor.rfb.protocol.ReceiverTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;

import unnamed.VncDataSender;

/**
 * DataTransServer<br>
 * 服务端数据传输
 */
public class DataTransServer implements Runnable
{
    // 服务端服务socket
    private ServerSocket serverSocket;
    // 运行标志
    private boolean running = true;
    // 发送
    private VncDataSender sender;
    // 客户端队列集合
    private static HashMap<String, ClientInfo> clients;

    public DataTransServer()
    {
        try
        {

            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.setReceiveBufferSize(2 * 1024 * 1024);
            serverSocket.bind(new InetSocketAddress(5678));
            serverSocket.setSoTimeout(0);
            clients = new HashMap<String, ClientInfo>();

        }
        catch (Exception e)
        {
        }
    }

    public static HashMap getClients()
    {
        return clients;
    }

    /**
     * 发送分辨率
     */
    public static boolean sendResolution(DataOutputStream dos)
    {
        return writeResolution(dos);
    }

    /**
     * 发送分辨率
     */
    private static boolean writeResolution(DataOutputStream dos)
    {
        try
        {
            if (ReceiverTask.getClipW() == 0 || ReceiverTask.getClipH() == 0)
            {
                long begin = System.currentTimeMillis();
                while ((ReceiverTask.getClipW() == 0 || ReceiverTask.getClipH() == 0)
                        && System.currentTimeMillis() - begin < 3000)
                {
                    Thread.sleep(5);
                }
                if (ReceiverTask.getClipW() == 0 || ReceiverTask.getClipH() == 0)
                {
                    dos.writeInt(CanvasMediator.SEND_CONNECT_OTHER);
                    return false;
                }
            }
            // 发送分辨率
            dos.writeInt(CanvasMediator.SEND_RESOLUTION);
            dos.writeInt(ReceiverTask.getClipW());
            dos.writeInt(ReceiverTask.getClipH());

            dos.flush();
            Viewers.writeLog(1, "====================vnc :", "超时这次发送分辨率===============================！");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 发送全屏幕数据
     */
    public static boolean sendFullScreenData(DataOutputStream dos)
    {
        return writeFullScreen(dos);
    }

    /**
     * 发送全屏幕数据
     */
    private static boolean writeFullScreen(DataOutputStream dos)
    {
        VncCanvas canvas = CanvasMediator.getVncCanvas();
        if (canvas != null)
        {
            try
            {
                if (canvas.getRenderer() == null
                        || canvas.getRenderer().getOffscreenImage() == null)
                {
                    long begin = System.currentTimeMillis();
                    while ((canvas.getRenderer() == null || canvas.getRenderer()
                            .getOffscreenImage() == null)
                            && System.currentTimeMillis() - begin < 2000)
                    {
                        Thread.sleep(10);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }

            try
            {
                if (canvas.getRenderer() != null
                        && canvas.getRenderer().getOffscreenImage() != null)
                {
                    Bitmap img = canvas.getRenderer().getOffscreenImage();
                    // 将图片转化为字节流后往外发
                    ByteArrayOutputStream byteout = new ByteArrayOutputStream();
                    img.compress(Bitmap.CompressFormat.PNG, 90, byteout);
                    byte[] buffer = byteout.toByteArray();
                    if (buffer != null)
                    {
                        // 发送全屏幕数据
                        dos.writeInt(CanvasMediator.SEND_FULL_SCREEN);
                        dos.writeInt(buffer.length);
                        dos.write(buffer);
                        dos.flush();
                        Viewers.writeLog(1, "====================vnc :", "超时这次发送全屏数据===============================！");
                    }
                }
                else
                {
                    dos.writeInt(CanvasMediator.SEND_CONNECT_OTHER);
                    return false;
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 获取客户端地址
     */
    public static String getClientAddress(Socket socket)
    {
        return readClientAddress(socket);
    }

    /**
     * 获取客户端地址
     */
    private static String readClientAddress(Socket socket)
    {
        return socket.getRemoteSocketAddress().toString().substring(1,
                socket.getRemoteSocketAddress().toString().indexOf(":"));
    }

    /**
     * 线程启动
     */
    @Override
    public void run()
    {
        try
        {
            long time = System.currentTimeMillis();
            while (running)
            {
                // 取出客户请求
                Socket socket = serverSocket.accept();
                if (socket == null)
                {
                    continue;
                }

                if (clients == null)
                {
                    clients = new HashMap<String, ClientInfo>();
                }

                OutputStream os = socket.getOutputStream();
                socket.setReceiveBufferSize(2 * 1024 * 1024);
                socket.setSendBufferSize(2 * 1024 * 1024);
                // 客户输出流
                DataOutputStream dos = new DataOutputStream(os);
                ClientInfo info = new ClientInfo(socket, dos);
                boolean ok = writeResolution(dos);
                if (ok)
                {
                    info.setSendR(true);
                }
                else
                {
                    continue;
                }

                // 如果连接端的全屏幕数据未读出 等待
                if (VncCanvas.getClientReceiver() == null
                        || !VncCanvas.getClientReceiver().isReceiverFullScreen)
                {
                    // 开始时间
                    long begin = System.currentTimeMillis();
                    while ((VncCanvas.getClientReceiver() == null
                            || !VncCanvas.getClientReceiver().isReceiverFullScreen) &&
                            // 最长等待3秒
                            System.currentTimeMillis() - begin < 3000)
                    {
                        Thread.sleep(10);
                    }
                }
                if (VncCanvas.getClientReceiver() != null
                        && VncCanvas.getClientReceiver().isReceiverFullScreen)
                {
                    writeFullScreen(dos);
                }
                else
                {
                    // 通知断开连接（没有当前屏幕数据）
                    dos.writeInt(CanvasMediator.SEND_CONNECT_OTHER);
                    continue;
                }
                clients.put(readClientAddress(socket), info);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("============", "link error");
        }
    }

    // ************************************************************************************
    // send

    /**
     * 发送全屏数据
     */
    public void sendFullScreen(TransData data)
    {
        if (sender == null)
        {
            sender = new VncDataSender(this);
            new Thread(sender).start();
        }
        data.setSendFull(true);
        sender.enqueue(data);
    }

    /**
     * 发送数据
     */
    public void send(TransData data)
    {
        if (sender == null)
        {
            sender = new VncDataSender(this);
            new Thread(sender).start();
        }
        sender.enqueue(data);
    }

    /**
     * 挂起（数据传输）
     */
    public void sleep()
    {
        if (clients != null && clients.size() > 0)
        {
            for (ClientInfo info : clients.values())
            {
                if (info != null)
                {
                    try
                    {
                        info.getDos().writeInt(CanvasMediator.SEND_CLOSE_CONNECT);
                        info.getSocket().close();
                        info.getDos().close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            clients.clear();
            Viewers.writeLog(1, "====================vnc :", "清楚发送列表===============================！");
        }
        if (sender != null && sender.messages != null)
        {
            sender.messages.sleep();
        }
    }

    /**
     * 关闭
     */
    public void dispose()
    {
        running = false;
        try
        {
            if (serverSocket != null)
            {
                serverSocket.close();
                serverSocket = null;
            }

            if (clients != null)
            {
                for (ClientInfo info : clients.values())
                {
                    if (info != null)
                    {
                        try
                        {
                            info.getDos().writeInt(CanvasMediator.SEND_CLOSE_CONNECT);
                            info.getSocket().close();
                            info.getDos().close();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                clients.clear();
                clients = null;
            }

            if (sender != null)
            {
                sender.running = false;
                if (sender.messages != null)
                {
                    sender.messages.dispose();
                }
                sender = null;
            }
        }
        catch (Exception e)
        {
        }
    }

    public void reset()
    {
        clients = new HashMap<String, ClientInfo>();
    }
}
