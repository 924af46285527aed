/*
 * Moves from the ONT confirmation dialog to the terminal query screen. The ONT info view is
 * locked, and the query is opened with the order's terminal id, order number and serial number.
 * The dialog closes afterwards.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.NMTermUsedQryActivity;
import com.talrivex.ui.util.ViewUtils;

class ConfirmOntCancelClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    final Dialog dialog;

    ConfirmOntCancelClickListener(ResAsgn4NMActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // Locks the ONT contract fields before leaving; nothing in this listener makes them
        // editable again.
        ViewUtils.setChildrenEditable(activity.mOntCtrInfoView, false);
        Intent intent = new Intent(NMTermUsedQryActivity.class.getName());
        intent.putExtra("rmsResourcesType", "01");
        intent.putExtra("isConfirmTerminal", true);
        intent.putExtra("acceptNbr", activity.mBaseInfo.terminalId);
        intent.putExtra("soNbr", activity.mBaseInfo.soNbr);
        intent.putExtra("servId", activity.mBaseInfo.serialNo);
        // The query's result comes back to the activity under request code 102.
        activity.startActivityForResult(intent, 102);
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

}
