package com.talrivex.res.asgn.activity;

/**
 * Holds two string values, both starting empty rather than null.
 */
class ModemFactoryInfo {

    public String firstValue;

    public String secondValue;

    final ModemAddHBActivity activity;

    ModemFactoryInfo(final ModemAddHBActivity activity) {
        this.activity = activity;
        this.firstValue = "";
        this.secondValue = "";
    }
}
