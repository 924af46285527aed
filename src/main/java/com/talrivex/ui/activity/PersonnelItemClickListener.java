/*
 * Returns the clicked person to the caller. The entry's keyNodeName and valueNodeName values,
 * which PersonnelResponseListener fills with name and staff_id, go into a bundle. The bundle is
 * set as the result with the activity's resultCode, and the activity then finishes.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class PersonnelItemClickListener implements AdapterView.OnItemClickListener {
    final ConstructionPersonnelActivity activity;

    PersonnelItemClickListener(final ConstructionPersonnelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Bundle bundle = new Bundle();
        final Intent intent = new Intent();
        @SuppressWarnings("unchecked")
        final HashMap<String, String> person = (HashMap) this.activity.dataList.get(position);
        final String keyValue = person.get(this.activity.keyNodeName);
        final String valueValue = person.get(this.activity.valueNodeName);
        bundle.putString(this.activity.keyNodeName, keyValue);
        bundle.putString(this.activity.valueNodeName, valueValue);
        intent.putExtras(bundle);
        this.activity.setResult(this.activity.resultCode, intent);
        this.activity.finish();
    }
}
