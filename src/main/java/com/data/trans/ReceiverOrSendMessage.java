package com.data.trans;

import java.util.concurrent.ArrayBlockingQueue;

public class ReceiverOrSendMessage
{
    private ArrayBlockingQueue<TransData> queue;

    public ReceiverOrSendMessage()
    {
        queue = new ArrayBlockingQueue<>(200);
    }

    /**
     * 添加数据
     */
    public void put(TransData data)
    {
        try
        {
            queue.offer(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 获得数据
     */
    public TransData get() throws InterruptedException
    {
        return queue.take();
    }

    /**
     * 获得队列数据长度
     */
    public int getPacketSize()
    {
        if (queue != null)
        {
            return queue.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * 清空接受或发送数据（数据传输）
     */
    public void sleep()
    {
        if (queue != null)
        {
            queue.clear();
        }
    }

    /**
     * 清空并释放接受或发送数据队列
     */
    public void dispose()
    {
        if (queue != null)
        {
            queue.clear();
            queue = null;
        }
    }
}
