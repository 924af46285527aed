/*
 * Handles the action on one listed item, found by its index in the activity's itemMaps. When
 * bdMapQuery is set, it returns the item's fields to the caller as an Intent result and finishes
 * the activity. Otherwise it starts a device detail activity by action string, with parameters
 * built from the item's id and deviceSubType.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.res.check.util.DeviceTypeUtil;
import com.talrivex.res.check.util.ParamsUtil;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class ItemActionClickListener implements View.OnClickListener
{
    final NearbyResourceActivity activity;
    final int index;

    ItemActionClickListener(NearbyResourceActivity activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.bdMapQuery)
        {
            HashMap<String, Object> returnData = activity.itemMaps.get(index);
            Intent ret = new Intent();
            // With returnType set, every key is copied as text, but keys equal to id or name
            // (ignoring case) are renamed. For example, {ID: 7, name: A, x: 1} yields
            // keyNodeName=7, valueNodeName=A, x=1.
            if (activity.returnType)
            {
                for (String key : returnData.keySet())
                {
                    String value = StringUtil.toText(returnData.get(key));
                    if ("id".equalsIgnoreCase(key))
                    {
                        ret.putExtra(activity.keyNodeName, value);
                    }
                    else if ("name".equalsIgnoreCase(key))
                    {
                        ret.putExtra(activity.valueNodeName, value);
                    }
                    else
                    {
                        ret.putExtra(key, value);
                    }
                }
            }
            else
            {
                // Without returnType, only the lowercase id and name keys are returned, under the
                // two configured names.
                ret.putExtra(activity.keyNodeName,
                    StringUtil.toText(returnData.get("id")));
                ret.putExtra(activity.valueNodeName,
                    StringUtil.toText(returnData.get("name")));
            }
            // The result must be set before finish so the calling activity receives it.
            activity.setResult(Activity.RESULT_OK, ret);
            activity.finish();
        }
        else
        {
            HashMap<String, Object> returnData = activity.itemMaps.get(index);
            Intent intent = new Intent(
                "com.talrivex.res.check.activity.DeviceInfoFragmentActivity");
            String id = StringUtil.toText(returnData.get("id"));
            String subType = StringUtil.toText(returnData.get("deviceSubType"));
            // initParams builds the base bundle for an UPDATE of this subtype. The extras then add
            // the id, turn modification off and derive the operation name from the subtype.
            Bundle params = ParamsUtil.initParams("UPDATE",
                subType);
            params.putString("titleName", "OBD信息");
            params.putString("device_id", id);
            params.putBoolean("enableModify", false);
            params.putString("type", "");
            params.putString("deviceType", subType);
            params.putString("operationType",
                DeviceTypeUtil.getDeviceTypeName(subType));
            intent.putExtras(params);
            activity.startActivity(intent);
        }
    }
}
