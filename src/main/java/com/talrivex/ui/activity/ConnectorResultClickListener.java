/*
 * Finishes the connector dialog with the chosen connector. The result bundle carries the
 * activity's request class, the connector_id under the value node name and the connector_name
 * under the key node name, and it is returned with the activity's result code.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ConnectorResultClickListener implements AdapterView.OnItemClickListener {
    final ConnectorDialogActivity activity;

    ConnectorResultClickListener(final ConnectorDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent();
        final Bundle bun = new Bundle();
        bun.putString("requestClass", this.activity.getRequestClass());
        // Both values are read with toString, so an entry lacking connector_id or connector_name
        // throws instead of returning a result.
        bun.putString(this.activity.getValueNodeName(), this.activity.connectorItems.get(position).get("connector_id").toString());
        bun.putString(this.activity.getKeyNodeName(), this.activity.connectorItems.get(position).get("connector_name").toString());
        intent.putExtras(bun);
        this.activity.setResult(this.activity.getResultCode(), intent);
        this.activity.finish();
    }
}
