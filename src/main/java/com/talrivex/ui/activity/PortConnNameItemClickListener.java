/*
 * Returns the tapped resource to the caller with RESULT_OK. The extras are the resource name and
 * id under the activity's keyNodeName and valueNodeName, plus every field of the row. The caller
 * can read the selection either under its own chosen keys or under the raw field names.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class PortConnNameItemClickListener implements AdapterView.OnItemClickListener {
    final PortConnNameQueryActivity activity;

    PortConnNameItemClickListener(PortConnNameQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        Map<String, Object> data = activity.portItems.get(position);
        Intent intent = new Intent();
        intent.putExtra(activity.keyNodeName, StringUtil.toStr(data.get("res_name")));
        intent.putExtra(activity.valueNodeName, StringUtil.toStr(data.get("res_id")));
        // The copy runs after the two named extras, so if keyNodeName is itself "res_name", the
        // loop writes the same value again under that key.
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // The type is passed on as "porttype" rather than "res_type", so receivers must read
            // that key.
            if ("res_type".equalsIgnoreCase(entry.getKey())) {
                intent.putExtra("porttype", StringUtil.toStr(entry.getValue()));
            } else
                intent.putExtra(entry.getKey(), StringUtil.toStr(entry.getValue()));
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
