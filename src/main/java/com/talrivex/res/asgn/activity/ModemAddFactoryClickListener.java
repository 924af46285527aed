/*
 * Opens the factory lookup screen for a result when clicked. Request code 101 is used both as the
 * startActivityForResult code and as the "resultCode" extra.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ModemAddFactoryClickListener implements View.OnClickListener {

    final ModemAddHBActivity activity;

    ModemAddFactoryClickListener(final ModemAddHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, FactoryQryHBActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", 101);
        // getKeyTag and getValueTag must be non-null here, because toString is called on both
        // directly to build the key and value node names.
        bundle.putString("keyNodeName", this.activity.factorySelectView.getKeyTag().toString());
        bundle.putString("valueNodeName", this.activity.factorySelectView.getValueTag().toString());
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 101);
    }
}
