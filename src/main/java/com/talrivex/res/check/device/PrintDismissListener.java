/*
 * Dismiss listener that printBatch hands to AsyncProgress; it sets the page's printDone flag to
 * true when its dialog is dismissed.
 */
package com.talrivex.res.check.device;

import android.content.DialogInterface;

class PrintDismissListener implements DialogInterface.OnDismissListener {

    final PrintQueryPage page;

    PrintDismissListener(PrintQueryPage printQueryPage) {
        this.page = printQueryPage;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        page.printDone = true;
    }
}
