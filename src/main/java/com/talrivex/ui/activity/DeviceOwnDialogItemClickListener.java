/*
 * Handles a tap on an owner-dialog row: it marks the row as chosen, returns the row's name and id
 * to the caller, and closes the dialog.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class DeviceOwnDialogItemClickListener implements AdapterView.OnItemClickListener
{
    final DeviceOwnDialogActivity activity;
    
    DeviceOwnDialogItemClickListener(DeviceOwnDialogActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        // These ids must match the ones DeviceOwnDialogAdapter gives the check button and text
        // view.
        ImageButton radioButton = (ImageButton) view.findViewById(ValueConverter.toInt(268435458));
        radioButton.setVisibility(View.VISIBLE);
        TextView tv = (TextView) view.findViewById(ValueConverter.toInt(268435457));
        tv.setTextColor(activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
        HashMap<String, String> map = activity.items.get(index);
        Intent i = new Intent();
        if(map != null)
        {
            Set<Map.Entry<String, String>> entrys = map.entrySet();
            for(Map.Entry<String, String> entry : entrys)
            {
                // The name goes under the extra named by keyNodeName and the id under
                // valueNodeName. Both names and requestClass are also sent, so the receiver knows
                // which extras to read. With one entry per map, the last write is the only one.
                i.putExtra(activity.getKeyNodeName(), entry.getKey());
                i.putExtra(activity.getValueNodeName(), entry.getValue());
                i.putExtra("keyNodeName", activity.getKeyNodeName());
                i.putExtra("valueNodeName", activity.getValueNodeName());
                i.putExtra("requestClass", activity.getRequestClass());
            }
            // A null map leaves the dialog open with no result.
            activity.setResult(activity.getResultCode(), i);
            activity.finish();
        }
    }

}
