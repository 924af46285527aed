/*
 * Returns the tapped VLAN to the caller: the row's vlanId goes under the key node name and the
 * activity's selectedVlan under the value node name, then the dialog finishes with RESULT_OK.
 */
package com.talrivex.res.maintain.activity.hb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;

/**
 * VLAN选择事件
 * 
 */
class VlanItemClickListener implements AdapterView.OnItemClickListener {
    final VlanQueryDialogActivity activity;

    VlanItemClickListener(VlanQueryDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes vlanArray directly, so the adapter rows must keep the array's
        // order.
        JSONObject vlanObj = activity.vlanArray
                .getJSONObject(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(activity.getKeyNodeName(),
                vlanObj.getString("vlanId"));
        bundle.putString(activity.getValueNodeName(),
                activity.selectedVlan);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK,
                intent);
        activity.finish();
    }
}
