/*
 * Holds int IDs of menu resources, which are passed to MenuInflater.inflate to build menus.
 */
package com.talrivex.res.report;

public final class R$menu {
    public static final int activity_main = 2131755008;
    public static final int menu_main_login = 2131755009;
    public static final int menu_test_ormlite = 2131755010;

    public R$menu() {
    }
}
