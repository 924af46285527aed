/*
 * Confirm-button handler of the reprint dialog that prints the owning callback's items through the
 * device-check activity, then closes the dialog if it is still showing.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class RePrintConfirmListener implements View.OnClickListener{
   
	final PrintRepeatCheckCallback owner;
    final MessageDialog dialog;
    
    RePrintConfirmListener(PrintRepeatCheckCallback printRepeatCheckCallback,final MessageDialog dialog) {
       
    	this.owner = printRepeatCheckCallback;
        
    	this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
       
    	// Printing starts before the dismissal, so the dialog stays up while psPrintByTJ runs.
    	owner.activity.psPrintByTJ(owner.printItems);

        if (dialog != null && dialog.isShowing()) {
           
        	dialog.dismiss();
        }
    }
}
