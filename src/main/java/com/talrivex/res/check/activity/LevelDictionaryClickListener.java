/*
 * Opens the dictionary picker for selecting a level and returns the choice to the device-check
 * screen under request code 615. The spinner's key and value tags go along as the node names to
 * fill.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class LevelDictionaryClickListener implements View.OnClickListener {
    
	final DeviceCheckActivity activity;
    final SpinnerSelectView view;
    
    LevelDictionaryClickListener(DeviceCheckActivity deviceCheckActivity, SpinnerSelectView spinnerSelectView) {
       
    	this.activity = deviceCheckActivity;
        
    	this.view = spinnerSelectView;
    }
    
    @Override
    public void onClick(View vv1) {
       
    	// 调用字典选择弹出框选择级别
        Intent vv = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        vv.putExtra("title", "级别");
        vv.putExtra("keyNodeName",StringUtil.valueOf(view.getKeyTag()));
        vv.putExtra("valueNodeName", StringUtil.valueOf(view.getValueTag()));
        // Unlike the business-status picker, this filter pair is fixed and does not depend on the
        // screen's device type.
        vv.putExtra("parameterID", "401101");
        vv.putExtra("parameterValue", "2130006");
        activity.startActivityForResult(vv, 615);
    }
}
