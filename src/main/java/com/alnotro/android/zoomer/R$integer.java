/*
 * Holds the ID of one integer resource, read through Resources.getInteger.
 */
package com.alnotro.android.zoomer;

public final class R$integer {
        public static final int expired = 2131165184;
    }
