/*
 * Handles clicks on the Ixvodor vendor button. It closes the popup and creates the page's Print
 * helper only if none exists, so later clicks reuse it. It then sets print mode 3, which sends
 * reload down the queryLogBatchPrint path.
 */
package com.talrivex.res.check.device;

import Jack.IxvodorPrinterHelper.Print;

import android.view.View;
import android.widget.PopupWindow;

class IxvodorPrintClickListener implements View.OnClickListener {

    final PrintQueryPage page;

    final PopupWindow window;

    IxvodorPrintClickListener(PrintQueryPage printQueryPage, PopupWindow popupWindow) {
        this.page = printQueryPage;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();

        if (page.ixvodorPrint == null) {
            page.ixvodorPrint = new Print(page.activity);
        }
        // 打印机模式
        page.printMode = 3;

    }
}
