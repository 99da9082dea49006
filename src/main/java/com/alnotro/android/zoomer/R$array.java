package com.alnotro.android.zoomer;

public final class R$array {
    public static final int chart_tj_label = 2131230722;
    /**
     * Values do not follow name order: q_types, listed after q_nums, holds the lower ID
     * 2131230723.
     */
    public static final int q_nums = 2131230724;
    public static final int q_types = 2131230723;
    public static final int week = 2131230720;
    public static final int weekValue = 2131230721;
}
