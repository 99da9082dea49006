/*
 * Serializable value describing one student's screen: an IP string, an int length and a byte-array
 * bitmap, set through the constructor or setters. Equality and hashing both cover all three
 * fields, and the bitmap is compared by content through Arrays, so two instances whose separate
 * arrays hold the same bytes are equal and hash alike.
 */
package com.sysafen.edu.socket.info;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 对于一个学生屏幕的描述类,包括学生的ip地址,screen的长度和一个byte数组的bitmap信息
 *
 */
public class StudentScreen implements Serializable {

    private static final long serialVersionUID = -2863027931005087626L;
    private String ip;
    private int length;
    private byte[] screenBitmap;

    public StudentScreen() {
    }

    /**
     * Stores the array reference as given, so later writes to the caller's array change this
     * object's hash and equality.
     */
    public StudentScreen(String ip, int length, byte[] screenBitmap) {
        this.ip = ip;
        this.length = length;
        this.screenBitmap = screenBitmap;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] getScreenBitmap() {
        return screenBitmap;
    }

    public void setScreenBitmap(byte[] screenBitmap) {
        this.screenBitmap = screenBitmap;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((ip == null) ? 0 : ip.hashCode());
        result = prime * result + length;
        result = prime * result + Arrays.hashCode(screenBitmap);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so a subclass instance never equals a StudentScreen even with
        // identical fields.
        if (getClass() != obj.getClass())
            return false;
        StudentScreen other = (StudentScreen) obj;
        if (ip == null) {
            if (other.ip != null)
                return false;
        } else if (!ip.equals(other.ip))
            return false;
        if (length != other.length)
            return false;
        if (!Arrays.equals(screenBitmap, other.screenBitmap))
            return false;
        return true;
    }
}
