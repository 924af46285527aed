/*
 * Returns the clicked combo row to the caller. Every key of the row map is copied into an Intent
 * as a string extra, and the row's name and id are added again under the activity's key and value
 * node names. The result is then set with the activity's resultCode and the activity finishes.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class ComboItemClickListener implements AdapterView.OnItemClickListener {
    final ComboByTableQueryActivity activity;

    ComboItemClickListener(final ComboByTableQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Map<String, String> valueMap = (Map) this.activity.mLstData.get(position);
        final Intent intent = new Intent();
        // A null row does nothing: no result is set and the activity stays open.
        if (valueMap != null) {
            for (final String key : valueMap.keySet()) {
                intent.putExtra(key, StringUtil.asString(valueMap.get(key)));
            }
            // These two puts come after the copy loop. If keyNodeName or valueNodeName equals an
            // existing column key, the name or id value replaces that column.
            intent.putExtra(this.activity.keyNodeName, StringUtil.asString(valueMap.get("name")));
            intent.putExtra(this.activity.valueNodeName, StringUtil.asString(valueMap.get("id")));

            this.activity.setResult(this.activity.resultCode, intent);
            this.activity.finish();
        }
    }
}
