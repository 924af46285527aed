/*
 * Opens TypeDialogActivity to pick the connector row layout from the dev_connector_row_layout
 * array, passing the spinner's key and value tags so the dialog knows which field names to use.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

class ConnectorRowClickListener implements View.OnClickListener {
    final ModuleAddBatchPage page;
    final SpinnerSelectView spinner;

    ConnectorRowClickListener(ModuleAddBatchPage page, SpinnerSelectView spinner) {
        this.page = page;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {

        // The intent is built from TypeDialogActivity's class name used as an action string, not
        // from an explicit component.
        Intent startIntent = new Intent(TypeDialogActivity.class.getName());
        startIntent.putExtra("title", "盘排列方式");
        startIntent.putExtra("arrayResId", R.array.dev_connector_row_layout);
        startIntent.putExtra("keyNodeName", ValueConverter.toTrimmedString(spinner.getKeyTag()));
        startIntent.putExtra("valueNodeName", ValueConverter.toTrimmedString(spinner.getValueTag()));

        startIntent.putExtra("resultCode", 582);
        // Request code 582 routes the answer to ModuleAddBatchPage.onActivityResult, which writes
        // each returned extra into the form field of the same name; the same code is also sent as
        // the resultCode extra.
        page.activity.startActivityForResult(startIntent, 582);

    }

}
