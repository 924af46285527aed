/*
 * Holds three menu int constants with the consecutive values 2131755008 to 2131755010.
 */
package com.talrivex.res.asgn;

public final class R$menu {
    public static final int activity_main = 2131755008;
    public static final int menu_main_login = 2131755009;
    public static final int menu_test_ormlite = 2131755010;
}
