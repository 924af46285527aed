/*
 * Runs the nearby-resource query from the nearby-search box. Empty text only shows a toast asking
 * for a position first.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;

class NearSearchClickListener implements OnClickListener {
    final DeviceSelectedActivity activity;
    NearSearchClickListener(DeviceSelectedActivity activity){this.activity = activity;}

    @Override
    public void onClick(View v) {
        String upValue = StringUtil.valueOf(activity.nearSearchView.getText());
        if(StringUtil.isEmpty(upValue)){
            Toast.makeText(activity.getApplicationContext(), "取得位置信息后查询附近资源",
                    Toast.LENGTH_SHORT).show();
        }else{
            // The box text, for example "30.5,114.3" filled in by the scan button, goes to
            // setQueryNearParams as it stands.
            activity.setQueryNearParams(upValue);
        }
    }
}
