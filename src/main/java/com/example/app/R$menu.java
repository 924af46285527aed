/*
 * Names three int constants, 0x7f100000 to 0x7f100002, in both declaration and name order.
 */
package com.example.app;

public final class R$menu {
        public static final int activity_main=0x7f100000;
        // 主页登陆
        public static final int menu_main_login=0x7f100001;
        public static final int menu_test_ormlite=0x7f100002;
    }
