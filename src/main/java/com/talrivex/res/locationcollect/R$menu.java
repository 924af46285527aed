/*
 * Holds the three Android menu resource IDs as compile-time int constants, all under 0x7f10.
 */
package com.talrivex.res.locationcollect;

public final class R$menu {
    public static final int activity_main = 0x7f100000;
    public static final int menu_main_login = 0x7f100001;
    public static final int menu_test_ormlite = 0x7f100002;
}
