/*
 * Opens a query dialog to choose a project for a spinner on the device-check screen. The result
 * comes back under request code 616, distinct from the 615 used by the dictionary and device
 * pickers.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class ProjectDictionaryClickListener implements View.OnClickListener {
    
	final DeviceCheckActivity activity;
    final SpinnerSelectView view;
    
    ProjectDictionaryClickListener(DeviceCheckActivity deviceCheckActivity, SpinnerSelectView spinnerSelectView) {
       
    	this.activity = deviceCheckActivity;
        
    	this.view = spinnerSelectView;
    }
    
    @Override
    public void onClick(View vv1) {
        
    	// 调用弹出框选择工程
        Intent vv = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        vv.putExtra("title", "工程");
        vv.putExtra("keyNodeName",StringUtil.valueOf(view.getKeyTag()));
        vv.putExtra("valueNodeName", StringUtil.valueOf(view.getValueTag()));
        // The fixed server and operation_type values are passed through unchanged with every
        // click.
        vv.putExtra("server", "9.0");
        vv.putExtra("operation_type", "101008_dialog");
        activity.startActivityForResult(vv, 616);
    }
}
