/*
 * Click handler that opens the general device query for OBD devices under the chosen cover
 * address, either as a dialog or as a screen, with results under request code 572.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

class ObdQueryClickListener implements View.OnClickListener {

    ObdQueryClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    final ResConfirmSXFragment fragment;

    @Override
    public void onClick(View v) {
        // The key and value node names come from the OBD spinner's tags, and addrId comes from the
        // cover address spinner's current value.
        Intent intent = new Intent("com.talrivex.ui.activity.GeneralDeviceQueryActivity");
        intent.putExtra("valueNodeName", ValueConverter
                .toTrimmedString(fragment.mObdSpinner.getValueTag()));
        intent.putExtra("keyNodeName", ValueConverter
                .toTrimmedString(fragment.mObdSpinner.getKeyTag()));
        intent.putExtra("addrId", fragment.mCoverAddrSpinner.getValue());
        intent.putExtra("funCode", "queryOddByAddrId");
        intent.putExtra("hint", "按设备名称查询");
        intent.putExtra("deviceSubType", "20017");
        intent.putExtra("isShowAddrName", true);
        // For these work item types the OBD is chosen in a dialog without requiring a cover address
        if (("503".equalsIgnoreCase(fragment.workItemType) && "301".equalsIgnoreCase(fragment.atomRsId))
                || ("505".equalsIgnoreCase(fragment.workItemType))) {
            // Example: workItemType 503 with atomRsId 301, or 505 with any atomRsId, opens the
            // dialog without any address check, so addrId may be empty. 503 with another atomRsId
            // falls through to the address check.
            fragment.deviceQueryDialog(intent,
                    572).show();
        } else {
            // This check reads the fragment's mAddrId field, not the spinner value sent as addrId.
            if (StringUtil.isEmpty(fragment.mAddrId)) {
                AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN, "请先选择覆盖地址信息！").show();
            } else {
                fragment.startActivityForResult(intent, 572);
            }
        }
    }
}
