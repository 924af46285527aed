/*
 * Returns the tapped model to the caller. The selected row's DEVICE_MODEL, trimmed, goes into an
 * intent, along with the activity's selectedKey as "requestClass". The intent is passed to
 * setResult with the activity's own resultCode, and then the screen finishes.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.Map;

class ModuleQryItemClickListener implements AdapterView.OnItemClickListener {

    final ModuleQryHBActivity activity;

    ModuleQryItemClickListener(final ModuleQryHBActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        // position indexes dataList directly, matching the adapter, which also maps rows
        // one-to-one onto that list.
        Map<String, Object> dataMap = (Map<String, Object>) this.activity.dataList.get(position);
        if (dataMap != null) {
            intent.putExtra("DEVICE_MODEL",
                    ValueConverter.toTrimmedString(dataMap.get("DEVICE_MODEL")));
        }
        // A blank key is left out of the intent rather than sent empty.
        if (!StringUtil.isBlank(this.activity.selectedKey)) {
            intent.putExtra("requestClass", this.activity.selectedKey);
        }
        this.activity.setResult(this.activity.resultCode, intent);
        this.activity.finish();
    }
}
