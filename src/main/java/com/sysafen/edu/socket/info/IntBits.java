/*
 * Stores up to 32 boolean flags in one int: intBits tests bit n, and setIntBits sets or clears it.
 * For example, starting from V = 0, setIntBits(3, true) gives V = 8.
 */
package com.sysafen.edu.socket.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntBits implements Serializable {
    @SerializedName("V")
    private int V;

    public IntBits() {
    }

    public int getV() {
        return V;
    }

    public void setV(int value) {
        this.V = value;
    }

    public boolean intBits(int bits) {
        // Java masks int shift counts to their low five bits, so position 32 acts like position 0.
        return (V & (1 << bits)) != 0;
    }

    public void setIntBits(int bits, boolean v) {
        if (v) {
            V |= (1 << bits);
        } else {
            V &= ~(1 << bits);
        }
    }

}
