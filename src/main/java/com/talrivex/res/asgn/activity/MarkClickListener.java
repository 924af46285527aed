/*
 * Opens the mark screen by its action name for the current order. It passes showType 399, the
 * order's soNbr, location turned on and a resLevel extra.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

class MarkClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    MarkClickListener(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent("com.talrivex.ui.activity.MarkActivity");
        // showType and resLevel are fixed values; only soNbr comes from the order.
        intent.putExtra("showType", 399);
        intent.putExtra("soNbr", activity.mBaseInfo.soNbr);
        intent.putExtra("resLevel", "resLevel");
        intent.putExtra("isLocation", true);
        activity.startActivity(intent);
    }

}
