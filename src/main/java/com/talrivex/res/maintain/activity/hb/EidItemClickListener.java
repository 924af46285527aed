/*
 * Returns the tapped EID to the caller. The row's name and id go under the key and value node
 * names the activity was opened with, the result is set to RESULT_OK, and the dialog finishes.
 */
package com.talrivex.res.maintain.activity.hb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class EidItemClickListener implements AdapterView.OnItemClickListener {
    private final EidQueryDialogActivity activity;

    EidItemClickListener(EidQueryDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.items directly, which is the same list EidAdapter
        // displays.
        HashMap<String, String> item = activity.items.get(position);
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(activity.getKeyNodeName(), StringUtil.asString(item.get("name")));
        bundle.putString(activity.getValueNodeName(), StringUtil.asString(item.get("id")));
        data.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
