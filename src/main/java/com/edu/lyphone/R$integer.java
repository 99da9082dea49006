/*
 * Holds the ID of one integer resource, read via Resources.getInteger.
 */
package com.edu.lyphone;

public final class R$integer {
    public static final int expired=0x7f070000;
}
