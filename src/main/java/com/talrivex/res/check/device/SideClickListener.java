/*
 * Opens the device-side choice dialog for the side spinner. The option array depends on
 * panelNumType, which the init reply sets on the page.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

class SideClickListener implements View.OnClickListener {
    final ModuleAddBatchPage page;
    final SpinnerSelectView spinner;

    SideClickListener(ModuleAddBatchPage page, SpinnerSelectView spinner) {
        this.page = page;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        Intent startIntent = new Intent(TypeDialogActivity.class.getName());
        // S selects dev_side_a and M selects dev_side. Any other value, including the empty
        // default before InitUiCallback has run, returns without opening a dialog.
        if ("S".equalsIgnoreCase(page.panelNumType)) {
            startIntent.putExtra("arrayResId", R.array.dev_side_a);
        } else if ("M".equalsIgnoreCase(page.panelNumType)) {
            startIntent.putExtra("arrayResId", R.array.dev_side);
        } else {
            return;
        }

        startIntent.putExtra("title", "设备面号");
        startIntent.putExtra("keyNodeName", ValueConverter.toTrimmedString(spinner.getKeyTag()));
        startIntent.putExtra("valueNodeName", ValueConverter.toTrimmedString(spinner.getValueTag()));
        startIntent.putExtra("resultCode", 582);
        // Request code 582 sends the choice to ModuleAddBatchPage.onActivityResult, which writes
        // the returned extras into the matching form fields.
        page.activity.startActivityForResult(startIntent, 582);

    }

}
