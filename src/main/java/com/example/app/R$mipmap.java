/*
 * Names one int constant, 0x7f030000, which is copied into callers when they compile.
 */
package com.example.app;

public final class R$mipmap {
        /* APP 图标 */
        public static final int ic_launcher=0x7f030000;
    }
