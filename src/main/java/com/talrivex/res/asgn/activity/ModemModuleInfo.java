package com.talrivex.res.asgn.activity;

/**
 * Holds two string values, both starting empty rather than null.
 */
class ModemModuleInfo {

    public String firstValue;

    public String secondValue;

    final ModemAddHBActivity activity;

    ModemModuleInfo(final ModemAddHBActivity activity) {
        this.activity = activity;
        this.firstValue = "";
        this.secondValue = "";
    }
}
