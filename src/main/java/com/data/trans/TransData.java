package com.data.trans;

/**
 * TransData<br>
 * 传输数据
 */
public class TransData
{
    /**
     * 数据长度
     */
    private int len;
    /**
     * 数组偏移
     */
    private int off;
    /**
     * 传输过来的数据信息
     */
    private byte[] arrays;
    /**
     * 发送全屏幕数据
     */
    private boolean sendFull = false;

    public TransData(byte[] arrays, int offset, int length)
    {
        this.arrays = arrays;
        this.off = offset;
        this.len = length;
    }

    public boolean isSendFull()
    {
        return sendFull;
    }

    public void setSendFull(boolean sendFull)
    {
        this.sendFull = sendFull;
    }

    public int getLen()
    {
        return len;
    }

    public void setLen(int len)
    {
        this.len = len;
    }

    public int getOff()
    {
        return off;
    }

    public void setOff(int off)
    {
        this.off = off;
    }

    public byte[] getArrays()
    {
        return arrays;
    }

    public void setArrays(byte[] arrays)
    {
        this.arrays = arrays;
    }

}
