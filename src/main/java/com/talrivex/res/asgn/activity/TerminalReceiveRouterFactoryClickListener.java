/*
 * Records the tapped router row on the activity. It then opens the query screen in
 * ont_factory_select mode with a title and this row's spinner tags as node names.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

/**
 * 占用接收-光猫 - 路由器厂商：
 */
class TerminalReceiveRouterFactoryClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;
    final int index;
    final SpinnerSelectView spinner;

    TerminalReceiveRouterFactoryClickListener(TerminalReceiveActivity activity, int index, SpinnerSelectView spinner) {
        this.activity = activity;
        this.index = index;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        // Every row shares request code 628, so this index is what ties the reply to a row.
        activity.mItemClickEventRouteLayout = index;
        // The screen is resolved by action string, so some screen must declare this action or the
        // start throws.
        Intent factoryIntent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        factoryIntent.putExtra("operationType", "ont_factory_select");
        factoryIntent.putExtra("title", "路由器厂商");
        factoryIntent.putExtra("keyNodeName", ValueConverter.toTrimmedString(spinner.getKeyTag()));
        factoryIntent.putExtra("valueNodeName", ValueConverter.toTrimmedString(spinner.getValueTag()));
        activity.startActivityForResult(factoryIntent, 628);
    }
}
