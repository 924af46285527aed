/*
 * Closes the popup, then prints each checked address as its own single label through the activity.
 * Afterwards it reports success or failure with one toast. With no checked addresses it shows a
 * notice and prints nothing.
 */
package com.talrivex.res.manage.activity.assistant;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.view.AlertDialog;

import java.util.List;
import java.util.Map;

class PrintResultClickListener implements View.OnClickListener {

    final AddrQueryActivity activity;

    PrintResultClickListener(AddrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        // 打印单行标签
        List<Map<String, Object>> checkedItems = activity.getCheckedSnAddrs();
        if (checkedItems != null && checkedItems.size() > 0) {
            for (int i = 0; i < checkedItems.size(); i++) {
                Map<String, Object> snAddr = checkedItems.get(i);
                // Labels print in list order, one printSingleLabel call per entry. The loop has no
                // early exit, so every checked address is attempted before the outcome is read.
                activity.printSingleLabel(snAddr);
            }
        } else {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "没有对应的记录").show();
            return;
        }
        // printSuccess is read once after the loop. The outcome toast shows only when something was
        // checked.
        if (activity.printSuccess) {
            Toast.makeText(activity, "打印成功！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "打印失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
