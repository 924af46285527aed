/*
 * Builds one XML document from all checked print items. Unless a print is already running, it
 * hands the document to a background LabelPrintRunnable under an indeterminate progress dialog.
 * The runnable and PrintDismissListener coordinate through the activity's flags: isPrinterOpen
 * blocks overlapping jobs, and isEnabled is re-armed when the dialog closes so the next runnable's
 * loop can execute.
 */
package com.talrivex.res.manage.activity.assistant;

import Jack.IxvodorPrinterHelper.AsyncProgress;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.List;
import java.util.Map;

class PrintAllClickListener implements View.OnClickListener {

    final AddrQueryActivity activity;

    PrintAllClickListener(AddrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }

        activity.printHelper = activity.getPrintHelper();
        activity.unprintedSns.clear();
        List<Map<String, Object>> checkedItems = activity.getCheckedPrintItems();
        StringBuilder data = new StringBuilder();
        if (checkedItems != null && checkedItems.size() > 0) {
            data.append("<?xml version='1.0' encoding='utf-8' ?>").append("<Data>");
            for (int i = 0; i < checkedItems.size(); i++) {
                String item = activity.buildPrintItem(checkedItems.get(i));
                // Blank fragments from buildPrintItem are skipped. If every fragment is blank, the
                // payload is an empty Data element, which still passes the blank check and is
                // sent.
                if (!StringUtil.isBlank(item)) {
                    data.append(item);
                }
            }
            data.append("</Data>");
        } else {
            // With nothing checked the builder stays empty, so after this toast the blank check
            // below skips printing.
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "没有对应的记录").show();
        }
        String xmlStr = data.toString();
        if (!StringUtil.isBlank(xmlStr)) {
            if (activity.isPrinterOpen) {
                Toast.makeText(activity, "打印机正在工作中，请稍后再试！", Toast.LENGTH_SHORT).show();
            } else {
                AsyncProgress
                    .indeterminate(activity, activity.handler, "正在打印,请稍后 . . .", new LabelPrintRunnable(this, xmlStr), new PrintDismissListener(this));
            }
        }
    }
}
