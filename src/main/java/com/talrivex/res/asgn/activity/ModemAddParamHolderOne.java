package com.talrivex.res.asgn.activity;

/**
 * Holds two string values, both starting empty rather than null.
 */
class ModemAddParamHolderOne {

    public String firstValue;

    public String secondValue;

    final ModemAddHBActivity activity;

    ModemAddParamHolderOne(final ModemAddHBActivity activity) {
        this.activity = activity;
        this.firstValue = "";
        this.secondValue = "";
    }
}
