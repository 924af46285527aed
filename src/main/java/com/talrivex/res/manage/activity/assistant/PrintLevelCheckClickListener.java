/*
 * Same gate as the print-check listener. An empty selection gets a prompt to choose. An address
 * level greater than 5 opens the print menu. Any other level is refused with a toast naming the
 * level label.
 */
package com.talrivex.res.manage.activity.assistant;

import android.view.View;

import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

class PrintLevelCheckClickListener implements View.OnClickListener {

    final AddrQueryActivity activity;

    PrintLevelCheckClickListener(AddrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getCheckedItems().size() == 0) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "请选择需要打印的信息！").show();
        } else {
            if (activity.addrLevel > 5) {
                activity.showPrintMenu();
            } else {
                String level = "";
                // The loop keeps the key of the last entry whose values contain "6", so a later
                // match overrides an earlier one. With no match the label is empty.
                for (int i = 0; i < activity.dictionaryItems.size(); i++) {
                    if (activity.dictionaryItems.get(i).containsValue("6")) {
                        level = ValueConverter.toTrimmedString(activity.dictionaryItems.get(i).get("key"));
                    }
                }
                AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "您选择地址级别高于" + level + "，无法打印！").show();
            }
        }
    }
}
