/*
 * Item click handler for DataSelectDialogActivity's list. It marks the tapped row on screen,
 * returns the row's key and value fields to the caller as an Intent result and closes the
 * activity.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class DataSelectItemClickListener implements AdapterView.OnItemClickListener {
    final DataSelectDialogActivity activity;

    DataSelectItemClickListener(DataSelectDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Finds the button and the text in the tapped row view by numeric id, shows the button and
        // recolours the text.
        ImageButton ib = (ImageButton) view.findViewById(33554461);
        ib.setVisibility(View.VISIBLE);
        TextView t1 = (TextView) view.findViewById(33554459);
        t1.setTextColor(this.activity.getBaseContext().getResources()
                .getColor(R.color.dialog_cancle_color));

        HashMap<String, Object> item = this.activity.items.get(position);
        Intent data = new Intent();
        // If the row is null, the activity stays open and no result is set.
        if (item != null) {
            // keyNodeName2 and valueNodeName2 on the activity choose which fields of the row map
            // become the key and value extras.
            data.putExtra("key", StringUtil.toStringOrEmpty(item.get(activity.keyNodeName2)));
            data.putExtra("value", StringUtil.toStringOrEmpty(item.get(activity.valueNodeName2)));
            this.activity.setResult(this.activity.getResultCode(), data);
            this.activity.finish();
        }
    }
}
