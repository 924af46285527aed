/*
 * Marks the tapped row as selected at once by showing its check image and recoloring its name. It
 * then returns the item's name and id under the key names the activity supplies, along with the
 * activity's requestClass. The result code is 5, and the activity finishes afterwards.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

/**
 * 点击厂家选择下拉列表某项监听器
 */
class FactoryDialogItemClickListener implements OnItemClickListener {
    public FactoryDialogItemClickListener(FactoryDialogActivity activity) {
        super();
        this.activity = activity;
    }

    final private FactoryDialogActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        // Both lookups use the fixed ids that FactoryDialogAdapter assigns; a row not built by
        // that adapter returns null here.
        ImageButton imageButton = (ImageButton) v.findViewById(33554466);
        imageButton.setVisibility(View.VISIBLE);
        TextView textView = (TextView) v.findViewById(33554457);
        textView.setTextColor(activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));

        HashMap<String, Object> temp = activity.items.get(position);
        Intent newIntent = new Intent();
        // A null item skips the result, which leaves the dialog open with the row shown as
        // selected.
        if (temp != null) {
            newIntent.putExtra(activity.getKeyNodeName(), StringUtil.valueOf(temp.get("dictionaryname")));
            newIntent.putExtra(activity.getValueNodeName(), StringUtil.valueOf(temp.get("dictionaryid")));
            newIntent.putExtra("requestClass", activity.getRequestClass());
            activity.setResult(5, newIntent);
            activity.finish();
        }
    }
}
