/*
 * Applies the access-way query response. It closes the waiting dialog, stores the returned access
 * way on the fragment and shows it in the number-info layout. It then switches the FTTH-only
 * sections on or off. Only the FTTH case locks the field and goes on to query splitters by
 * address.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;

class AccessWayQueryCallback implements ResponseCallback {
    final ResConfirmSXFragment fragment;
    final Dialog dialog;

    AccessWayQueryCallback(ResConfirmSXFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(String response) {
        // The dialog is dismissed before parsing starts, so it is already closed if the response
        // turns out to be malformed.
        this.dialog.dismiss();
        JSONObject json = JSONObject.parseObject(response);
        JSONObject resultInfo = json.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        fragment.accessWay = StringUtil.asString(json.getString("accessWay"));
        PageBuilder.setValueByName(fragment.mNumInfoLayout, "accessWay", fragment.accessWay);
        // Any value other than the FTTH label, compared case-insensitively, hides these sections
        // and leaves the access way editable. This includes an empty or missing value.
        if (StringUtil.isEmpty(fragment.accessWay) || !"FTTH接入".equalsIgnoreCase(fragment.accessWay)) {
            fragment.mBaseInfoLayout.setVisibility(View.GONE);
            fragment.mOntInfoLayout.setVisibility(View.GONE);
            fragment.mObdCtrBarCodeSpinner.setVisibility(View.GONE);
            fragment.mAccessWaySpinner.setEditable(true);
        } else {
            fragment.mBaseInfoLayout.setVisibility(View.VISIBLE);
            fragment.mOntInfoLayout.setVisibility(View.VISIBLE);
            fragment.mObdCtrBarCodeSpinner.setVisibility(View.VISIBLE);
            fragment.mAccessWaySpinner.setEditable(false);
            fragment.queryObdByAddrId();
        }

        // A result key other than "0" shows the server message as a toast, but the field and
        // visibility updates above have already been applied.
        if (!"0".equalsIgnoreCase(resultKey)) {
            Toast.makeText(fragment.mActivity, resultValue, Toast.LENGTH_SHORT).show();
        }

    }
}
