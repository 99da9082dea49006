/*
 * Raw resource IDs: type byte 0x05 under package 0x7f, with entries 0 and 1 in name order.
 */
package com.edu.lyphone;

public final class R$raw {
    public static final int beep = 0x7f050000;
    public static final int realm_properties = 0x7f050001;
}
