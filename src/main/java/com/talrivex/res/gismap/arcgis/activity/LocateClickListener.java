/*
 * Starts a GPS fix on click, and shows a toast instead when GPS is off.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * <p>
 * 点击定位，获取当前GPS位置
 * </p>
 *
 */
class LocateClickListener implements OnClickListener{
	final ArcgisActivity activity;
	
	LocateClickListener(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if(!LocationTracker.getInstance().isGpsEnabled()){
			AlertDialog.makeToast(activity, MsgType.INFO, "GPS服务未打开，请在开启GPS服务后尝试！").show();
		}else{
			// A blank location field while locating means a fix is still pending, so a second
			// request is refused; once coordinates are shown, a new fix is started.
			if(StringUtil.isBlank(activity.locationEdit.getText()) && activity.locating){
				AlertDialog.makeToast(activity, MsgType.INFO, "正在获取位置信息，请稍后！").show();
			}else{
				activity.sendLocationStart();
			}
		}
	}
}
