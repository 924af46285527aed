package com.talrivex.ui;

/**
 * XML resource ids for qwerty, symbols and symbols2, held as constants.
 */
public final class R$xml {
    public static final int qwerty = 2131099649;
    public static final int symbols = 2131099650;
    public static final int symbols2 = 2131099651;
}
