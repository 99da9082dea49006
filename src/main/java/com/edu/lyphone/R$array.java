/*
 * Holds the integer IDs of array resources, type byte 0x08, entries 0 to 4.
 */
package com.edu.lyphone;

public final class R$array {
    public static final int week=0x7f080000;
    public static final int weekValue=0x7f080001;
    public static final int chart_tj_label=0x7f080002;
    public static final int q_types=0x7f080003;
    public static final int q_nums=0x7f080004;
}
