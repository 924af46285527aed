/*
 * Background print job that sends one XML label payload to the activity's print helper. While it
 * runs, it holds the activity's isPrinterOpen flag to block new jobs. It clears isEnabled after a
 * pass, and PrintDismissListener sets it back to true when the progress dialog closes.
 */
package com.talrivex.res.manage.activity.assistant;

import android.widget.Toast;

class LabelPrintRunnable implements Runnable {

    final PrintAllClickListener owner;
    final String text;

    LabelPrintRunnable(PrintAllClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            while (owner.activity.isEnabled) {
                owner.activity.isPrinterOpen = true;
                String ret = owner.activity.printHelper.LabelPrint(text, owner.activity);
                owner.activity.isEnabled = false;
                // A non-empty result from LabelPrint releases isPrinterOpen at once.
                if (!"".equals(ret)) {
                    owner.activity.isPrinterOpen = false;
                }
            }
        } catch (Exception e) {
            Toast.makeText(owner.activity, "打印发生异常", Toast.LENGTH_LONG).show();
        } finally {
            // Runs on success and on exception, so isPrinterOpen is always released and
            // PrintAllClickListener can start the next job.
            owner.activity.isPrinterOpen = false;
        }
    }
}
