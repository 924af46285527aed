/*
 * Opens the query screen in factory_select mode. It passes a title and the IPTV factory spinner's
 * trimmed key and value tags as node names.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.ValueConverter;

/**
 * 占用接收-IPTV - IPTV厂商：
 */
class TerminalReceiveIptvFactoryClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    TerminalReceiveIptvFactoryClickListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The screen is resolved by action string, so some screen must declare this action or the
        // start throws.
        Intent iptvFactoryIntent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        iptvFactoryIntent.putExtra("operationType", "factory_select");
        iptvFactoryIntent.putExtra("title", "IPTV厂商");
        iptvFactoryIntent.putExtra("keyNodeName", ValueConverter.toTrimmedString(activity.mIPTVFactorySpinner.getKeyTag()));
        iptvFactoryIntent.putExtra("valueNodeName", ValueConverter.toTrimmedString(activity.mIPTVFactorySpinner.getValueTag()));
        // The reply arrives under request code 575.
        activity.startActivityForResult(iptvFactoryIntent, 575);//返回页面
    }
}
