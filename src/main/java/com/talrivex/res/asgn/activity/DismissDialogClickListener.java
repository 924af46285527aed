/*
 * Click handler that closes the Dialog given to its constructor by calling dismiss, the same thing
 * CloseDialogClickListener does.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
    final ObdAsgnFragmentActivity activity;
    final Dialog dialog;
    DismissDialogClickListener(ObdAsgnFragmentActivity activity,Dialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
