/*
 * Opens the IPTV modify screen with an implicit intent. The self-purchase flag, MAC address and
 * machine code come from the presenter, and the order numbers come from the activity. The screen
 * is started for result with request code 605, so the activity's onActivityResult can tell this
 * reply apart.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

class OpenIptvModifyListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    OpenIptvModifyListener(final ResAsgn4FTTBActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The action string must match an intent filter declared by some activity; otherwise
        // startActivityForResult throws ActivityNotFoundException.
        Intent iptvModifyIntent = new Intent(
                "com.talrivex.res.asgn.activity.IptvModifyActivity");
        iptvModifyIntent.putExtra("isSelfPurchasing",
                this.activity.mPresenter.selfPurchasing);
        iptvModifyIntent.putExtra("mac", this.activity.mPresenter.macAddress);
        iptvModifyIntent.putExtra("machineCode",
                this.activity.mPresenter.machineCode);
        iptvModifyIntent.putExtra("soNbr", this.activity.soNbr);
        iptvModifyIntent.putExtra("woNbr", this.activity.woNbr);
        this.activity.startActivityForResult(iptvModifyIntent,
                605);
    }
}
