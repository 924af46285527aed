/*
 * Handles the query-type dialog: choices 0–2 set queryType to point, line or area, hide the list
 * and show the submit button. Choice 3 runs the nearby area search, but only when queryFlag is
 * "1".
 */
package com.talrivex.res.gismap.activity.base;

import android.content.DialogInterface;
import android.view.View;

/**
 @ClassName: MapTypeDialogListener
 @Description: 查询类型单选对话框的点击监听，选择标注类型或发起附近查询
*/
class MapTypeDialogListener implements android.content.DialogInterface.OnClickListener {
    final MapBaseActivity activity;

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.queryType = activity.TYPE_POINT;
                break;

            case 1:
                activity.queryType = activity.TYPE_LINE;
                break;

            case 2:
                activity.queryType = activity.TYPE_AREA;
                break;

            case 3:
                // 附近查
                if ("1".equalsIgnoreCase(activity.queryFlag)) {
                    activity.queryMapResult(true, activity.selectedId);
                    dialog.dismiss();
                }
                // Returns early, so the nearby choice never shows the submit button; when
                // queryFlag is not "1" the dialog stays open.
                return;
        }
        activity.setListVisible(View.GONE);
        activity.submitButton.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }

    MapTypeDialogListener(MapBaseActivity mapbaseactivity) {
        super();
        activity = mapbaseactivity;
    }
}
