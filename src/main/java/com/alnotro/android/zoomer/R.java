package com.alnotro.android.zoomer;

/** AUTO-GENERATED FILE.  DO NOT MODIFY.
 *
 */
public final class R {
}
