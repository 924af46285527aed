/*
 * Maps each animation name to a fixed int resource ID; the eight constants share the 0x7f05 prefix
 * and take consecutive entry numbers 0x0000 through 0x0007.
 */
package com.talrivex.res.maintain;

public final class R$anim {
    public static final int custom_dialog_enter = 0x7f050000;
    public static final int custom_dialog_exit = 0x7f050001;
    public static final int push_left_in = 0x7f050002;
    public static final int push_left_out = 0x7f050003;
    public static final int push_right_in = 0x7f050004;
    public static final int push_right_out = 0x7f050005;
    public static final int reverse_anim = 0x7f050006;
    public static final int rotating = 0x7f050007;
}
