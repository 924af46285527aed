/*
 * Returns the tapped row to the caller. The row's ID and NAME from the activity's resultList go
 * into the result Intent as factoryid and factoryname, then the activity finishes with RESULT_OK.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class QueryFactoryItemClickListener implements AdapterView.OnItemClickListener {
    final QueryFactoryHBActivity activity;
    QueryFactoryItemClickListener(QueryFactoryHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Intent intent = new Intent();
        // position indexes resultList directly, so list rows must map one to one onto its entries.
        // A null entry still finishes with RESULT_OK, but with an Intent that has no extras.
        Map hashmap = (Map) activity.resultList.get(position);
        if (hashmap != null) {
            Bundle bundle = new Bundle();
            Object factoryId = hashmap.get("ID");
            String factoryIdString = StringUtil.valueOf(factoryId);
            bundle.putString("factoryid", factoryIdString);
            Object factoryName = hashmap.get("NAME");
            String factoryNameString = StringUtil.valueOf(factoryName);
            bundle.putString("factoryname", factoryNameString);
            intent.putExtras(bundle);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
