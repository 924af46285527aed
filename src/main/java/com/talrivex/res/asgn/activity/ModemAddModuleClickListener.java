/*
 * Opens the module lookup screen for a result when clicked, using request code 102 in the same two
 * places the factory listener uses 101.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ModemAddModuleClickListener implements View.OnClickListener {

    final ModemAddHBActivity activity;

    ModemAddModuleClickListener(final ModemAddHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ModuleQryHBActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", 102);
        bundle.putString("keyNodeName", this.activity.moduleSelectView.getKeyTag().toString());
        bundle.putString("valueNodeName", this.activity.moduleSelectView.getValueTag().toString());
        // factoryInfo must already be set when this runs, so a factory has to be chosen before
        // this click; its value is sent as "factory_id".
        bundle.putString("factory_id", this.activity.factoryInfo.value);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 102);
    }
}
