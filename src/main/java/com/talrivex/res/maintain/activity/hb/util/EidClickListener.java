/*
 * Opens the EID selection dialog for the view's device after notifying the callback, passing the
 * EID field's key and value tags so the result can be written back, with request code 565.
 */
package com.talrivex.res.maintain.activity.hb.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.res.maintain.activity.hb.EidQueryDialogActivity;

/**
 * EID事件
 * 
 */
class EidClickListener implements View.OnClickListener {
    final ResInfoView resInfo;

    EidClickListener(ResInfoView resInfo) {
        this.resInfo = resInfo;
    }

    @Override
    public void onClick(View view) {
        if (resInfo.callBack != null) {
            resInfo.callBack.onSelect(resInfo);
        }
        Intent intent = new Intent(
                EidQueryDialogActivity.class.getName());
        Bundle bundle = new Bundle();
        // Unlike the port picker, no blank check is made here, so an empty device ID is passed
        // through.
        bundle.putString("deviceId", resInfo.deviceView.getValue());
        bundle.putString("title", "EID选择");
        bundle.putString("keyNodeName", resInfo.eidView
                .getKeyTag().toString());
        bundle.putString("valueNodeName", resInfo.eidView.getValueTag()
                .toString());
        intent.putExtras(bundle);
        resInfo.fragment.startActivityForResult(intent, 565);
    }
}
