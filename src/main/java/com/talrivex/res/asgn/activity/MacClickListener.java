/*
 * Opens the IPTV modify screen by its action name and passes the activity's self-purchase flag,
 * MAC, machine code and two order fields as extras.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

class MacClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    MacClickListener(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The action string is matched against intent filters, so the target activity must declare
        // this action.
        Intent intent = new Intent("com.talrivex.res.asgn.activity.IptvModifyActivity");
        intent.putExtra("isSelfPurchasing", activity.isSelfPurchasing);
        intent.putExtra("mac", activity.mac);
        intent.putExtra("machineCode", activity.machineCode);
        intent.putExtra("soNbr", activity.mBaseInfo.soNbr);
        intent.putExtra("woNbr", activity.mBaseInfo.factoryName);
        // Request code 605 identifies this call's result in the activity's onActivityResult.
        activity.startActivityForResult(intent, 605);
    }

}
