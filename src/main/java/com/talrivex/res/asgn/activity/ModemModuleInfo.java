package com.talrivex.res.asgn.activity;

/**
 * Holds the picked key text and value, both starting empty rather than null.
 */
class ModemModuleInfo {

    public String keyText;

    public String value;

    final ModemAddHBActivity activity;

    ModemModuleInfo(final ModemAddHBActivity activity) {
        this.activity = activity;
        this.keyText = "";
        this.value = "";
    }
}
