package com.talrivex.res.businesshall;

public final class R$menu {
    /**
     * 2131755008 is 0x7F100000. It shares its name with layout activity_main (0x7F04001B), and the
     * type byte keeps the two IDs apart.
     */
    public static final int activity_main = 2131755008;
    public static final int menu_main_login = 2131755009;
    public static final int menu_test_ormlite = 2131755010;
}
