/*
 * Names eight int constants, 0x7f050000 through 0x7f050007, one per field in both declaration
 * order and ASCII name order; as compile-time constants their values are copied into callers when
 * those are compiled.
 */
package com.example.app;

public final class R$anim {
        /**  自定义对话框进入
         */
        public static final int custom_dialog_enter=0x7f050000;
        /**  自定义对话框退出
         */
        public static final int custom_dialog_exit=0x7f050001;
        /**
         * 横向位移进入
         */
        public static final int push_left_in=0x7f050002;
        /**
         * 横向位移出去
         */
        public static final int push_left_out=0x7f050003;
        public static final int push_right_in=0x7f050004;
        public static final int push_right_out=0x7f050005;
        public static final int reverse_anim=0x7f050006;
        /**
         * 旋转
         */
        public static final int rotating=0x7f050007;
    }
