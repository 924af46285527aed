/*
 * Holds three named int constants in the 0x7f10xxxx block, rising with the names' order.
 */
package com.talrivex.res.grid;

public final class R$menu {
    public static final int activity_main = 0x7f100000;
    public static final int menu_main_login = 0x7f100001;
    public static final int menu_test_ormlite = 0x7f100002;
}
