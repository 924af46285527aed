/*
 * Click listener that closes its dialog, checking isShowing first so a click on a dialog already
 * dismissed does nothing.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmOntDismissClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;
    
    final Dialog dialog;

    ConfirmOntDismissClickListener(ResAsgn4NMActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

}
