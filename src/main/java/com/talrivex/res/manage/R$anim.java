/*
 * Binds eight names to fixed int ids that run consecutively from 2131034112 for
 * custom_dialog_enter to 2131034119 for rotating, in listing order.
 */
package com.talrivex.res.manage;

public final class R$anim {
    public static final int custom_dialog_enter = 2131034112;
    public static final int custom_dialog_exit = 2131034113;
    public static final int push_left_in = 2131034114;
    public static final int push_left_out = 2131034115;
    public static final int push_right_in = 2131034116;
    public static final int push_right_out = 2131034117;
    public static final int reverse_anim = 2131034118;
    public static final int rotating = 2131034119;
}
