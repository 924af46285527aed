/*
 * Opens the device detail screen for one row of the activity's resultList. The position fixed at
 * construction picks the row, and that row's id and deviceSubType build the start parameters. The
 * click also overwrites the activity's shared queryType with that subtype, so code that reads
 * queryType afterwards sees the last clicked device's type.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.res.check.util.DeviceTypeUtil;
import com.talrivex.res.check.util.ParamsUtil;
import com.talrivex.ui.pub.DeviceTypeNames;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

/**
 * 设备点击监听器
 */
class DeviceInfoClickListener implements View.OnClickListener {

    final NearbyResourceArcgisActivity activity;
    final int                           position;

    /**
     * 构造方法
     * 
     * @param activity 地图页面对象
     * @param position 结果列表项下标
     */
    DeviceInfoClickListener(NearbyResourceArcgisActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up at click time, not at construction, so the listener uses whatever
        // sits at this index in resultList when the click happens.
        HashMap<String, Object> element = activity.resultList.get(position);
        Intent intent = new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity");
        String id = StringUtil.stringValue(element.get("id"));
        activity.queryType = StringUtil.stringValue(element.get("deviceSubType"));
        Bundle params = ParamsUtil.initParams("UPDATE", activity.queryType);
        params.putString("titleName", DeviceTypeNames.getTypeName(activity.queryType) + "详情");
        params.putString("device_id", id);
        // The detail page opens read-only, with modification disabled and type left as an empty
        // string.
        params.putBoolean("enableModify", false);
        params.putString("type", "");
        params.putString("deviceType", activity.queryType);
        params.putString("operationType", DeviceTypeUtil.getDeviceTypeName(activity.queryType));
        intent.putExtras(params);
        activity.startActivity(intent);
    }

}
