/*
 * Handles a tap in the picker dialog's list. The tapped row is marked, and its map entry is copied
 * into a result Intent under the dialog's key and value node names. The dialog then returns it
 * with its result code and closes.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <li>文件名：ResInfoItemClickListener.java
 * 
 */
class ResInfoItemClickListener implements AdapterView.OnItemClickListener {

    final DialogResInfo dialog;

    ResInfoItemClickListener(DialogResInfo dialogResInfo) {
        this.dialog = dialogResInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 268435458 / 268435457 are the ids the adapter gives the item's button and text view
        ImageButton imageButton = (ImageButton) view.findViewById(ValueConverter.toInt(268435458));
        // The tapped row's mark shows before the dialog closes.
        imageButton.setVisibility(View.VISIBLE);
        
        TextView textView = (TextView) view.findViewById(ValueConverter.toInt(268435457));
        textView.setTextColor(dialog.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
        
        // dataList is indexed by adapter position, and it is the same list ResInfoListAdapter
        // displays.
        HashMap<String, String> nodeMap = (HashMap<String, String>) dialog.dataList.get(position);
        Intent intent = new Intent();
        Bundle bundle;
        if (nodeMap != null) {
            Iterator<Map.Entry<String, String>> iterator = nodeMap.entrySet().iterator();  
            bundle = new Bundle();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Both bundle keys are rewritten for each entry. With several entries, the result
                // holds whichever one the HashMap iteration visits last.
                bundle.putString(dialog.getKeyNodeName(), entry.getKey());
                bundle.putString(dialog.getValueNodeName(), entry.getValue());
                intent.putExtras(bundle);
            }
        } else {
            // A null row returns without setting a result, so the dialog stays open even though
            // the mark and text colour have already changed.
            return;
        }

        dialog.setResult(dialog.getResultCode(), intent);
        dialog.finish();
    }
    
}
