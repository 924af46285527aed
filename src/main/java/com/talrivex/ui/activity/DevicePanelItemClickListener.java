/*
 * Opens the port query for a tapped module row and waits for a result under request code 564. It
 * passes the module's MODULE_ID together with the activity's device id and node names.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class DevicePanelItemClickListener implements AdapterView.OnItemClickListener
{
    final DevicePanelQueryActivity activity;
    
    DevicePanelItemClickListener(DevicePanelQueryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position是adapter中getView返回view的position  
        HashMap<String, String> item = activity.items.get(position);
        String moduleId = item.get("MODULE_ID");
        Intent it = new Intent(activity, PortQueryByModuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("moduleId", moduleId);
        bundle.putString("deviceId", activity.deviceId);
        bundle.putString("keyNodeName", activity.keyNodeName);
        bundle.putString("valueNodeName", activity.valueNodeName);
        it.putExtras(bundle);
        activity.startActivityForResult(it, 564);
    }

}
