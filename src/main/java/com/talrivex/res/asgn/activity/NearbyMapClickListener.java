/*
 * Opens the nearby-resource map activity by its action name so a splitter can be picked there. It
 * passes the OBD spinner's key and value tag names, and the pick returns under the request code
 * supplied by the caller.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class NearbyMapClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;
    final int requestCode;
    final Dialog dialog;

    NearbyMapClickListener(ResConfirmSXFragment fragment, int requestCode, Dialog dialog) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.res.gismap.activity.baidu.NearbyResourceActivity");
        intent.putExtra("isBDMapQuery", true);
        intent.putExtra("returnType", true);
        intent.putExtra("isWoLocationQueryRes", false);
        intent.putExtra("keyNodeName", StringUtil.asString(fragment.mObdSpinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(fragment.mObdSpinner.getValueTag()));
        fragment.startActivityForResult(intent, this.requestCode);
        // The dialog that offered this choice is closed right after launch, and the result is
        // delivered to the fragment instead of the dialog.
        this.dialog.dismiss();
    }
}
