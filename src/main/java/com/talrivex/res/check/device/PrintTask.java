/*
 * Prints the builder's text once on the owner's label printer and shows the printer's reply as a
 * toast. If unprintedItems is not empty, it then opens the owner's dialog for them.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class PrintTask implements Runnable {
    final PrintQueryPage owner;
    final StringBuilder builder;

    PrintTask(PrintQueryPage owner, StringBuilder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public void run() {
        try {
            while(this.owner.printDone) {
                String printResult = this.owner.ixvodorPrint.LabelPrint(this.builder.toString(), this.owner.activity);
                AlertDialog.makeToast(this.owner.activity, MsgType.INFO, printResult).show();
                // Clearing printDone ends the loop after one pass, and a false flag at the start
                // skips printing entirely.
                this.owner.printDone = false;
                if (this.owner.unprintedItems.size() > 0) {
                    this.owner.createUnprintedDialog().show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
