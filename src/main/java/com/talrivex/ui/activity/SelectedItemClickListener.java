/*
 * Sends the tapped selection row back to the caller with RESULT_OK. All its fields are copied as
 * string extras, then id and name are added under configurable key names before the activity
 * finishes.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;
import java.util.Map;

class SelectedItemClickListener implements AdapterView.OnItemClickListener
{
    
    final GeneralDeviceSelectedActivity activity;
    
    SelectedItemClickListener(GeneralDeviceSelectedActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Rows must be HashMaps; any other map type makes this cast throw ClassCastException.
        HashMap<String, String> item = (HashMap) activity.items.get(position);
        Intent intent = new Intent();
        String devicePortId = ValueConverter.toTrimmedString(item.get("data_port_num"));
        if (!StringUtil.isEmpty(devicePortId))
        {
            intent.putExtra("data_port_num", devicePortId);
        }
        // The loop writes every entry, data_port_num included, so that extra ends up holding
        // StringUtil.asString of the raw value.
        for (Map.Entry<String, String> entry : item.entrySet())
        {
            intent.putExtra(entry.getKey(), StringUtil.asString(entry.getValue()));
        }
        // 未配置返回键名时使用默认的 id / name
        intent.putExtra(StringUtil.isEmpty(activity.valueNodeValue) ? "id"
            : activity.valueNodeValue, StringUtil.asString(item.get("id")));
        // These puts come after the loop, so if a configured name matches another field's key, the
        // id or name value replaces that field.
        intent.putExtra(StringUtil.isEmpty(activity.keyNodeValue) ? "name"
            : activity.keyNodeValue, StringUtil.asString(item.get("name")));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
