/*
 * When a model row is tapped, sends the chosen model back to the calling screen and finishes the
 * query activity.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.ValueConverter;

import java.util.Map;

class ModuleQryItemClickListener implements AdapterView.OnItemClickListener {
    ModuleQryItemClickListener(final ModuleQryHBActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent();
        Map values = (Map) activity.items.get(arg2);
        if (values != null) {
            // The trimmed model is put in twice: once under the fixed extra "model" and once under
            // the activity's keyNodeName. The caller can read it either way.
            String newModel = ValueConverter.toTrimmedString(values.get("DEVICE_MODEL"));
            intent.putExtra("model", newModel);
            Bundle bundle = new Bundle();
            bundle.putString(activity.keyNodeName, newModel);
            intent.putExtras(bundle);
        }
        // A null item still returns RESULT_OK, with an intent that has no extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    final ModuleQryHBActivity activity;
}
