package com.ixvodor.wewinprinter_api;

import java.util.Locale;

/**
 * Picks the message language of the printer dialogs from the device locale.
 */
class ixvodorPrinterLanguageHelper {
    boolean isChineseLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
