/*
 * Opens a dictionary picker for business status, filtered by the owning screen's device type, and
 * returns the choice to that screen under request code 615. The spinner's key and value tags are
 * passed on so the picker knows which node names to fill.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class BusinessStatusClickListener implements View.OnClickListener {
    
	final DeviceCheckActivity activity;
    final SpinnerSelectView view;
    
    BusinessStatusClickListener(DeviceCheckActivity deviceCheckActivity, SpinnerSelectView spinnerSelectView) {
       
    	this.activity = deviceCheckActivity;
        
        this.view = spinnerSelectView;
    }
    
    @Override
    public void onClick(View vv1) {
        
    	// 按设备类型调用字典选择弹出框选择业务状态
        Intent vv = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        vv.putExtra("title", "业务状态");
        // The tag objects are turned into strings with StringUtil.valueOf before going into the
        // extras.
        vv.putExtra("keyNodeName",StringUtil.valueOf(view.getKeyTag()));
        vv.putExtra("valueNodeName", StringUtil.valueOf(view.getValueTag()));
        
        // Two device-type codes map to each filter pair; a device type matching neither leaves
        // parameterID and parameterValue unset.
        if ("60001".equals(activity.deviceType) || "401101".equals(activity.deviceType)) {
            
        	vv.putExtra("parameterID", "401101");
            vv.putExtra("parameterValue", "2130016");
            
        } else if ("60002".equals(activity.deviceType) || "401102".equals(activity.deviceType)) {
            
        	vv.putExtra("parameterID", "401102");
            vv.putExtra("parameterValue", "2131023");
        }
        
        // The selection comes back through the activity's onActivityResult with request code 615.
        activity.startActivityForResult(vv, 615);
    }
}
