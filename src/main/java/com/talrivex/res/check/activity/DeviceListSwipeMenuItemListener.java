/*
 * Handles the device list's swipe menu: menu index 0 starts a delete, which in TJ first needs the
 * delete operation right for the current session, then opens a two-step confirmation for the row.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.layout.widget.OnMenuItemSelectedListener;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;

class DeviceListSwipeMenuItemListener implements OnMenuItemSelectedListener {
    final DeviceListActivity activity;

    DeviceListSwipeMenuItemListener(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    @Override
    public boolean onMenuItemSelected(int position, SwipeMenu menu, int index) {
        // Only index 0 is handled; any other index does nothing.
        switch (index) {
            case 0:
                // The session key from MosApp is turned into a string by StringUtil.asString
                // before it is used to look up the user's operations.
                String sessionKey = StringUtil.asString(MosApp.getInstance()
                        .getSessionKey());

                // in TJ, deleting requires the "delete" operation right
                if ("TJ"
                        .equalsIgnoreCase(SysUser.getProvinceCode())
                        && !SysUser.getOperations(sessionKey).contains(
                        "delete")) {
                    // Outside TJ no right is checked; e.g. province "HB" goes straight to the
                    // confirmation dialog.
                    android.widget.Toast toast = AlertDialog.makeToast(activity,
                            AlertDialog.MsgType.INFO, "您没有权限,请联系管理员!");
                    toast.show();
                } else {
                    // No row is removed here; showTwoConfirmationDialog gets the row position and
                    // handles the rest.
                    activity.showTwoConfirmationDialog(position);
                }
                break;
        }

        // false is returned for every index, the delete path included.
        return false;
    }
}
