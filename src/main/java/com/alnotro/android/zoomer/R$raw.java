/*
 * Two raw-resource identifiers as static int constants, numbered consecutively.
 */
package com.alnotro.android.zoomer;

public final class R$raw {
    public static final int beep = 2131034112;
    public static final int realm_properties = 2131034113;

    public R$raw() {
    }
}
