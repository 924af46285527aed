package com.talrivex.res.asgn.activity;

/**
 * Holds the picked key text and value, both starting empty rather than null.
 */
class ModemFactoryInfo {

    public String keyText;

    public String value;

    final ModemAddHBActivity activity;

    ModemFactoryInfo(final ModemAddHBActivity activity) {
        this.activity = activity;
        this.keyText = "";
        this.value = "";
    }
}
